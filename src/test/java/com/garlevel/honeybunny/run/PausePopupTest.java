/*
 * Opens the pause popup in a running level and tries each of its buttons. The test covers the run
 * freezing, the sound and music toggles, and resume. Back opens and closes the popup, restart
 * reloads the level, and home returns to the main menu. Each toggle is checked against the value
 * read before the tap, so the test passes whatever sound settings it starts with. The popup's
 * buttons are tapped by child index of its container.
 */
package com.garlevel.honeybunny.run;

import com.garlevel.miniframework.Container;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.templeparadiserun.helper.SoundManager;
import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The pause popup from the pause button and the back key: toggles, resume, restart, home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class PausePopupTest {
	@Test
	public void pausePopup() {
		GameHost host = Play.toLevel().frames(35);
		// The pause button in the top-right corner; status 7 is the popup.
		host.tap(785, 15);
		assertEquals(7, host.inGameStatus());
		int camX = TempleParadiseDashEngine.getCamX();
		host.frames(10);
		// The camera must not move over ten frames while the popup is open.
		assertEquals("nothing moves while paused", camX, TempleParadiseDashEngine.getCamX());

		Container popup = (Container) Play.field(Play.engine(), "inGameMenuContainer");
		SoundManager sound = SoundManager.getInstance();
		boolean soundOff = sound.isSoundOff();
		boolean musicOff = sound.isMusicOff();
		// Child 9 toggles sound and child 8 toggles music; each tap must flip its value.
		Play.tap(host, popup, 9);
		assertEquals(!soundOff, sound.isSoundOff());
		Play.tap(host, popup, 8);
		assertEquals(!musicOff, sound.isMusicOff());

		// Child 2 is resume; Play.go gets the run moving again.
		Play.tap(host, popup, 2);
		assertEquals(0, host.inGameStatus());
		Play.go(host);
		host.frames(5);
		assertNotEquals("the run goes on after resume", camX, TempleParadiseDashEngine.getCamX());

		host.back();
		assertEquals(7, host.inGameStatus());
		// Back a second time closes the popup; two frames let the run restart.
		host.back().frames(2);
		assertEquals(0, host.inGameStatus());

		Play.go(host);
		host.tap(785, 15);
		Play.tap(host, popup, 10);
		// Child 10 is restart: the level reloads (status 1) or is already waiting for a tap
		// (status 2), still inside the level, state 9.
		assertTrue(host.inGameStatus() == 1 || host.inGameStatus() == 2);
		Play.until(host, () -> host.inGameStatus() == 2, 100);
		assertEquals(9, host.gameState());

		host.tap(400, 240).tap(785, 15);
		assertEquals(7, host.inGameStatus());
		// Child 7 is home; the main menu, state 4, must follow within 100 frames.
		Play.tap(host, popup, 7);
		Play.until(host, () -> host.gameState() == 4, 100);
	}
}
