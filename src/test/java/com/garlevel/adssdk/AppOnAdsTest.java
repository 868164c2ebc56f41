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
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class AppOnAdsTest {

	@Test
	public void showFullScreenAdsOpensHouseAdWithoutAnAdAndShowsTheAdOnceOneLoads() {
		System.setProperty(MobileAds.NO_FILL, "true");
		new GameHost().start();
		AppOnAds ads = AppOnAds.getInstance();
		assertFalse(ads.isFullScreenAdsAvaibleForDisplay());

		ads.showFullScreenAds();
		// The reload that follows the house ad now fills.
		System.clearProperty(MobileAds.NO_FILL);
		shadowOf(getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ShowMessageDialogs && dialog.isShowing());
		dialog.dismiss();

		Object loaded = ads.mInterstitialAd;
		assertNotNull(loaded);
		ads.showFullScreenAds();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Shown, dismissed, and the next ad loaded in its place.
		assertNotSame(loaded, ads.mInterstitialAd);
	}
}
