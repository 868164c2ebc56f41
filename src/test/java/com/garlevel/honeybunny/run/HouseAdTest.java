/*
 * Forces ads to fail to load and seeds the flag that makes the main menu show an ad. It then
 * checks that the house-ad dialog appears instead. The first time the image is clicked, which
 * opens the app's store page and closes the dialog. After a trip to level select and back, the
 * dialog shows again and its close button shuts it without starting anything.
 */
package com.garlevel.honeybunny.run;

import android.app.Dialog;

import com.garlevel.templeparadiserun.ShowMessageDialogs;
import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * With no ad loaded, entering the main menu once a run was finished shows the house-ad dialog
 * instead of the full-screen ad: its image opens the store and closes it, its close button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class HouseAdTest {
	@Test
	public void houseAdShowsWhenNoAdIsLoaded() {
		// With this property set, no ad loads, so the menu must fall back to the house ad.
		System.setProperty("ads.noFill", "true");
		// The seeded flag stands for a finished run, which makes entering the menu show an ad.
		Play.seed("IS_GAME_OVER_ADS_ACTIVE", Boolean.TRUE);
		GameHost host = Play.menu();
		Dialog ad = shown();
		ad.findViewById(R.id.house_ad_img).performClick();
		assertFalse(ad.isShowing());
		// The store page is opened by starting an activity with the page as its data.
		assertEquals("https://play.google.com/store/apps/details?id=com.example.gameone",
				shadowOf(host.activity()).getNextStartedActivity().getDataString());

		// Menu item 2 leads to level select, state 7, and back returns to the menu, state 4, which
		// shows the ad again.
		Play.tapMenu(host, 2);
		Play.until(host, () -> host.gameState() == 7, 60);
		host.back();
		Play.until(host, () -> host.gameState() == 4, 60);
		ad = shown();
		ad.findViewById(R.id.house_ad_close_img).performClick();
		assertFalse(ad.isShowing());
		// Closing must start no activity; null means the queue of started activities is empty.
		assertNull(shadowOf(host.activity()).getNextStartedActivity());
	}

	/**
	 * Checks that the latest dialog is the house ad and is showing, and returns it.
	 */
	private static Dialog shown() {
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad instanceof ShowMessageDialogs);
		assertTrue(ad.isShowing());
		return ad;
	}
}
