/*
 * Loads every sprite file the game draws and checks that each holds at least the animations,
 * frames and collision rectangles the game reads from it. The load helper does the shared checks,
 * and the test then adds file-specific ones. Those are the hero's foot line, fire.GT's rectangles
 * on every frame and when scaled to 50%, and the total time of go.GT's animation. A missing file
 * must come back as null.
 */
package com.garlevel.gtantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garlevel.util.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpriteFilesTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Loads the file and checks it has at least the animations, frames and collision rectangles its callers use. */
	private GTantra load(String file, int anims, int frames, int rects) {
		GTantra tantra = new GTantra();
		// The loaded file must have at least the given number of animations, and each of those
		// must have at least one frame, with its first frame wider than zero.
		tantra.Load(GTantra.getFileByteData(file, app), true);
		assertTrue(file, tantra._iAnimFrameCnt.length >= anims);
		for (int a = 0; a < anims; a++)
			assertTrue(file, tantra._iAnimFrameCnt[a] > 0 && tantra.getFrameWidth(tantra.getFrameId(a, 0)) > 0);
		// One buffer is reused for every rectangle; getCollisionRect fills it as x, y, width,
		// height, so index 2 is the width and index 3 the height.
		int[] rect = new int[4];
		for (int f = 0; f < frames; f++) {
			assertTrue(file + " frame " + f, tantra.getFrameHeight(f) > 0);
			for (int r = 0; r < rects; r++) {
				tantra.getCollisionRect(f, rect, r);
				assertTrue(file + " frame " + f + " rect " + r, rect[2] > 0 && rect[3] > 0);
			}
		}
		return tantra;
	}

	@Test
	public void spriteFilesHoldWhatTheGameDraws() {
		Resources.context = app;
		// Both hero files must satisfy the same checks, because either one can be drawn as the
		// hero.
		for (String hero : new String[] { "/Honey.GT", "/run.GT" }) {
			GTantra tantra = load(hero, 9, 38, 6);
			// Hero puts its feet at heroY: frames end at the origin.
			assertEquals(0, tantra.getFrameMinimumY(20) + tantra.getFrameHeight(20));
		}
		load("/spikedWheel.GT", 1, 1, 0);
		load("/checkpoint.GT", 1, 4, 0);
		load("/coin_heart.GT", 2, 1, 0);
		load("/coin.GT", 1, 1, 0);
		load("/gem.GT", 1, 1, 0);
		load("/jelly.GT", 1, 1, 0);
		load("/effects.GT", 4, 0, 0);
		// A count of zero skips that check, so videoStrip.GT needs no animations but its first
		// frame must have a rectangle; effects.GT is the reverse.
		load("/videoStrip.GT", 0, 1, 1);
		load("/win_no_font.GT", 0, 10, 0);
		GTantra fire = load("/fire.GT", 1, 0, 0);
		int[] rect = new int[4];
		// fire.GT's rectangles are checked on each frame of its first animation, not only on the
		// first frames checked by load.
		for (int i = 0; i < fire._iAnimFrameCnt[0]; i++) {
			fire.getCollisionRect(fire.getFrameId(0, i), rect, 0);
			assertTrue(rect[2] > 0 && rect[3] > 0);
		}
		// Resources.init scales fire.GT by the screen height: images and rectangles alike.
		GTantra half = new GTantra();
		// The percentage is set before Load so that the scaling takes effect while the file is
		// read.
		half.setResizeGlobalPercentage(50);
		half.Load(GTantra.getFileByteData("/fire.GT", app), true);
		int[] halfRect = new int[4];
		half.getCollisionRect(0, halfRect, 0);
		fire.getCollisionRect(0, rect, 0);
		// Halving uses integer division on both sides: a 75 px frame must load 37 px wide at 50%.
		assertEquals(fire.getFrameWidth(0) / 2, half.getFrameWidth(0));
		assertEquals(rect[1] / 2, halfRect[1]);
		assertEquals(rect[3] / 2, halfRect[3]);
		// The game waits for go.GT's animation: about a second of 40 ms ticks.
		GTantra go = load("/go.GT", 1, 0, 0);
		int ticks = 0;
		// The last frame's timer is left out, so the sum counts the ticks until the last frame
		// appears.
		for (int i = 0; i < go._iAnimFrameCnt[0] - 1; i++)
			ticks += go.frameTimer[0][i];
		// At 40 ms a tick, 15 to 35 ticks is 0.6 to 1.4 seconds.
		assertTrue(ticks >= 15 && ticks <= 35);
		assertNull(GTantra.getFileByteData("/missing.GT", app));
	}
}
