/*
 * Robolectric tests for the full-screen ad singletons. Each test starts the game host, idles the
 * main looper so queued ad callbacks run, and compares which interstitial object is held before
 * and after a show. The first covers the message dialog shown when no ad is loaded and the real ad
 * once one is; the second covers a failed show, after which AppOnAds and AppOnTriggerAds both load
 * a replacement.
 */
package com.garlevel.adssdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.garlevel.templeparadiserun.ShowMessageDialogs;
import com.garlevel.util.GameHost;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class AppOnAdsTest {

	@Test
	public void showFullScreenAdsOpensHouseAdWithoutAnAdAndShowsTheAdOnceOneLoads() {
		// With NO_FILL set, ad requests come back empty, so no interstitial is available to begin
		// with.
		System.setProperty(MobileAds.NO_FILL, "true");
		new GameHost().start();
		AppOnAds ads = AppOnAds.getInstance();
		assertFalse(ads.isFullScreenAdsAvaibleForDisplay());

		ads.showFullScreenAds();
		// The reload that follows the house ad now fills.
		System.clearProperty(MobileAds.NO_FILL);
		// Runs the work posted to the main looper, which includes showing the dialog and the
		// reload.
		shadowOf(getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ShowMessageDialogs && dialog.isShowing());
		dialog.dismiss();

		// Kept so the next show can be checked by identity.
		Object loaded = ads.mInterstitialAd;
		assertNotNull(loaded);
		ads.showFullScreenAds();
		shadowOf(getMainLooper()).idle();
		// The earlier message dialog stays closed when a loaded ad is available.
		assertFalse(dialog.isShowing());
		// Shown, dismissed, and the next ad loaded in its place.
		assertNotSame(loaded, ads.mInterstitialAd);
	}

	@Test
	public void anAdThatFailsToShowIsReplacedByTheNextOne() throws Exception {
		new GameHost().start();
		// Lets both initial loads finish, so each singleton holds an ad.
		shadowOf(getMainLooper()).idle();
		AppOnAds ads = AppOnAds.getInstance();
		AppOnTriggerAds trigger = AppOnTriggerAds.getInstance();
		InterstitialAd loaded = ads.mInterstitialAd;
		InterstitialAd loadedTrigger = trigger.mTriggerAds;
		// Both failures are reported before the looper runs, so both replacements load during the
		// same idle.
		failToShow(loaded);
		failToShow(loadedTrigger);
		shadowOf(getMainLooper()).idle();
		assertNotNull(ads.mInterstitialAd);
		assertNotSame(loaded, ads.mInterstitialAd);
		assertNotNull(trigger.mTriggerAds);
		assertNotSame(loadedTrigger, trigger.mTriggerAds);
	}

	/** What the SDK reports when a loaded ad can't be shown. */
	private static void failToShow(InterstitialAd ad) throws Exception {
		// Reaches the FullScreenContentCallback that was set on the ad through its private
		// callback field, then reports a show failure to it.
		Field callback = InterstitialAd.class.getDeclaredField("callback");
		callback.setAccessible(true);
		((FullScreenContentCallback) callback.get(ad)).onAdFailedToShowFullScreenContent(new AdError("Ad can't be shown."));
	}
}
