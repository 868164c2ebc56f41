/*
 * Callback pair for a reward check: one method receives a day count, the other reports that
 * nothing came back.
 */
package com.garlevel.rewards;

/**
 * Outcome of RewardEngine.checkReward, called on the engine's worker thread.
 */
public interface RewardCallBack {

	void showReward(int dayCounter);

	void nothingRetured();
}
