/*
 * Leaves a level for the menu, starts Quick Run, collects at least one heart and ends the run by a
 * hit. It then checks that the score screen shows the score and the high score stored in
 * GlobalStorage. A replay ended at once with 0 must leave that high score unchanged.
 */
package com.garlevel.honeybunny.run;

import com.garlevel.miniframework.Container;
import com.garlevel.templeparadiserun.SaveMe;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.util.GameHost;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Quick Run ends on the score screen, which keeps the high score; replay runs again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class QuickRunScoreTest {
	private GameHost host;

	@Test
	public void quickRunScore() {
		host = Play.toLevel().frames(5);
		// The top-right tap opens the in-game menu; its control 7 leads back to the main menu
		// (state 4).
		host.tap(785, 15);
		Play.tap(host, (Container) Play.field(Play.engine(), "inGameMenuContainer"), 7);
		Play.until(host, () -> host.gameState() == 4, 100);
		// Quick Run (control 14) is tapped at the centre of the container, not through tapMenu.
		Play.tap(host, TempleParadiseDashCanvas.getInstance().mainMenuContainer, 14);
		Play.until(host, () -> host.inGameStatus() == 2, 100);
		host.tap(400, 240);
		// Runs for up to 400 frames until at least one heart is collected, so the score is above
		// 0.
		Play.run(host, () -> TempleParadiseDashEngine.getCurrentLevelCollectedHeart() > 0, 400);
		int score = TempleParadiseDashEngine.getCurrentLevelCollectedHeart();
		end();
		Container win = (Container) Play.field(Play.engine(), "winLevelContainer");
		assertEquals("YOUR SCORE", Play.text(win, 2));
		assertEquals("" + score, Play.text(win, 15));
		assertEquals("High score: " + score, Play.text(win, 49));
		assertEquals(score, GlobalStorage.getInstance().getValue("HIGH_SCORE_CONTINUE_MODE_COLLECTED_STAR"));

		// Control 30 replays; the second run is ended at once with 0 collected, which must not
		// lower the high score.
		Play.tap(host, win, 30);
		Play.until(host, () -> host.inGameStatus() == 2, 100);
		host.tap(400, 240);
		end();
		assertEquals("0", Play.text(win, 15));
		assertEquals("High score: " + score, Play.text(win, 49));
		assertEquals(score, GlobalStorage.getInstance().getValue("HIGH_SCORE_CONTINUE_MODE_COLLECTED_STAR"));
	}

	/** A hit ends the run: the score screen, after "no thanks" when a checkpoint offered Save Me. */
	private void end() {
		Play.hit(host);
		// Status 5 means Save Me was offered, and control 4 declines it, so the score screen
		// follows.
		if (host.inGameStatus() == 5) {
			Play.tap(host, SaveMe.getInstance().getContainer(), 4);
		}
		assertEquals(3, host.inGameStatus());
		assertTrue(!Play.engine().levelGenerator.isInLevelMode());
	}
}
