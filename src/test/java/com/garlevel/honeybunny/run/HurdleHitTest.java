/*
 * Starts Standard level 1, starts the run and then does nothing, so the hero runs into the first
 * hurdle. The test checks that the run ends as a loss with no checkpoint reached.
 */
package com.garlevel.honeybunny.run;

import com.garlevel.templeparadiserun.Hero;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A hit on a hurdle ends the run: Standard level 1 without a jump, before any checkpoint, is lost. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class HurdleHitTest {
	@Test
	public void aHurdleEndsTheRun() throws Exception {
		GameHost host = Play.levelSelect(Play.STANDARD);
		// The first box of the first row is level 1.
		host.tap(Play.BOX_X[0], Play.ROW1_Y);
		// Status 2 is the "tap to start" wait; the level has 40 frames to load.
		Play.until(host, () -> host.inGameStatus() == 2, 40);
		host.tap(400, 300);
		// The run is status 0; any other status within 80 frames means it stopped.
		Play.until(host, () -> host.inGameStatus() != 0, 80);
		// Status 4 and hero state 3 are where a hit on a hurdle leaves them; with no checkpoint,
		// no revive is offered.
		assertEquals(4, host.inGameStatus());
		assertEquals(3, Hero.getHeroState());
		assertNull(TempleParadiseDashEngine.getCheckPointShape());
	}
}
