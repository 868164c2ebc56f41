/*
 * Adapts a game-drawn control to the layout. Its wrapped content size is the preferred size it
 * reports, and the generic pointerAt calls are routed by action to its three pointer methods.
 * Padding and a background are still added by Control.measure and paintControl.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;

/**
 * A control the game draws itself. Its size is its preferred size in screen pixels; touches on it
 * are passed on relative to its top-left corner.
 */
public abstract class CustomControl extends Control {

	public CustomControl() {
	}

	@Override
	public abstract void paint(Canvas canvas, Paint paint);

	public abstract int getPreferredWidth();

	public abstract int getPreferredHeight();

	public abstract void callpointerPressed(int x, int y);

	public abstract void callpointerDragged(int x, int y);

	public abstract void callpointerRealease(int x, int y);

	public abstract int getClassCode();

	@Override
	protected int contentWidth() {
		return getPreferredWidth();
	}

	@Override
	protected int contentHeight() {
		return getPreferredHeight();
	}

	@Override
	protected void pointerAt(int action, int x, int y) {
		if (action == 0)
			callpointerPressed(x, y);
		else if (action == 1)
			callpointerDragged(x, y);
		else
			callpointerRealease(x, y);
	}
}
