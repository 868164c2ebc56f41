/*
 * Tracks one press at a time. pointerPressed records the selectable control under the finger,
 * pointerDragged cancels the press once the finger leaves that control, and pointerReleased turns
 * a release on the same control into tapped, which queues events. paintUI first delivers this
 * root's queued events to the EventManager, then paints the tree, so handlers run on the painting
 * thread before the frame is drawn.
 */
package com.garlevel.miniframework;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The container every layout is built of, and the root that screens paint and touch. A tap (press
 * and release on the same selectable control) queues the control's events; paintUI hands them to
 * this root's EventManager on the painting thread, then paints the tree.
 */
public class ScrollableContainer extends Container {

	private static final int FIRE = 8;

	private EventManager eventManager;
	/**
	 * The control currently held down, or null; its pressed flag is true exactly while it is
	 * stored here.
	 */
	private Control pressedControl;
	int scrollType;

	public void setEventManager(EventManager eventManager) {
		this.eventManager = eventManager;
	}

	/** Kept for the layout; no layout here scrolls, whatever the type. */
	public void setScrollType(int scrollType) {
		this.scrollType = scrollType;
	}

	public void paintUI(Canvas canvas, Paint paint) {
		Event e;
		// Events are drained even with no manager set, so they are discarded rather than left
		// queued.
		while ((e = EventQueue.getInstance().next(this)) != null) {
			if (eventManager != null)
				eventManager.event(e);
		}
		int color = paint.getColor();
		paintControl(canvas, paint);
		paint.setColor(color);
	}

	public void pointerPressed(int x, int y) {
		// Any earlier press is cleared first, so at most one control shows as pressed.
		release();
		Control c = hit(x, y);
		if (c != null) {
			pressedControl = c;
			c.pressed = true;
			// getActualX sums the offsets up to the root, turning the screen point into the
			// control's own coordinates.
			c.pointerAt(0, x - Util.getActualX(c), y - Util.getActualY(c));
		}
	}

	/** A drag off the pressed control cancels the press. */
	public void pointerDragged(int x, int y) {
		Control c = pressedControl;
		if (c == null)
			return;
		// The drag is forwarded before the check, so the control gets the move that takes the
		// finger off it.
		c.pointerAt(1, x - Util.getActualX(c), y - Util.getActualY(c));
		if (hit(x, y) != c)
			release();
	}

	public void pointerReleased(int x, int y) {
		Control c = pressedControl;
		// The press is released before the tap, so the pressed flag is already off when the
		// control is next painted.
		release();
		if (c != null && hit(x, y) == c) {
			c.pointerAt(2, x - Util.getActualX(c), y - Util.getActualY(c));
			c.tapped(this);
		}
	}

	/** FIRE acts on the selected control as a tap would. */
	public void keyReleased(int keyCode, int gameAction) {
		if (gameAction == FIRE) {
			// Depth-first in layout order; the first selected control found wins, and the root's
			// own flag is not checked.
			Control c = findSelected(this);
			if (c != null && c.visible)
				c.tapped(this);
		}
	}

	private static Control findSelected(Container parent) {
		for (Control c : parent.children) {
			if (c.selected)
				return c;
			if (c instanceof Container) {
				Control found = findSelected((Container) c);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private void release() {
		if (pressedControl != null)
			pressedControl.pressed = false;
		pressedControl = null;
	}

	void resetDisplay() {
		release();
		clearState();
		// Only this root's pending events are dropped.
		EventQueue.getInstance().drop(this);
	}

	public void cleanup() {
		resetDisplay();
		// Children are detached and the manager dropped, so the root shows and delivers nothing
		// until it is rebuilt.
		children.clear();
		eventManager = null;
	}
}
