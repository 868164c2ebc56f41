/*
 * Each non-empty step of the steps property runs through GameHost.step. After each step, the
 * screen is written to a numbered PNG and a line is printed with the step, the path, gameState and
 * inGameStatus. Without the property, the run just draws 100 frames.
 */
package com.garlevel.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the game: mvn -q test -Dtest=PlayGame -Dsteps="wait:30; tap:400,397" plays the steps in
 * order and writes the screen after each to target/play/NN.png. Kept out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameHost.SCREEN)
public class PlayGame {
	@Test
	public void play() throws Exception {
		GameHost host = new GameHost().start();
		String steps = System.getProperty("steps", "wait:100");
		int n = 0;
		// Blank pieces from a trailing or doubled ';' are skipped and use up no file number.
		for (String step : steps.split(";")) {
			if (step.trim().isEmpty()) {
				continue;
			}
			host.step(step);
			// Files are numbered from 01, one per step. A run with more than 99 steps gets
			// three-digit names.
			File png = host.screenshot(new File(String.format("target/play/%02d.png", ++n)));
			System.out.println(String.format("%s -> %s gameState=%d inGameStatus=%d", step.trim(),
					png.getAbsolutePath(), host.gameState(), host.inGameStatus()));
		}
	}
}
