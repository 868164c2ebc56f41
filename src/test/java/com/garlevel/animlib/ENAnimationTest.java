/*
 * Renders clips from the app's animation assets into a 400 by 400 bitmap using Robolectric's
 * native graphics, so pixels can be read back. group loads a clip file and its image pack, both
 * scaled by the same percentage; renderAt clears the bitmap, makes one render call at (200, 200)
 * and samples a single pixel. The tests check that a one-shot clip ends after its frames, a
 * looping clip never ends, clones keep separate playback, and scaling changes both image size and
 * placement.
 */
package com.garlevel.animlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ENAnimationTest {

	/**
	 * Shared by every render, which is why renderAt clears it first.
	 */
	private Bitmap screen = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);

	private static byte[] asset(String name) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("all/" + name)) {
			return in.readAllBytes();
		}
	}

	private static ENAnimationGroup group(String name, int percent) throws Exception {
		ENAnimationGroup group = ENUtil.loadAnimationGroup(asset(name + ".clips"));
		ImagePack pack = new ImagePack();
		pack.load(asset(name + ".modules"), percent, percent);
		group.setImagePack(pack);
		group.port(percent, percent);
		return group;
	}

	/** Renders one call on a cleared screen and returns the pixel at (px, py). */
	private int renderAt(ENAnimation anim, ENAnimationGroup group, boolean loop, int px, int py) {
		screen.eraseColor(Color.TRANSPARENT);
		anim.render(new Canvas(screen), 200, 200, group, null, loop);
		return screen.getPixel(px, py);
	}

	@Test
	public void starClipPlaysItsFramesOnceThenIsOver() throws Exception {
		ENAnimationGroup group = group("stars", 0);
		// Cloned, so this playback leaves the group's own animation untouched.
		ENAnimation star = group.getAnimation(0).clone();
		// Five frames of two calls each: the big star on the render point, then small stars
		// moving out to (+-130, +-130).
		int[] centre = new int[10];
		for (int i = 0; i < 10; i++) {
			assertFalse(star.isAnimOver());
			centre[i] = renderAt(star, group, false, 200, 200);
		}
		// Ten calls, five frames of two calls each, use up the clip.
		assertTrue(star.isAnimOver());
		assertEquals(0xFFFFD700, centre[0]);
		// By the last call nothing is drawn at the centre.
		assertEquals(0, centre[9]);
		// (330, 330) is the render point moved by (130, 130), where the last frame puts a small
		// star.
		assertEquals(0xFFFF9900, screen.getPixel(330, 330));
		// A further call on a finished clip draws nothing.
		assertEquals(0, renderAt(star, group, false, 330, 330));
		// reset starts the clip again from its first frame.
		star.reset();
		assertFalse(star.isAnimOver());
		assertEquals(0xFFFFD700, renderAt(star, group, false, 200, 200));
	}

	@Test
	public void loopingClipNeverEnds() throws Exception {
		ENAnimationGroup group = group("sponsor_ad", 0);
		ENAnimation ad = group.getAnimation(2);
		// With loop true, fifty calls still leave the clip unfinished.
		for (int i = 0; i < 50; i++)
			renderAt(ad, group, true, 0, 0);
		assertFalse(ad.isAnimOver());
	}

	@Test
	public void cloneKeepsItsOwnPlayback() throws Exception {
		ENAnimationGroup group = group("kitty_win", 0);
		ENAnimation first = group.getAnimation(4).clone();
		ENAnimation second = group.getAnimation(4).clone();
		// Counts how many renders the clip takes to end.
		int calls = 0;
		while (!first.isAnimOver()) {
			renderAt(first, group, false, 0, 0);
			calls++;
		}
		assertFalse(second.isAnimOver());
		// The original animation held by the group is untouched as well.
		assertFalse(group.getAnimation(4).isAnimOver());
		// One call short of that count, the second clone is still running.
		for (int i = 0; i < calls - 1; i++)
			renderAt(second, group, false, 0, 0);
		assertFalse(second.isAnimOver());
		// Resetting first affects only first: second ends on its next call while first starts
		// over.
		first.reset();
		renderAt(second, group, false, 0, 0);
		assertTrue(second.isAnimOver());
		assertFalse(first.isAnimOver());
	}

	@Test
	public void loadAndPortScaleByADeltaPercent() throws Exception {
		ENAnimationGroup group = group("sponsor_ad", 50);
		Bitmap button = group.getImagePack().getImage(0);
		// At percent 50 the pack's first image comes out 240 by 120.
		assertEquals(240, button.getWidth());
		assertEquals(120, button.getHeight());
		// Clip 1 frame 0 centres the 240x120 button on (200,200): it spans x 80..319, y 140..259.
		ENAnimation ad = group.getAnimation(1);
		// x 84 is four pixels inside the left edge at 80, so it shows the button's colour; x 76
		// and y 136 are four pixels outside.
		assertEquals(0xFFC85A00, renderAt(ad, group, true, 84, 200));
		assertEquals(0, screen.getPixel(76, 200));
		assertEquals(0, screen.getPixel(200, 136));
	}
}
