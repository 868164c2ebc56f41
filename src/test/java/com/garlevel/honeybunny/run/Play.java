/*
 * Shared steps for the game's Robolectric tests. toLevel, menu and levelSelect build a GameHost
 * and draw frames until the canvas reports the wanted screen; the tests then act with the tap
 * helpers and the engine shortcuts hit, win, shape and run. Every wait goes through until, which
 * draws one frame at a time and fails with the current gameState/inGameStatus pair once its limit
 * is spent. All state lives in the game's singletons (engine, Hero, RunnerManager, GlobalStorage).
 * For that reason seed has to run before a GameHost starts, because the start reads the stored
 * records. field reaches private game fields by reflection.
 */
package com.garlevel.honeybunny.run;

import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.Util;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.Hero;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.util.GameHost;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Serilize;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Steps that the tests share: the ways to the menu, a level select and a level; taps on the menu's and a popup's controls. */
final class Play {
	// Read off PlayGame's PNGs at 800x480: the avatar screen's Bunny card and Confirm, and the
	// kitty start screen's Play.
	static final int[] BUNNY = { 487, 205 }, CONFIRM = { 400, 397 }, KITTY_PLAY = { 550, 323 };
	// Main menu controls: Beginner, Advance (Standard), Expert, Quick Run.
	static final int BEGINNER = 2, STANDARD = 10, EXPERT = 11, QUICK_RUN = 14;
	// Read off the level select's PNG at 800x480: the first row of boxes, the right arrow, Play, Back.
	static final int ROW1_Y = 189, ARROW_X = 660, ARROW_Y = 240;
	/**
	 * Screen points in the 800x480 frame; tap(GameHost, int[]) reads index 0 as x and index 1 as
	 * y.
	 */
	static final int[] BOX_X = { 224, 312, 400, 488, 576 }, PLAY = { 740, 430 }, BACK = { 36, 443 };
	// The hurdles' shape ids.
	private static final List<Integer> HURDLES = Arrays.asList(3, 4, 5, 6, 18, 19, 20, 21, 23, 24, 30);

	private Play() {
	}

	/**
	 * getInstance returns one shared engine, so tests read its flags and fields between frames.
	 */
	static TempleParadiseDashEngine engine() {
		return TempleParadiseDashEngine.getInstance();
	}

	/** A fresh start: confirm Honey on the avatar screen, the kitty's Play, then tap to start Beginner level 1. */
	static GameHost toLevel() {
		GameHost host = new GameHost().start();
		// Up to 150 frames to reach state 11, the avatar screen on which CONFIRM is tapped.
		until(host, () -> host.gameState() == 11, 150);
		tap(host, CONFIRM).frames(5);
		tap(host, KITTY_PLAY);
		// Status 2 is the level's tap-to-start wait; the centre tap starts the run, and the host
		// is returned without drawing a frame after it.
		until(host, () -> host.inGameStatus() == 2, 150);
		host.tap(400, 240);
		return host;
	}

	/** Stores a record as the game writes it (each value serialized in turn), before the start reads it. */
	static void seed(String key, Object... values) {
		// Storage is initialised on the test application each time, so a record can be written
		// before any GameHost exists.
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			for (Object v : values) {
				// The values are written back to back into one buffer, so the argument order is
				// the record's layout, and stored reads it in that same order.
				Serilize.serialize(v, out);
			}
			com.garlevel.util.Util.updateRecord(key, out.toByteArray());
		} catch (Exception e) {
			// Any failure, checked or not, becomes an AssertionError, so callers need no throws
			// clause.
			throw new AssertionError(e);
		}
	}

	/** A launch after the character was chosen (the avatar record says so): the main menu. */
	static GameHost menu() {
		// A false avatar flag makes the start skip the avatar screen; menu state 4 must be reached
		// within 120 frames.
		seed("RMS_MENU_AVATAR", Boolean.FALSE);
		GameHost host = new GameHost().start();
		until(host, () -> host.gameState() == 4, 120);
		return host;
	}

	/** The menu, then a mode's button, then its level select. */
	static GameHost levelSelect(int modeControl) {
		GameHost host = menu();
		tapMenu(host, modeControl);
		until(host, () -> host.gameState() == 7, 40);
		return host;
	}

	/** Draws frames until the condition holds; fails after max frames. */
	static void until(GameHost host, BooleanSupplier done, int max) {
		// The condition is checked before each frame, so one that already holds draws no frame; at
		// most max frames are drawn.
		for (int i = 0; i < max && !done.getAsBoolean(); i++) {
			host.frames(1);
		}
		// The supplier is called once more here, so a supplier with side effects (run,
		// statesUntil) acts one extra time.
		assertTrue("not reached in " + max + " frames: state " + host.gameState() + "/" + host.inGameStatus(),
				done.getAsBoolean());
	}

	/** Draws frames until the canvas is in the given state (at most 60); returns every state seen on the way. */
	static List<Integer> statesUntil(GameHost host, int state) {
		// The list starts with the state before any frame, and a state is added only when it
		// differs from the last entry: 4,4,7 records [4,7], while 4,7,4 records all three.
		List<Integer> seen = new ArrayList<>(List.of(host.gameState()));
		until(host, () -> {
			if (host.gameState() != seen.get(seen.size() - 1)) {
				seen.add(host.gameState());
			}
			return host.gameState() == state;
		}, 60);
		return seen;
	}

	/** Draws frames while the "GO" of a resume plays: its steps follow the wall clock (about 1 s). */
	static void go(GameHost host) {
		// The GO steps follow real time, not frames, so the cap is 5 s of wall clock, and each
		// frame is followed by a 10 ms park so that time passes.
		long end = System.currentTimeMillis() + 5000;
		while (engine().isGameResumd && System.currentTimeMillis() < end) {
			host.frames(1);
			LockSupport.parkNanos(10_000_000L);
		}
		assertTrue("GO still playing", !engine().isGameResumd);
	}

	/**
	 * Runs the level as a player does, until the condition holds: a tap answers its "Tap to Jump" pause, and a
	 * tap jumps a gap when its edge reaches the running hero.
	 */
	static void run(GameHost host, BooleanSupplier done, int max) {
		until(host, () -> {
			// Checked on every frame before done; the jump pause and a gap at the hero both get
			// the same tap.
			if (engine().isGamePauseForJumpFTUE || atGap()) {
				host.tap(400, 300);
			}
			return done.getAsBoolean();
		}, max);
	}

	/** The hero runs on the ground and a gap (the game's hole shape) has reached its x on the screen. */
	private static boolean atGap() {
		int heroX = Hero.getHeroInstance().getHeroX();
		for (Object o : RunnerManager.getManager().getOnScreenObjects()) {
			// Every on-screen object is cast to AddedShape; any other type throws
			// ClassCastException.
			AddedShape gap = (AddedShape) o;
			// World x minus the camera gives screen x: a gap at 1200 with the camera at 1000 sits
			// at 200, and at width 64 it covers hero x 200 to 263.
			int x = gap.getX() - TempleParadiseDashEngine.getCamX();
			// Only while hero state is 0, and only for a hero x inside the half-open span from the
			// gap's left edge to its right edge.
			if (Hero.getHeroState() == 0 && RunnerManager.getManager().isHoleShape(gap.getShape())
					&& x <= heroX && x + gap.getShape().getWidth() > heroX) {
				return true;
			}
		}
		return false;
	}

	/** What the engine does when the hero hits an obstacle: the hit state, then the outcome on the next frame. */
	static void hit(GameHost host) {
		// The collision flag and the fall-down state are set together before the frame, so the
		// next update decides the outcome, which then shows in inGameStatus.
		Hero.heroCoolideToPlatform = true;
		Hero.getHeroInstance().setHeroState(Constant.STATE_HERO_FALL_DOWN);
		host.frames(1);
	}

	/** A shape of the level by its shape id (-1: a hurdle). */
	static AddedShape shape(int id) {
		for (Object o : RunnerManager.getManager().getOnScreenObjects()) {
			int shapeId = ((AddedShape) o).getShape().getId();
			// && binds tighter than ||: an exact id matches, or, for -1, any id in HURDLES; the
			// first match in on-screen order is returned.
			if (shapeId == id || id == -1 && HURDLES.contains(shapeId)) {
				return (AddedShape) o;
			}
		}
		throw new AssertionError("no shape " + id + " in level 1");
	}

	/** What the finish does once the hero has run off the screen: the level is saved and won. */
	static void win(GameHost host) {
		// The level-end flag and a hero x of twice the screen width, past the right edge, are both
		// set before the single frame that runs the finish.
		TempleParadiseDashEngine.levelEndEnter = true;
		Hero.getHeroInstance().setHeroX(Constant.SCREEN_WIDTH * 2);
		host.frames(1);
	}

	/** The index-th number of a record that the game stored (a run of serialised Integers). */
	static int stored(String key, int index) {
		try {
			ByteArrayInputStream in = new ByteArrayInputStream(com.garlevel.util.Util.getRmsData(key));
			// The values before index are read and dropped, so index 2 reads three values; each
			// call reads the stored record afresh.
			for (int i = 0; i < index; i++) {
				Serilize.deserialize(in, null);
			}
			// A value that is not an Integer throws ClassCastException, which the catch turns into
			// an AssertionError.
			return (Integer) Serilize.deserialize(in, null);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static GameHost tap(GameHost host, int[] at) {
		return host.tap(at[0], at[1]);
	}

	/** Taps a main menu control, half its height in from its top-left corner. */
	static GameHost tapMenu(GameHost host, int id) {
		Control c = Util.findControl(TempleParadiseDashCanvas.getInstance().mainMenuContainer, id);
		// Half the height serves as the inset on both axes: a 40 px high button is tapped 20 px
		// right and 20 px down from its corner, which lands inside as long as it is at least as
		// wide as it is tall.
		int in = c.getHeight() / 2;
		return host.tap(Util.getActualX(c) + in, Util.getActualY(c) + in);
	}

	/** Taps the middle of a control of a loaded layout, at its place on the screen. */
	static GameHost tap(GameHost host, Container root, int id) {
		Control c = Util.findControl(root, id);
		// The width is read from the field w by reflection, so the tap lands at the control's
		// centre.
		int w = (Integer) field(c, "w");
		return host.tap(Util.getActualX(c) + w / 2, Util.getActualY(c) + c.getHeight() / 2);
	}

	static String text(Container root, int id) {
		return (String) field(Util.findControl(root, id), "text");
	}

	/** A field that the game keeps to itself (a popup's container, a control's text or width). */
	static Object field(Object owner, String name) {
		// The search walks up from the runtime class, so a superclass field is found; the first
		// class that declares the name wins.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		// Reached only when no class up to Object declares the name.
		throw new AssertionError("no field " + name);
	}
}
