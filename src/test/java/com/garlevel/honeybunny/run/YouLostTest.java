/*
 * Loses level 1 by forced hits and goes through You Lost's controls: Retry, then Home to the menu,
 * then Standard. In Standard, the Low Speed control (17) is tried after each loss until it works
 * on the fourth.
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

/** You Lost: retry, home, and the Low Speed video from the fourth loss in Standard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class YouLostTest {
	private GameHost host;
	private Container lost;

	@Test
	public void youLost() {
		host = Play.toLevel().frames(5);
		lost = (Container) Play.field(Play.engine(), "levelFailContainer");
		lose();
		Play.tap(host, lost, 10);
		Play.until(host, () -> host.inGameStatus() == 2, 100);
		// Retry (control 10) restarts the level with 0 hearts.
		assertEquals("retry: the same level again", 0, TempleParadiseDashEngine.getCurrentLevelCollectedHeart());

		host.tap(400, 240);
		lose();
		// Home (control 7) returns to the main menu, state 4.
		Play.tap(host, lost, 7);
		Play.until(host, () -> host.gameState() == 4, 100);

		// Control 10 of the main menu is the Standard button; the bottom-right tap on its level
		// select starts a level.
		Play.tap(host, TempleParadiseDashCanvas.getInstance().mainMenuContainer, 10);
		Play.until(host, () -> host.gameState() == 7, 100);
		host.tap(790, 470);
		Play.until(host, () -> host.inGameStatus() == 2, 100);
		assertEquals(1, TempleParadiseDashCanvas.challangeMode);
		// For losses 1 to 3, control 17 leaves the game in You Lost (status 4), and Retry follows.
		for (int loss = 1; loss <= 3; loss++) {
			host.tap(400, 240);
			lose();
			Play.tap(host, lost, 17);
			assertEquals("no Low Speed button at loss " + loss, 4, host.inGameStatus());
			Play.tap(host, lost, 10);
			Play.until(host, () -> host.inGameStatus() == 2, 100);
		}
		host.tap(400, 240);
		lose();
		// On the fourth loss control 17 restarts the level, and the minimum speed becomes
		// Beginner's.
		Play.tap(host, lost, 17);
		Play.until(host, () -> host.inGameStatus() == 2, 100);
		assertEquals("Standard runs at Beginner speed", Constant.LEVEL_EASY_MIN_GAME_SPEED, Constant.MIN_GAME_SPEED);
	}

	private void lose() {
		Play.hit(host);
		assertEquals(4, host.inGameStatus());
	}
}
