/*
 * Runs the frame loop on its own thread until setRunning(false). Each pass locks the surface
 * canvas, draws under the holder's lock, posts the canvas, sleeps to hold the target rate, then
 * folds the measured rate into the shared recordedFPS average.
 */
package com.garlevel.util;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * The frame loop: each frame draws the game once through DrawView.customDraw on the surface's
 * canvas (one frame is one game tick), then sleeps out the rest of the frame time.
 */
public class GameThread extends Thread {

	private static final int TARGET_FPS = 30;
	/**
	 * Integer division gives 33 ms, so the loop aims at about 30.3 frames a second.
	 */
	private static final long FRAME_TIME = 1000 / TARGET_FPS;
	private static final float MIN_FPS = 10;
	private static final float MAX_FPS = 60;

	/**
	 * When set, movement and animations are scaled by the measured frame rate.
	 */
	public static boolean enableOptimization = true;

	/**
	 * Moving average of the measured frame rate, kept between MIN_FPS and MAX_FPS, so a single
	 * long frame (such as the logo's sleep) cannot blow distances up.
	 */
	public static float recordedFPS = TARGET_FPS;

	private final SurfaceHolder holder;
	private final DrawView view;
	/**
	 * volatile, so a setRunning call from another thread is seen at the loop's next check.
	 */
	private volatile boolean running;

	public GameThread(SurfaceHolder holder, DrawView view) {
		this.holder = holder;
		this.view = view;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		long last = System.currentTimeMillis();
		while (running) {
			long start = System.currentTimeMillis();
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					// Drawing holds the holder's monitor, so any code that synchronizes on the
					// holder waits for the whole frame to finish.
					synchronized (holder) {
						view.customDraw(canvas);
					}
				} finally {
					// Done in finally, so the canvas is posted even when drawing throws; otherwise
					// the surface would stay locked.
					holder.unlockCanvasAndPost(canvas);
				}
			}
			long wait = FRAME_TIME - (System.currentTimeMillis() - start);
			if (wait > 0) {
				try {
					sleep(wait);
				} catch (InterruptedException e) {
				}
			}
			long now = System.currentTimeMillis();
			// Measured across the whole pass, sleep included; max(1) avoids dividing by zero when
			// two reads give the same millisecond.
			float fps = 1000f / Math.max(1, now - last);
			last = now;
			fps = Math.max(MIN_FPS, Math.min(MAX_FPS, fps));
			// Each frame moves the average 10% of the way toward the clamped rate: starting from
			// 30, a frame measured at 10 gives 28.
			recordedFPS = recordedFPS * 0.9f + fps * 0.1f;
		}
	}
}
