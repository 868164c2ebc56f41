/*
 * Drives the game activity under Robolectric for tests and for PlayGame. Every action ends by
 * running the main looper, so work the game posts is done before the next call. Methods return
 * this so steps can chain. start must come first, since every other method goes through the
 * controller it creates. screenshot writes the last drawn frame, so at least one frames call must
 * come before it.
 */
package com.garlevel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garlevel.honeybunny.run.TempleParadiseRunActivity;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a phone, under Robolectric: starts TempleParadiseRunActivity through its
 * lifecycle, draws frames as GameThread does (DrawView.customDraw on a canvas of the view's size),
 * and hands taps, swipes, the back key, pause, resume and restart to the activity.
 */
public class GameHost {
	/** The screen that PlayGame and the tests play on: a landscape 800x480 phone. */
	public static final String SCREEN = "w800dp-h480dp-land-mdpi";
	/**
	 * Set by start, and replaced by restart and relaunch through start.
	 */
	private ActivityController<TempleParadiseRunActivity> controller;
	/**
	 * Reused across frames and recreated only when the view's size changes; screenshot reads it.
	 */
	private Bitmap screen;

	public GameHost start() {
		// Robolectric's media player plays a registered source: every sound asset lasts 2 s here.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		controller = Robolectric.buildActivity(TempleParadiseRunActivity.class).setup();
		// Focus is given after setup, as when the window appears. pause removes it first, and
		// resume gives it back last.
		controller.windowFocusChanged(true);
		idle();
		return this;
	}

	public TempleParadiseRunActivity activity() {
		return controller.get();
	}

	private DrawView view() {
		// The view is fetched on every use, so after restart or relaunch the new activity's view
		// is the one used.
		return activity().getCanvas();
	}

	/** Draws n frames, running what the frames post to the main looper after each. */
	public GameHost frames(int n) {
		for (int i = 0; i < n; i++) {
			DrawView view = view();
			if (screen == null || screen.getWidth() != view.getWidth() || screen.getHeight() != view.getHeight()) {
				// A view that is not laid out yet has a width or height of 0. Math.max keeps the
				// bitmap at least 1x1, because createBitmap rejects zero sizes.
				screen = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
			}
			view.customDraw(new Canvas(screen));
			idle();
		}
		return this;
	}

	public GameHost tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		return frames(2);
	}

	public GameHost swipe(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 4; i++) {
			// Four moves are made at quarter steps. From x=100 to x=500 they reach 200, 300, 400
			// and 500. Multiplying before the division keeps odd distances from losing a step.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		return frames(2);
	}

	/** One touch event (MotionEvent.ACTION_DOWN, ACTION_MOVE or ACTION_UP) at x,y, with no frame drawn. */
	public GameHost touchEvent(int action, int x, int y) {
		touch(action, x, y);
		return this;
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Coordinates go to the view unchanged, so x and y are in the view's pixels.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view().onTouchEvent(event);
		// The event is recycled after dispatch, so the view must not keep a reference to it.
		event.recycle();
		idle();
	}

	public GameHost back() {
		activity().onBackPressed();
		idle();
		return this;
	}

	public GameHost pause() {
		// Focus is lost before pause and stop, the reverse of the order resume uses.
		controller.windowFocusChanged(false).pause().stop();
		idle();
		return this;
	}

	public GameHost resume() {
		controller.restart().resume().windowFocusChanged(true);
		idle();
		return this;
	}

	/** A new activity over the same stored data, as when Android recreates the game. */
	public GameHost restart() {
		// Unlike relaunch, this leaves savedObject and the canvas singleton as they are.
		controller.windowFocusChanged(false).pause().stop().destroy();
		return start();
	}

	/**
	 * The game's process ends and the launcher starts it again over the same stored data. What a new
	 * process would not have is dropped: the kept canvas (savedObject) and the canvas singleton, so
	 * the new activity builds a new canvas, which reads the stored data and begins at the logo.
	 */
	public GameHost relaunch() {
		controller.windowFocusChanged(false).pause().stop().destroy();
		GameActivity.savedObject = null;
		try {
			// The field is cleared by reflection. If it is renamed, the lookup error is rethrown
			// as IllegalStateException.
			Field canvas = TempleParadiseDashCanvas.class.getDeclaredField("instance");
			canvas.setAccessible(true);
			canvas.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return start();
	}

	public int gameState() {
		return TempleParadiseDashCanvas.getInstance().getGameState();
	}

	public int inGameStatus() {
		TempleParadiseDashEngine engine = TempleParadiseDashEngine.getInstance();
		// Returns -1 when no engine exists yet, so callers can poll before a level starts.
		return engine == null ? -1 : engine.getInGameStatus();
	}

	public File screenshot(File file) throws IOException {
		// Missing folders are created, so target/play need not exist beforehand.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** One step of PlayGame's syntax: wait:N, tap:X,Y, swipe:X1,Y1,X2,Y2, back, pause, resume, restart, relaunch. */
	public GameHost step(String step) {
		// The string is split at the first colon only. "swipe:10,20,30,40" gives swipe and
		// {10,20,30,40}, and "back" gives an empty v.
		String[] parts = step.trim().split(":", 2);
		int[] v = new int[0];
		if (parts.length > 1) {
			String[] numbers = parts[1].split(",");
			v = new int[numbers.length];
			for (int i = 0; i < numbers.length; i++) {
				// Each number is trimmed, so "tap: 400, 397" parses. A non-number throws
				// NumberFormatException.
				v[i] = Integer.parseInt(numbers[i].trim());
			}
		}
		switch (parts[0].trim()) {
		// Too few numbers throw ArrayIndexOutOfBoundsException; extra numbers are ignored.
		case "wait": return frames(v[0]);
		case "tap": return tap(v[0], v[1]);
		case "swipe": return swipe(v[0], v[1], v[2], v[3]);
		case "back": return back();
		case "pause": return pause();
		case "resume": return resume();
		case "restart": return restart();
		case "relaunch": return relaunch();
		default: throw new IllegalArgumentException("unknown step: " + step);
		}
	}

	private static void idle() {
		// Runs every task due on the main looper, including tasks that those tasks post. Delayed
		// tasks wait for the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
