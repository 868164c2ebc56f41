/*
 * Gets through onboarding with the preselected character, starts Beginner level 1 and sends the
 * activity to the background. The game must pause, status 7, and set the canvas's hide flag.
 * Resuming must clear the flag but keep the pause popup up until its Resume is tapped, after which
 * the run goes on.
 */
package com.garlevel.honeybunny.run;

import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.util.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The game pauses when the activity goes to the background, and resumes from the pause popup. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class PauseResumeTest {
	// Read off the PNGs: the middle of the screen (tap to start) and the pause popup's Resume.
	private static final int[] RUN = { 400, 240 }, RESUME = { 400, 177 };

	@Test
	public void backgroundPausesTheRunAndResumeGoesOn() {
		GameHost host = new GameHost().start();
		Play.until(host, () -> host.gameState() == 11, 60);
		// No character is tapped, so the one already selected is confirmed.
		Play.tap(host, Play.CONFIRM);
		Play.tap(host, Play.KITTY_PLAY);
		// Waits up to 60 frames for the "tap to start" wait.
		for (int i = 0; i < 60 && host.inGameStatus() != 2; i++) {
			host.frames(1);
		}
		Play.tap(host, RUN);
		assertEquals("running", 0, host.inGameStatus());

		host.pause();
		assertEquals("paused", 7, host.inGameStatus());
		// The hide flag is set while the activity is in the background.
		assertTrue(TempleParadiseDashCanvas.hideNotifyCalled);
		host.resume().frames(2);
		assertFalse(TempleParadiseDashCanvas.hideNotifyCalled);
		// Coming back does not restart the run by itself; the popup stays until Resume is tapped.
		assertEquals("the pause popup waits", 7, host.inGameStatus());
		Play.tap(host, RESUME);
		assertEquals("running again", 0, host.frames(2).inGameStatus());
	}
}
