/*
 * Lazily created singleton factory that maps a class code to a new object: code 0 yields a new
 * RmsDataStore, matching its getClassCode, and every other code returns null.
 */
package com.garlevel.templeparadiserun;

import com.garlevel.util.Serilizable;
import com.garlevel.util.Serilize;

public class GladiatorSerilize extends Serilize {
	private static GladiatorSerilize instance;

	private GladiatorSerilize() {
	}

	public static GladiatorSerilize getInstance() {
		if (instance == null)
			instance = new GladiatorSerilize();

		return instance;
	}

	public Serilizable getClassObject(int code, int x, int y) {
		Serilizable ret = null;
		switch (code) {
		case 0:
			ret = new RmsDataStore();
			break;

		}
		return ret;
	}

}
