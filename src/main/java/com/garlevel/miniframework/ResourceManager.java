/*
 * Shared registry mapping slot numbers to bitmaps and fonts. The game fills slots before a layout
 * loads, and the controls' readAttributes copy the referenced objects into their own fields. Later
 * clears or replacements therefore don't reach controls already built. A font is handed out as the
 * same object to every control that names its slot.
 */
package com.garlevel.miniframework;

import android.graphics.Bitmap;

import com.garlevel.gtantra.GFont;

import java.util.HashMap;

/**
 * Numbered image and font slots that a layout names. A layout takes the slots' contents when it
 * is loaded, so they may be cleared right after.
 */
public class ResourceManager {

	private static final ResourceManager instance = new ResourceManager();

	/**
	 * Keyed by the boxed slot number; putting into an occupied slot replaces what it held.
	 */
	private final HashMap<Integer, Bitmap> images = new HashMap<Integer, Bitmap>();
	private final HashMap<Integer, GFont> fonts = new HashMap<Integer, GFont>();

	public static ResourceManager getInstance() {
		return instance;
	}

	public synchronized void setImageResource(int slot, Bitmap image) {
		images.put(slot, image);
	}

	public synchronized void setFontResource(int slot, GFont font) {
		fonts.put(slot, font);
	}

	/** The image in slot, or null when the slot is empty. */
	public synchronized Bitmap getImageResource(int slot) {
		return images.get(slot);
	}

	public synchronized GFont getFontResource(int slot) {
		return fonts.get(slot);
	}

	/**
	 * Empties both maps; controls already loaded keep their own references.
	 */
	public synchronized void clear() {
		images.clear();
		fonts.clear();
	}
}
