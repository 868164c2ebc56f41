/*
 * Seeds a save with 12 Beginner levels unlocked and opens Beginner level select. It then moves
 * between pages of the gallery by swipe, by dot and by both arrows, reading the page index from a
 * field through reflection. Last it taps a locked box and then an unlocked box. The page tests
 * check that a swipe past the last page, 2, springs back.
 */
package com.garlevel.honeybunny.run;

import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** Level select: its pages (swipe, dots, arrow), a locked box that does nothing, an unlocked one that starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class LevelSelectTest {
	@Test
	public void pagesAndBoxes() throws Exception {
		// The first seeded value becomes the highest unlocked Beginner level, 12.
		Play.seed(Constant.CHALLANGE_RMS_NAME, 12, 1, 1);
		GameHost host = Play.levelSelect(Play.BEGINNER);
		Object gallery = Play.field(TempleParadiseDashCanvas.getInstance().chalengsMenu, "gallaryScreen");
		assertEquals(12, Constant.MAX_UNLOACK_LEVEL_EASY);
		assertEquals(0, Play.field(gallery, "currentScreen"));
		// A 400 px swipe from right to left moves one page on; ten frames let it settle.
		host.swipe(600, 240, 200, 240).frames(10);
		assertEquals(1, Play.field(gallery, "currentScreen"));
		// This point is on page 0's dot.
		host.tap(341, 364).frames(5);
		assertEquals(0, Play.field(gallery, "currentScreen"));
		host.tap(Play.ARROW_X, Play.ARROW_Y).frames(5);
		assertEquals(1, Play.field(gallery, "currentScreen"));
		// On the last page a swipe to the next one springs back.
		host.tap(Play.ARROW_X, Play.ARROW_Y).frames(5);
		host.swipe(600, 240, 200, 240).frames(10);
		assertEquals(2, Play.field(gallery, "currentScreen"));
		// The arrow mirrored across the 800 px width goes back one page.
		host.tap(800 - Play.ARROW_X, Play.ARROW_Y).frames(5);
		assertEquals(1, Play.field(gallery, "currentScreen"));
		// Level 13 is locked (and not entered): nothing happens.
		host.tap(Play.BOX_X[2], Play.ROW1_Y);
		// Still at level select, state 7.
		assertEquals(7, host.gameState());
		host.tap(Play.BOX_X[1], Play.ROW1_Y);
		assertEquals(9, host.gameState());
		// Levels count from zero, so 11 is level 12, the highest unlocked.
		assertEquals(11, Play.engine().levelGenerator.getCurrentLevel());
	}
}
