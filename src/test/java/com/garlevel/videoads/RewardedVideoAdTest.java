package com.garlevel.videoads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class RewardedVideoAdTest {

	@Test
	public void showRewardedAdRewardsOnceTheAdHasBeenShown() {
		// onCreate: consent, MobileAds.initialize, initAds, then the rewarded ad loads.
		new GameHost().start();
		int[] rewards = {0};
		RewardedVideoAd.getInstance().setListener(() -> rewards[0]++);

		RewardedVideoAd.getInstance().showRewardedAd();
		shadowOf(getMainLooper()).idle();
		assertEquals(1, rewards[0]);

		// The dismissed ad is replaced by the next one, so a second show rewards again.
		RewardedVideoAd.getInstance().showRewardedAd();
		shadowOf(getMainLooper()).idle();
		assertEquals(2, rewards[0]);
	}
}
