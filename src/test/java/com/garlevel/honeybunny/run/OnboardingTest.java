/*
 * Runs the first-launch onboarding: pick Bunny on the avatar screen, confirm, then play from the
 * kitty start screen. The play button must skip the menu and level select and load Beginner level
 * 1 (mode 0, level index 0) up to its "tap to start" wait. The flags and saved values are checked
 * after each tap.
 */
package com.garlevel.honeybunny.run;

import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.templeparadiserun.ui.MenuAvatarSelect;
import com.garlevel.util.GameHost;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The first-run onboarding: pick Bunny, confirm, the kitty start screen, straight into Beginner level 1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class OnboardingTest {
	@Test
	public void pickedCharacterStartsBeginnerLevelOne() {
		GameHost host = new GameHost().start();
		Play.until(host, () -> host.gameState() == 11, 60);
		Play.tap(host, Play.BUNNY);
		// Picking sets the character flag at once, before confirm.
		assertFalse(Constant.IS_HONEY_CHAR);
		Play.tap(host, Play.CONFIRM);
		assertTrue(MenuAvatarSelect.getInstance().isMenuKittyStart);
		assertEquals(Boolean.TRUE, GlobalStorage.getInstance().getValue("isBunnySaved"));

		Play.tap(host, Play.KITTY_PLAY);
		// State 9 is the level itself: neither the menu nor level select is shown.
		assertEquals(9, host.gameState());
		assertEquals(0, TempleParadiseDashCanvas.challangeMode);
		assertTrue(TempleParadiseDashEngine.getInstance().levelGenerator.isInLevelMode());
		assertEquals(0, TempleParadiseDashEngine.getInstance().levelGenerator.getCurrentLevel());
		// Steps one frame at a time for at most 60 frames, so the assert below reports the failure
		// instead of the loop hanging.
		for (int i = 0; i < 60 && host.inGameStatus() != 2; i++) {
			host.frames(1);
		}
		assertEquals("level 1 loaded, tap to start", 2, host.inGameStatus());
	}
}
