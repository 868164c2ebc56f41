/*
 * Opens each mode from the main menu in turn and checks what that mode sets up. Tapping the mode's
 * button must show the loader, state 5, then level select, state 7. The engine must be in level
 * mode, with the mode's index and the total of its currency over all levels. The back button
 * returns to the menu before the next mode is tried.
 */
package com.garlevel.honeybunny.run;

import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main menu's Beginner (hearts), Advance (coins) and Expert (gems): the loader, then that mode's level select. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class ModesTest {
	@Test
	public void eachModeOpensItsLevelSelect() {
		GameHost host = Play.menu();
		// A mode's button, its challangeMode and the total of its currency in all levels.
		int[][] modes = { { Play.BEGINNER, 0, 1140 }, { Play.STANDARD, 1, 1158 }, { Play.EXPERT, 2, 1190 } };
		for (int[] mode : modes) {
			// State 5, the loader, is entered on the tap itself.
			assertEquals(5, Play.tapMenu(host, mode[0]).gameState());
			Play.until(host, () -> host.gameState() == 7, 40);
			assertEquals(mode[1], TempleParadiseDashCanvas.challangeMode);
			assertTrue(Play.engine().levelGenerator.isInLevelMode());
			// The totals differ by mode: 1140 hearts, 1158 coins and 1190 gems.
			assertEquals(mode[2], TempleParadiseDashEngine.TOTALE_HEART_IN_ALL_LEVELS);
			Play.tap(host, Play.BACK);
			Play.until(host, () -> host.gameState() == 4, 30);
		}
	}
}
