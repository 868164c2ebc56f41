/*
 * Plays one clip frame by frame. Each frame is a flat list of module, x, y triples drawn through
 * the group's ImagePack. render both draws and advances the playback counters, so it must be
 * called exactly once per displayed tick.
 */
package com.garlevel.animlib;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One clip: frames of placed modules, each shown for a number of render calls. Clones share the
 * frames and keep their own playback state.
 */
public class ENAnimation {

	int[] durations;
	/**
	 * Package-visible so ENAnimationGroup.port can rescale the offsets in place; clones share
	 * these arrays, so porting changes every clone too.
	 */
	int[][] pieces;

	private int frame;
	private int tick;
	private boolean over;

	ENAnimation(int[] durations, int[][] pieces) {
		this.durations = durations;
		this.pieces = pieces;
	}

	public ENAnimation clone() {
		return new ENAnimation(durations, pieces);
	}

	public void reset() {
		frame = 0;
		tick = 0;
		over = false;
	}

	public boolean isAnimOver() {
		return over;
	}

	/**
	 * Draws the current frame at (x, y) with the group's images, then advances one call. Without
	 * loop the clip stops after its last frame and draws nothing more until reset().
	 */
	public void render(Canvas canvas, int x, int y, ENAnimationGroup group, Paint paint, boolean loop) {
		if (over || durations.length == 0) {
			return;
		}
		int[] p = pieces[frame];
		for (int i = 0; i < p.length; i += 3) {
			group.getImagePack().drawModule(canvas, p[i], x + p[i + 1], y + p[i + 2], paint);
		}
		// With durations {2, 1}, frame 0 is drawn on two calls and frame 1 on one, then frame
		// wraps to 0 and, without loop, over blocks further draws.
		if (++tick >= durations[frame]) {
			tick = 0;
			if (++frame == durations.length) {
				frame = 0;
				over = !loop;
			}
		}
	}
}
