/*
 * Wins Beginner level 1 and checks the result screen's texts and the saved unlock and best. It
 * then goes home, back to level select and into level 2, and wins it with a known number of
 * hearts. Replay must start the same level, and a second win must show the earlier score as "Last
 * score". Next must start level 3. Texts on the result screen are read by child index of its
 * container.
 */
package com.garlevel.honeybunny.run;

import com.garlevel.miniframework.Container;
import com.garlevel.templeparadiserun.Constant;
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

/** A level won: the result screen, the next level unlocked, the best saved; home, replay, next. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class LevelWonTest {
	@Test
	public void levelWon() {
		GameHost host = Play.toLevel();
		// Play.run keeps the hero going until the level is won, status 3, within 600 frames.
		Play.run(host, () -> host.inGameStatus() == 3, 600);
		Container win = (Container) Play.field(Play.engine(), "winLevelContainer");
		int collected = TempleParadiseDashEngine.getCurrentLevelCollectedHeart();
		assertTrue(collected > 0);
		// Children 2, 15, 49 and 50 are the title, the hearts collected, the last score and the
		// mode total.
		assertEquals("Level 1 Won", Play.text(win, 2));
		assertEquals("" + collected, Play.text(win, 15));
		assertEquals("no best before", "", Play.text(win, 49));
		assertTrue("the mode total", Play.text(win, 50).startsWith(collected + "/"));
		// The unlock record's first value is the highest unlocked level, now 2.
		assertEquals("level 2 unlocked", 2, Play.stored(Constant.CHALLANGE_RMS_NAME, 0));
		assertEquals("best saved", collected, Play.stored("RMS_EachLevelCollectedStar", 0));

		// Child 29 is home; child 2 of the main menu opens level select.
		Play.tap(host, win, 29);
		Play.until(host, () -> host.gameState() == 4, 100);
		Play.tap(host, TempleParadiseDashCanvas.getInstance().mainMenuContainer, 2);
		Play.until(host, () -> host.gameState() == 7, 100);
		// The tap in the lower-right corner starts a level, which the title later shows to be
		// level 2.
		host.tap(790, 470);
		Play.until(host, () -> host.inGameStatus() == 2, 100);
		host.tap(400, 240);
		// The hearts at the point the level is won on this run become the score the replay must
		// show.
		Play.run(host, () -> TempleParadiseDashEngine.getCurrentLevelCollectedHeart() >= 4, 200);
		int best = TempleParadiseDashEngine.getCurrentLevelCollectedHeart();
		Play.win(host);
		assertEquals("Level 2 Won", Play.text(win, 2));

		// Child 30 is replay; level index 1 is level 2.
		Play.tap(host, win, 30);
		Play.until(host, () -> host.inGameStatus() == 2, 100);
		assertEquals("replay: the same level", 1, Play.engine().levelGenerator.getCurrentLevel());
		host.tap(400, 240);
		Play.win(host);
		assertTrue(Play.text(win, 49).startsWith("Last score: " + best + "/"));

		// Child 31 is next: index 2, level 3.
		Play.tap(host, win, 31);
		Play.until(host, () -> host.inGameStatus() == 2, 100);
		assertEquals("next: level 3", 2, Play.engine().levelGenerator.getCurrentLevel());
	}
}
