/*
 * Wins level 1 twice through the engine shortcuts and checks the challenge record and the level's
 * score. It then drives set_EACH_LEVEL_COLLECTED_STAR directly, first in level mode for the
 * per-level best and the mode total, then with level mode off for Quick Run's high score.
 */
package com.garlevel.honeybunny.run;

import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.RmsDataStore;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.util.GameHost;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * Progress rules: a win on the frontier level unlocks the next and a replay does not; a better
 * score replaces a level's saved best and a worse one does not; the same for Quick Run's high score.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class ScoreRulesTest {
	@Test
	public void unlockAndBest() {
		GameHost host = Play.toLevel().frames(5);
		TempleParadiseDashEngine engine = Play.engine();
		// One heart before the first win, so the replay's two are more.
		engine.shapeCollisionOcurrent(Play.shape(11));
		Play.win(host);
		assertEquals(3, host.inGameStatus());
		// The challenge record's first value moves to 2 when level 1, the frontier, is won.
		assertEquals("the frontier won: level 2 unlocked", 2, Play.stored(Constant.CHALLANGE_RMS_NAME, 0));
		engine.setInGameStatus(Constant.STATE_INGAME_LOADING);
		Play.until(host, () -> host.inGameStatus() == 2, 100);
		host.tap(400, 240);
		engine.shapeCollisionOcurrent(Play.shape(11));
		engine.shapeCollisionOcurrent(Play.shape(11));
		Play.win(host);
		assertEquals(3, host.inGameStatus());
		assertEquals("a replay unlocks nothing", 2, Play.stored(Constant.CHALLANGE_RMS_NAME, 0));
		assertEquals("a replay with more raises the level's score", 2,
				((RmsDataStore) TempleParadiseDashEngine.rmsVector.elementAt(0)).getScore());

		// The mode total without level 1's best, which the replay left at 2.
		int total = TempleParadiseDashEngine.getTOTAL_MODE_WISE_LEVEL_COLLECTED_HEART()
				- Play.stored("RMS_EachLevelCollectedStar", 0);
		// Trace for index 0: the best of 2 becomes 8; 5 is lower and leaves 8; 12 replaces it, so
		// the mode total is the earlier sum plus 12.
		TempleParadiseDashEngine.set_EACH_LEVEL_COLLECTED_STAR(0, 8);
		TempleParadiseDashEngine.set_EACH_LEVEL_COLLECTED_STAR(0, 5);
		assertEquals("a worse score keeps the best", 8, Play.stored("RMS_EachLevelCollectedStar", 0));
		TempleParadiseDashEngine.set_EACH_LEVEL_COLLECTED_STAR(0, 12);
		assertEquals("a better score replaces it", 12, Play.stored("RMS_EachLevelCollectedStar", 0));
		assertEquals("the mode total follows the best", total + 12, TempleParadiseDashEngine.getTOTAL_MODE_WISE_LEVEL_COLLECTED_HEART());

		// With level mode off the same setter feeds the Quick Run high score instead: 30, then 20
		// leaves 30, then 40 replaces it.
		engine.levelGenerator.setInLevelMode(false);
		TempleParadiseDashEngine.set_EACH_LEVEL_COLLECTED_STAR(0, 30);
		TempleParadiseDashEngine.set_EACH_LEVEL_COLLECTED_STAR(0, 20);
		assertEquals("Quick Run keeps its high score", 30, GlobalStorage.getInstance().getValue("HIGH_SCORE_CONTINUE_MODE_COLLECTED_STAR"));
		TempleParadiseDashEngine.set_EACH_LEVEL_COLLECTED_STAR(0, 40);
		assertEquals(40, GlobalStorage.getInstance().getValue("HIGH_SCORE_CONTINUE_MODE_COLLECTED_STAR"));
	}
}
