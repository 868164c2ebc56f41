/*
 * Builds a small GTantra sprite in memory, with one red 4 by 3 image, two frames and a two-step
 * animation. It renders the animation onto a 40 by 20 bitmap and takes the bounding box of the red
 * pixels to check where each step lands. A GAnimListener counts animationOver calls, and the
 * global enableOptimization flag is restored after each test because the test changes it.
 */
package com.garlevel.gtantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.garlevel.util.GameThread;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GAnimTest {

	/** One red 4x3 image; frame 0 puts it at (-2, -3), frame 1 at (5, 1); anim 0 plays frame 0, then frame 1 moved by (10, 0). */
	private static byte[] sprite() throws IOException {
		Bitmap image = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, png);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// One image, written as its PNG byte length followed by the PNG.
		out.writeShort(1);
		out.writeInt(png.size());
		png.writeTo(out);
		// Two frames, each written as five shorts, with its offset from the comment above as the
		// third and fourth.
		out.writeShort(2);
		for (int[] module : new int[][] { { -2, -3 }, { 5, 1 } }) {
			out.writeShort(1);
			out.writeShort(0);
			out.writeShort(module[0]);
			out.writeShort(module[1]);
			out.writeShort(0);
		}
		// One animation of two steps; each step writes its frame index and x shift as its first
		// two shorts.
		out.writeShort(1);
		out.writeShort(2);
		for (int[] step : new int[][] { { 0, 0 }, { 1, 10 } }) {
			out.writeShort(step[0]);
			out.writeShort(step[1]);
			out.writeShort(0);
			out.writeByte(1);
		}
		return bytes.toByteArray();
	}

	private static Rect redArea(Bitmap screen) {
		Rect area = new Rect();
		for (int y = 0; y < screen.getHeight(); y++)
			for (int x = 0; x < screen.getWidth(); x++)
				if (screen.getPixel(x, y) == Color.RED)
					area.union(x, y, x + 1, y + 1);
		return area;
	}

	/**
	 * Captured when the test instance is built, before the test changes the static flag.
	 */
	private final boolean optimized = GameThread.enableOptimization;

	@After
	public void tearDown() {
		GameThread.enableOptimization = optimized;
	}

	@Test
	public void drawsEachStepWhereTheFilePutsItAndTellsWhenAOneShotEnds() throws IOException {
		// Without optimization every render is one tick.
		GameThread.enableOptimization = false;
		GTantra tantra = new GTantra();
		tantra.Load(sprite(), true);
		GAnim anim = new GAnim(tantra, 0);
		int[] over = new int[1];
		anim.setAnimListener(new GAnimListener() {
			public void animationOver(GAnim a) {
				over[0]++;
			}

			public void frameChanged(GAnim a) {
			}
		});
		Bitmap screen = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);

		anim.SpcialStaterender(canvas, 10, 10, 0, false, new Paint());
		// Frame 0 at (10, 10) plus (-2, -3) puts the 4 by 3 image at x 8..11, y 7..9, which is the
		// rectangle (8, 7, 12, 10).
		assertEquals(new Rect(8, 7, 12, 10), redArea(screen));
		assertEquals(0, over[0]);

		// Cleared to transparent, so only the second step's pixels are red.
		screen.eraseColor(0);
		anim.SpcialStaterender(canvas, 10, 10, 0, false, new Paint());
		// Second step: (10, 10) plus frame 1's (5, 1) plus the step's 10 on x gives x 25..28, y
		// 11..13.
		assertEquals(new Rect(25, 11, 29, 14), redArea(screen));
		// The one-shot ends on its last step and calls animationOver exactly once.
		assertEquals(1, over[0]);
		assertTrue(anim.isAnimationOver());
	}
}
