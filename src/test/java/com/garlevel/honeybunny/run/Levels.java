package com.garlevel.honeybunny.run;

import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.Util;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.util.GameHost;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Serilize;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** The way to the main menu, the level select and a level, shared by the play job tests. */
final class Levels {
	// Main menu controls: Beginner, Advance (Standard), Expert, Quick Run.
	static final int BEGINNER = 2, STANDARD = 10, EXPERT = 11, QUICK_RUN = 14;
	// Read off the level select's PNG at 800x480: the first row of boxes, the right arrow, Play, Back.
	static final int ROW1_Y = 189, ARROW_X = 660, ARROW_Y = 240;
	static final int[] BOX_X = { 224, 312, 400, 488, 576 }, PLAY = { 740, 430 }, BACK = { 36, 443 };

	private Levels() {
	}

	static TempleParadiseDashEngine engine() {
		return TempleParadiseDashEngine.getInstance();
	}

	/** Stores a record as the game writes it (each value serialized in turn), before the start reads it. */
	static void seed(String key, Object... values) throws Exception {
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Object v : values) {
			Serilize.serialize(v, out);
		}
		com.garlevel.util.Util.updateRecord(key, out.toByteArray());
	}

	/** A launch after the character was chosen (the avatar record says so): the main menu. */
	static GameHost menu() throws Exception {
		seed("RMS_MENU_AVATAR", Boolean.FALSE);
		GameHost host = new GameHost().start();
		until(host, () -> host.gameState() == 4, 120);
		return host;
	}

	/** Taps a main menu control in its middle. */
	static GameHost tapMenu(GameHost host, int id) {
		Control c = Util.findControl(TempleParadiseDashCanvas.getInstance().mainMenuContainer, id);
		return host.tap(Util.getActualX(c) + c.getHeight() / 2, Util.getActualY(c) + c.getHeight() / 2);
	}

	/** The menu, then a mode's button, then its level select. */
	static GameHost levelSelect(int modeControl) throws Exception {
		GameHost host = menu();
		tapMenu(host, modeControl);
		until(host, () -> host.gameState() == 7, 40);
		return host;
	}

	static void until(GameHost host, BooleanSupplier done, int max) {
		for (int i = 0; i < max && !done.getAsBoolean(); i++) {
			host.frames(1);
		}
		assertTrue("not reached in " + max + " frames: state " + host.gameState() + "/" + host.inGameStatus(),
				done.getAsBoolean());
	}

	/** A field that the game keeps to itself. */
	static Object field(Object owner, String name) throws ReflectiveOperationException {
		for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}
}
