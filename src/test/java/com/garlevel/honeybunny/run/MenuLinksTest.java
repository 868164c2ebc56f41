/*
 * Taps the main menu's link buttons and checks each activity started. Share must start a chooser
 * around a send intent ending in this app's store id. More games must open the publisher's store
 * search. Cross-promotion must open the store page of one of four apps, chosen in a way the test
 * does not fix. The sponsor button must show its trigger ad, after which no further one is
 * available, and the game must stay on the menu.
 */
package com.garlevel.honeybunny.run;

import android.content.Intent;

import com.garlevel.adssdk.AppOnTriggerAds;
import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main menu's share, more games, cross-promotion and sponsor buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class MenuLinksTest {
	@Test
	public void buttonsOpenTheirPagesAndTheSponsorAd() {
		GameHost host = Play.menu();

		// Menu item 7 is share.
		Intent share = opened(Play.tapMenu(host, 7));
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.garlevel.honeybunny.run"));

		// Menu item 9 is more games.
		assertEquals("market://search?q=pub:Example+Studio", opened(Play.tapMenu(host, 9)).getDataString());

		Intent promotion = opened(Play.tapMenu(host, 8));
		assertEquals(Intent.ACTION_VIEW, promotion.getAction());
		// Any of the four apps is accepted, since the test does not control which one is chosen.
		assertTrue(promotion.getDataString().matches(
				"https://play.google.com/store/apps/details\\?id=com.garlevel.(kitchenstory|kitchentycoon|worldofcricket|legendvszombies)"));

		assertTrue("sponsor button shown", AppOnTriggerAds.getInstance().isTriggerAvaibleForDisplay());
		// Menu item 13 is the sponsor button.
		Play.tapMenu(host, 13);
		assertFalse("trigger ad shown, the next one waits", AppOnTriggerAds.getInstance().isTriggerAvaibleForDisplay());
		assertEquals(4, host.gameState());
	}

	private static Intent opened(GameHost host) {
		return shadowOf(host.activity()).getNextStartedActivity();
	}
}
