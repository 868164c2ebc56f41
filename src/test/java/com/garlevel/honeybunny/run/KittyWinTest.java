/*
 * Wins level index 29 of a mode, the 30th level, and checks that the kitty celebration opens over
 * the win status. Its share button must start a chooser around a send intent whose text names the
 * mode. Closing the celebration shows the result screen, whose home button returns to the main
 * menu.
 */
package com.garlevel.honeybunny.run;

import android.content.Intent;

import com.garlevel.miniframework.Container;
import com.garlevel.templeparadiserun.ui.MenuWinKitty;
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

/** Winning the mode's 30th level opens the kitty celebration: share, then close to the result screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class KittyWinTest {
	@Test
	public void kittyWin() {
		GameHost host = Play.toLevel().frames(5);
		// Levels count from zero, so 29 is the 30th.
		Play.engine().levelGenerator.setCurrentLevel(29);
		Play.win(host);
		// Status 3 is the won level.
		assertEquals(3, host.inGameStatus());
		assertTrue(MenuWinKitty.isMenuWinKittyActive());

		Container kitty = (Container) Play.field(MenuWinKitty.getInstance(), "menuWinKittyContainer");
		// Child 8 of the kitty container is share; the chooser wraps the send intent as its extra.
		Play.tap(host, kitty, 8);
		Intent chooser = shadowOf(host.activity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The share text names the mode, here "beginner" for the mode Play.toLevel starts.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("beginner"));

		Play.tap(host, kitty, 9);
		assertFalse(MenuWinKitty.isMenuWinKittyActive());
		// Child 29 of the result container is its home button.
		Play.tap(host, (Container) Play.field(Play.engine(), "winLevelContainer"), 29);
		Play.until(host, () -> host.gameState() == 4, 100);
	}
}
