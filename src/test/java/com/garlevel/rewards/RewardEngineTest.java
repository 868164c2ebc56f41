/*
 * Runs reward checks against a local time server and reads each outcome from a queue that the
 * callback fills. showReward puts the day counter, and nothingRetured puts 0. The checks answer
 * asynchronously, so each outcome is awaited with a timed poll. A poll that times out returns
 * null, which fails the equality check.
 */
package com.garlevel.rewards;

import static org.junit.Assert.assertEquals;

import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.TimeServer;

@RunWith(RobolectricTestRunner.class)
public class RewardEngineTest {

	private final LinkedBlockingQueue<Integer> days = new LinkedBlockingQueue<>();
	private final RewardCallBack callBack = new RewardCallBack() {
		public void showReward(int dayCounter) {
			days.add(dayCounter);
		}

		public void nothingRetured() {
			days.add(0);
		}
	};

	@Test
	public void firstEntryGivesDayOneAndTheSameDayOrALostReplyNothingMore() throws Exception {
		// Read once, when RewardEngine loads.
		System.setProperty("rewards.timeServer", "127.0.0.1");
		TimeServer server = new TimeServer();
		try {
			GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), true);
			new RewardEngine().checkReward(callBack, RuntimeEnvironment.getApplication(), true);
			assertEquals(Integer.valueOf(1), days.poll(10, TimeUnit.SECONDS));
			// A second check on the same day gives nothing, which the callback records as 0.
			new RewardEngine().checkReward(callBack, RuntimeEnvironment.getApplication(), true);
			assertEquals(Integer.valueOf(0), days.poll(10, TimeUnit.SECONDS));
		} finally {
			// The server is stopped in finally, so a failed assertion does not leave it running
			// for later tests.
			server.stop();
		}
		// No reply: the wait ends and nothing is given.
		new RewardEngine().checkReward(callBack, RuntimeEnvironment.getApplication(), true);
		// This waits longer than the earlier polls, because the check must first give up on the
		// stopped server.
		assertEquals(Integer.valueOf(0), days.poll(20, TimeUnit.SECONDS));
	}
}
