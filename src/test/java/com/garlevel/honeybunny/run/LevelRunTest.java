/*
 * Plays Beginner level 1 step by step and checks the state after each step. It goes through
 * loading, the "tap to start" wait, the run to the "Tap to Jump" pause with its coins counted, and
 * a tap that jumps the hurdle. It then checks that a press in the air does not jump, that a swipe
 * up after landing does, that the checkpoint is reached, and that the fall into the next gap
 * offers a revive. Each wait is bounded by a frame count, so a stuck game fails the test instead
 * of hanging it.
 */
package com.garlevel.honeybunny.run;

import android.view.MotionEvent;

import com.garlevel.templeparadiserun.Hero;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Beginner level 1: loading, "tap to start", running, its coins counted, the "Tap to Jump" pause answered by
 * a tap that jumps the hurdle, a swipe-up jump, the checkpoint, then a fall into the gap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class LevelRunTest {
	@Test
	public void runJumpCollectCheckpointAndFall() throws Exception {
		GameHost host = Play.levelSelect(Play.BEGINNER);
		host.tap(Play.BOX_X[0], Play.ROW1_Y);
		// The tap enters the level at once, state 9, and it is still loading, status 1.
		assertEquals(9, host.gameState());
		assertEquals(1, host.inGameStatus());
		Play.until(host, () -> host.inGameStatus() == 2, 40);
		// Five more frames must leave status 2 unchanged: the level waits for a tap.
		host.frames(5);
		assertEquals(2, host.inGameStatus());
		host.tap(400, 300);
		// The tap starts the run right away, status 0.
		assertEquals(0, host.inGameStatus());
		TempleParadiseDashEngine engine = Play.engine();
		Play.until(host, () -> engine.isGamePauseForJumpFTUE, 80);
		int camX = TempleParadiseDashEngine.getCamX();
		// The camera has moved past 200, so the run really advanced before the pause.
		assertTrue(camX > 200);
		// Two rows of five coins before the hurdle.
		assertEquals(10, TempleParadiseDashEngine.getCurrentLevelCollectedHeart());
		host.tap(400, 300);
		// The tap that answers the pause makes the hero jump, hero state 1.
		assertEquals(1, Hero.getHeroState());
		Hero hero = Hero.getHeroInstance();
		Play.until(host, () -> hero.isOnhalf(), 20);
		// A press in the air does not jump; swiping up once landed does.
		host.touchEvent(MotionEvent.ACTION_DOWN, 400, 300);
		Play.until(host, () -> Hero.getHeroState() == 0, 20);
		// A 100 px move upward and a release form the swipe that jumps.
		host.touchEvent(MotionEvent.ACTION_MOVE, 400, 200).touchEvent(MotionEvent.ACTION_UP, 400, 200);
		assertEquals(1, Hero.getHeroState());
		Play.until(host, () -> TempleParadiseDashEngine.getCheckPointShape() != null, 40);
		assertEquals(0, host.inGameStatus());
		// After the checkpoint the run goes on until the gap stops it, within 120 frames.
		Play.until(host, () -> host.inGameStatus() != 0, 120);
		// The gap after the checkpoint: the hero sinks, and the revive offer follows.
		assertTrue(hero.isCollideToRect());
		// Status 5 is the revive offer; a checkpoint was reached, so the shape is still set.
		assertEquals(5, host.inGameStatus());
		assertNotNull(TempleParadiseDashEngine.getCheckPointShape());
		assertFalse(engine.isGamePauseForJumpFTUE);
	}
}
