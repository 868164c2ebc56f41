/*
 * Callback that RewardedVideoAd invokes once the user earns a video reward.
 */
package com.garlevel.videoads;

public  interface RewardedVideoAdListener {
	
	void rewardCoins();

}
