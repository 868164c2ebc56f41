/*
 * Starts Quick Run from the menu and lets the endless run go on with no input until its first hit
 * ends it on the score screen.
 */
package com.garlevel.honeybunny.run;

import com.garlevel.templeparadiserun.Hero;
import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Quick Run: straight from the menu into the endless run, whose first block ends on a fire. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class QuickRunTest {
	@Test
	public void startsTheEndlessRunAndAFireEndsIt() throws Exception {
		GameHost host = Play.tapMenu(Play.menu(), Play.QUICK_RUN);
		// The menu tap alone switches the canvas to state 9 with level mode off.
		assertEquals(9, host.gameState());
		assertFalse(Play.engine().levelGenerator.isInLevelMode());
		Play.until(host, () -> host.inGameStatus() == 2, 40);
		host.tap(400, 300);
		// After the start tap the run is in status 0, and the wait below allows up to 80 frames
		// for any other status.
		assertEquals(0, host.inGameStatus());
		Play.until(host, () -> host.inGameStatus() != 0, 80);
		// No checkpoint was passed: the fire's hit goes to the score screen.
		assertEquals(3, host.inGameStatus());
		// Hero state 3 together with the collision flag show that the run ended by a hit.
		assertEquals(3, Hero.getHeroState());
		assertTrue(Hero.heroCoolideToPlatform);
	}
}
