package com.garlevel.honeybunny.run;

import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.Util;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.util.GameHost;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Serilize;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The way to the screens that the job tests start from, and taps on the main menu's controls. */
final class Screens {
	// Read off the PNGs of the start at 800x480: the avatar screen's Bunny card and Confirm, and the
	// kitty start screen's Play.
	static final int[] BUNNY = { 487, 205 }, CONFIRM = { 400, 397 }, KITTY_PLAY = { 550, 323 };

	private Screens() {
	}

	static GameHost tap(GameHost host, int[] at) {
		return host.tap(at[0], at[1]);
	}

	/** Taps a main menu control, half its height in from its top-left corner. */
	static GameHost tapMenu(GameHost host, int id) {
		Control c = Util.findControl(TempleParadiseDashCanvas.getInstance().mainMenuContainer, id);
		int in = c.getHeight() / 2;
		return host.tap(Util.getActualX(c) + in, Util.getActualY(c) + in);
	}

	/** Draws frames until the canvas settles in one of the given states; returns every state seen. */
	static List<Integer> until(GameHost host, int... states) {
		List<Integer> seen = new ArrayList<>();
		seen.add(host.gameState());
		for (int i = 0; i < 60 && !in(seen.get(seen.size() - 1), states); i++) {
			host.frames(1);
			if (host.gameState() != seen.get(seen.size() - 1)) {
				seen.add(host.gameState());
			}
		}
		return seen;
	}

	private static boolean in(int state, int[] states) {
		for (int s : states) {
			if (s == state) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A launch over the stored data of an earlier session (LaunchTest plays the first one), in which
	 * the character was chosen and, when runFinished, a run was finished: the main menu.
	 */
	static GameHost mainMenu(boolean runFinished) {
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), true);
		store("RMS_MENU_AVATAR", false);
		if (runFinished) {
			store("IS_GAME_OVER_ADS_ACTIVE", true);
		}
		GameHost host = new GameHost().start();
		until(host, 4);
		return host;
	}

	/** A record as the game writes it (Util.updateRecord of a serialised value). */
	private static void store(String record, Boolean value) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Serilize.serialize(value, out);
			com.garlevel.util.Util.updateRecord(record, out.toByteArray());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
