/*
 * Drives a character change from the main menu twice, first to Bunny and then to Honey. Each pass
 * checks the saved choice and the flag for the current character, and that the kitty screen leads
 * back to the menu. The Play helpers tap menu items and container children by index and step
 * frames between taps.
 */
package com.garlevel.honeybunny.run;

import com.garlevel.miniframework.Container;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.ui.MenuAvatarSelect;
import com.garlevel.util.GameHost;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Changing the character later: the menu's "Me", Bunny, confirm, the kitty screen, back to the menu; then the
 * same with Honey.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class ChangeCharacterTest {
	@Test
	public void meChangesTheCharacterAndReturnsToTheMenu() {
		GameHost host = Play.menu();
		// Menu item 6 opens the avatar screen, game state 11.
		Play.tapMenu(host, 6);
		assertEquals(11, host.gameState());
		Play.tap(host, Play.BUNNY);
		Play.tap(host, Play.CONFIRM);
		// Confirming writes a saved flag for the chosen character.
		assertEquals(Boolean.TRUE, GlobalStorage.getInstance().getValue("isBunnySaved"));
		Play.tap(host, Play.KITTY_PLAY);
		// After the kitty screen's play button the game passes through state 8 before it settles
		// on the menu's state 4.
		assertEquals(Arrays.asList(8, 4), Play.statesUntil(host, 4));
		assertFalse(Constant.IS_HONEY_CHAR);

		Play.tapMenu(host, 6);
		// Child 5 of the avatar container picks Honey; the flag changes on the tap, before
		// confirm.
		Play.tap(host, (Container) Play.field(MenuAvatarSelect.getInstance(), "menuAvatarContainer"), 5);
		assertTrue(Constant.IS_HONEY_CHAR);
		Play.tap(host, Play.CONFIRM);
		assertEquals(Boolean.TRUE, GlobalStorage.getInstance().getValue("isHoneySaved"));
		// Even on a second change, confirming still shows the kitty screen.
		assertTrue("the kitty screen", MenuAvatarSelect.getInstance().isMenuKittyStart);
		Play.tap(host, Play.KITTY_PLAY);
		assertEquals(Arrays.asList(8, 4), Play.statesUntil(host, 4));
	}
}
