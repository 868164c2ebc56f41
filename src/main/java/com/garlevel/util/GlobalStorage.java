/*
 * Wraps one SharedPreferences file in a singleton. init must run first: until then getValue
 * returns null, and addValue and remove do nothing. addValue stores a type letter, a colon and the
 * value's text; getValue reads the letter at index 0 and the text from index 2 to rebuild a value
 * of that type.
 */
package com.garlevel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * The app's persisted key/value store. Each value is kept in a private SharedPreferences file as
 * a string tagged with its type, so String, Integer, Boolean and byte[] values come back
 * with the type they were stored with, also in a new process. Every write is committed before it
 * returns, because the game kills its own process right after saving.
 */
public class GlobalStorage {

	private static final String FILE_NAME = "GlobalStorage";

	private static GlobalStorage instance;

	private SharedPreferences prefs;

	private GlobalStorage() {
	}

	public static synchronized GlobalStorage getInstance() {
		if (instance == null) {
			instance = new GlobalStorage();
		}
		return instance;
	}

	/**
	 * Opens the store. Values are read from the file on each getValue, so a repeated call, such as
	 * the reminder receiver's (reload false), loses nothing; reload only decides whether an
	 * already opened store is opened again.
	 */
	public synchronized void init(Context context, boolean reload) {
		if (prefs == null || reload) {
			// The application context is used when there is one, so the stored preferences do not
			// keep an activity alive.
			Context app = context.getApplicationContext();
			prefs = (app != null ? app : context).getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		}
	}

	/**
	 * Returns null when the key is absent, or before init.
	 */
	public synchronized Object getValue(String key) {
		if (prefs == null) {
			return null;
		}
		String stored = prefs.getString(key, null);
		// A string shorter than the tag and colon holds nothing to decode.
		if (stored == null || stored.length() < 2) {
			return null;
		}
		// Drops the letter and colon: "I:42" gives "42", which the 'I' case returns as Integer 42.
		String value = stored.substring(2);
		switch (stored.charAt(0)) {
		case 'S':
			return value;
		case 'I':
			// A malformed number throws NumberFormatException to the caller.
			return Integer.valueOf(value);
		case 'Z':
			return Boolean.valueOf(value);
		case 'B':
			// Decoded without line wrapping, matching how addValue encodes it.
			return Base64.decode(value, Base64.NO_WRAP);
		default:
			return null;
		}
	}

	/**
	 * Writes are ignored before init. A null value, or one of another type, removes the key.
	 */
	public synchronized void addValue(String key, Object value) {
		if (prefs == null) {
			return;
		}
		String tagged = null;
		if (value instanceof String) {
			tagged = "S:" + value;
		} else if (value instanceof Integer) {
			tagged = "I:" + value;
		} else if (value instanceof Boolean) {
			tagged = "Z:" + value;
		} else if (value instanceof byte[]) {
			// For example, the bytes {1, 2, 3} are stored as "B:AQID".
			tagged = "B:" + Base64.encodeToString((byte[]) value, Base64.NO_WRAP);
		}
		if (tagged == null) {
			prefs.edit().remove(key).commit();
		} else {
			prefs.edit().putString(key, tagged).commit();
		}
	}

	public synchronized void remove(String key) {
		if (prefs != null) {
			prefs.edit().remove(key).commit();
		}
	}
}
