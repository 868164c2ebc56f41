/*
 * Two global fields that Util.loadContainer overwrites with the screen size on every load.
 */
package com.garlevel.miniframework;

/**
 * The screen size of the last layout loaded.
 */
public class Settings {

	public static int SCREEN_WIDTH, SCREEN_HEIGHT;
}
