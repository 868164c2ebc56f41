/*
 * Starts the game, whose onCreate loads the first rewarded ad, then counts rewards through
 * RewardedVideoAd's listener. RewardedAd.show posts its callbacks to the main looper, so the test
 * idles the looper before counting. Finally it fires the stored ad's failure callback directly,
 * read by reflection. It then checks that RewardedVideoAd holds a different ad object afterwards.
 */
package com.garlevel.videoads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import com.garlevel.util.GameHost;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class RewardedVideoAdTest {

	@Test
	public void showRewardedAdRewardsOnceTheAdHasBeenShown() throws Exception {
		// onCreate: consent, MobileAds.initialize, initAds, then the rewarded ad loads.
		new GameHost().start();
		int[] rewards = {0};
		// A one-element array lets the reward listener lambda change the count.
		RewardedVideoAd.getInstance().setListener(() -> rewards[0]++);

		RewardedVideoAd.getInstance().showRewardedAd();
		shadowOf(getMainLooper()).idle();
		// This assumes ads.noFill is not true in this JVM; otherwise no ad would load and the
		// count would stay 0.
		assertEquals(1, rewards[0]);

		// The dismissed ad is replaced by the next one, so a second show rewards again.
		RewardedVideoAd.getInstance().showRewardedAd();
		shadowOf(getMainLooper()).idle();
		assertEquals(2, rewards[0]);

		// An ad that fails to show is replaced by the next one.
		Object ad = field(RewardedVideoAd.getInstance(), RewardedVideoAd.class, "mRewardedAd");
		((FullScreenContentCallback) field(ad, RewardedAd.class, "callback"))
				.onAdFailedToShowFullScreenContent(new AdError("Ad can't be shown."));
		// Idling delivers the posted load result for the replacement ad before the field is read
		// again.
		shadowOf(getMainLooper()).idle();
		Object next = field(RewardedVideoAd.getInstance(), RewardedVideoAd.class, "mRewardedAd");
		assertNotNull(next);
		// A different object proves a new load happened, rather than the failed ad being kept.
		assertNotSame(ad, next);
	}

	private static Object field(Object owner, Class<?> type, String name) throws Exception {
		// type names the class that declares the field, since getDeclaredField does not search
		// superclasses.
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
