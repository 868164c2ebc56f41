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

/** The main menu's Beginner, currency hearts: the loader, then its level select. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class BeginnerModeTest {
	@Test
	public void opensItsLevelSelect() throws Exception {
		GameHost host = Screens.tapMenu(Play.menu(), Play.BEGINNER);
		assertEquals(5, host.gameState());
		Play.until(host, () -> host.gameState() == 7, 40);
		assertEquals(0, TempleParadiseDashCanvas.challangeMode);
		assertTrue(Play.engine().levelGenerator.isInLevelMode());
		assertEquals(1140, TempleParadiseDashEngine.TOTALE_HEART_IN_ALL_LEVELS);
	}
}
