/*
 * Calls the engine's collision handler directly with shapes taken from level 1, drawing a frame
 * where the outcome is decided on the next update. The loss count, the heart count and the
 * checkpoint count are traced through a hit, a restart, a revive and a second restart.
 */
package com.garlevel.honeybunny.run;

import com.garlevel.runner.model.AddedShape;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.Hero;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * The rules of a run, through the engine's collision handler: a hit on a hurdle ends the run (You
 * Lost, or Save Me once a checkpoint was passed); a revive restores the count kept at the
 * checkpoint, a restart starts from nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class RunRulesTest {
	@Test
	public void hitAndRevive() {
		GameHost host = Play.toLevel().frames(5);
		TempleParadiseDashEngine engine = Play.engine();
		// The loss counter is static and outlives earlier runs, so only its rise by one is
		// asserted.
		int losses = TempleParadiseDashCanvas.levelLossCounter;
		engine.shapeCollisionOcurrent(Play.shape(-1));
		assertEquals("hit", 3, Hero.getHeroState());
		host.frames(1);
		assertEquals("no checkpoint: you lost", 4, host.inGameStatus());
		assertEquals(losses + 1, TempleParadiseDashCanvas.levelLossCounter);

		// Setting the loading status brings the level back to its tap-to-start wait.
		engine.setInGameStatus(Constant.STATE_INGAME_LOADING);
		Play.until(host, () -> host.inGameStatus() == 2, 100);
		host.tap(400, 240);
		// Count trace: coin, coin gives 2; shape 42 then keeps 2 as the checkpoint count; the last
		// coin gives 3. The same AddedShape is passed each time, so every call counts.
		AddedShape coin = Play.shape(11);
		engine.shapeCollisionOcurrent(coin);
		engine.shapeCollisionOcurrent(coin);
		engine.shapeCollisionOcurrent(Play.shape(42));
		engine.shapeCollisionOcurrent(coin);
		assertEquals(3, TempleParadiseDashEngine.getCurrentLevelCollectedHeart());
		engine.shapeCollisionOcurrent(Play.shape(-1));
		host.frames(1);
		assertEquals("after a checkpoint: save me", 5, host.inGameStatus());

		// The revive must bring back 2, the count kept at the checkpoint, and not the 3 held at
		// the hit.
		engine.setReviveState();
		Play.until(host, () -> host.inGameStatus() == 2, 100);
		assertEquals("revive: the count at the checkpoint", 2, TempleParadiseDashEngine.getCurrentLevelCollectedHeart());
		engine.setInGameStatus(Constant.STATE_INGAME_LOADING);
		Play.until(host, () -> host.inGameStatus() == 2, 100);
		assertEquals("restart: from nothing", 0, TempleParadiseDashEngine.getCurrentLevelCollectedHeart());
	}
}
