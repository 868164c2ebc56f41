/*
 * A do-nothing custom shape: paint and reset are empty, and it always measures a fixed square.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Placeholder for a shape-table entry of a custom class. It holds only the base shape fields and
 * is swapped for the real custom object when placed on screen. One instance is shared by every
 * placement, so it keeps no state.
 */
public class EmptyCustom extends CustomShape {

	/**
	 * Both getWidth and getHeight return this, so the placeholder measures 20 by 20 wherever it is
	 * placed.
	 */
	private static final int SIZE = 20;

	@Override
	public void paint(Canvas g, int x, int y, Paint p) {
	}

	@Override
	public void reset() {
	}

	@Override
	public int getWidth() {
		return SIZE;
	}

	@Override
	public int getHeight() {
		return SIZE;
	}
}
