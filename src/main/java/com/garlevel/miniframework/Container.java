/*
 * Holds an ordered child list and turns it into sizes and places in two passes. measure runs
 * bottom-up, sizing every child before contentWidth and contentHeight sum or take the maximum of
 * the child sizes. arrange then runs top-down, placing each child inside this container's measured
 * size and recursing into child containers. List order is layout order and paint order (later
 * children on top), and reversed it is touch order. Pressed and selected flags live on the
 * controls themselves, so selectChild and clearState just rewrite them across the tree.
 */
package com.garlevel.miniframework;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Map;

/**
 * A control holding others, laid out as a column, a row, a stack (each child centred on the
 * others) or freely (each child at its own point and anchor).
 */
public class Container extends Control {

	/**
	 * Layout modes; FREE is also what any missing or unrecognised lay value gives.
	 */
	static final int FREE = 0, COLUMN = 1, ROW = 2, STACK = 3;

	/**
	 * Layout order; add is the only place here that sets a child's parent, which getActualX
	 * follows.
	 */
	final ArrayList<Control> children = new ArrayList<Control>();
	int layout;
	/**
	 * Space between neighbours along a ROW (gapX) or a COLUMN (gapY), in screen pixels; FREE and
	 * STACK ignore it.
	 */
	int gapX, gapY;

	/** Marks child index (layout order) as selected and the others as not. Fires no event. */
	public void selectChild(int index, boolean b) {
		// Only direct children are touched; an index outside the list, or b false, leaves every
		// child unselected.
		for (int i = 0; i < children.size(); i++)
			children.get(i).selected = b && i == index;
	}

	void add(Control c) {
		children.add(c);
		c.parent = this;
	}

	@Override
	protected void readAttributes(Map<String, String> a, float sx, float sy) {
		super.readAttributes(a, sx, sy);
		layout = "col".equals(a.get("lay")) ? COLUMN : "row".equals(a.get("lay")) ? ROW : "stack".equals(a.get("lay")) ? STACK : FREE;
		int gap = intAttr(a, "gap", 0);
		// One design gap is scaled per axis: gap 10 with sx 1.5 and sy 2 gives gapX 15 and gapY
		// 20.
		gapX = (int) (gap * sx);
		gapY = (int) (gap * sy);
	}

	@Override
	protected void measure() {
		// Children are measured first because contentWidth and contentHeight, called from
		// super.measure, read their w and h.
		for (Control c : children)
			c.measure();
		super.measure();
	}

	@Override
	protected int contentWidth() {
		int cw = 0, n = 0;
		for (Control c : children) {
			// Skipped children are still measured and placed, but add nothing to this container's
			// wrapped size.
			if (c.skipParentWrap)
				continue;
			// Row widths add up with one gap between counted children: widths 40 and 60 with gapX
			// 10 give 110. FREE takes the furthest right edge from the origin, ignoring anchors;
			// COLUMN and STACK take the widest child.
			if (layout == ROW)
				cw += c.w + (n++ > 0 ? gapX : 0);
			else if (layout == FREE)
				cw = Math.max(cw, c.posX + c.w);
			else
				cw = Math.max(cw, c.w);
		}
		return cw;
	}

	@Override
	protected int contentHeight() {
		int ch = 0, n = 0;
		for (Control c : children) {
			if (c.skipParentWrap)
				continue;
			// Mirrors contentWidth with heights: a COLUMN of 30 and 20 with gapY 5 gives 55.
			if (layout == COLUMN)
				ch += c.h + (n++ > 0 ? gapY : 0);
			else if (layout == FREE)
				ch = Math.max(ch, c.posY + c.h);
			else
				ch = Math.max(ch, c.h);
		}
		return ch;
	}

	/** Places the children (sizes already measured), then their own children. */
	void arrange() {
		// The shift halves and rounds down, so content larger than the inner area starts before
		// the padding: innerW 200 and content 110 give px = padX + 45, while innerW 100 and
		// content 105 give padX - 3.
		int innerW = w - 2 * padX, innerH = h - 2 * padY;
		int px = padX + ((innerW - contentWidth()) >> 1);
		int py = padY + ((innerH - contentHeight()) >> 1);
		for (Control c : children) {
			if (layout == FREE) {
				// FREE ignores padding and centring: posX 100 with anchor 'c' and w 40 gives x 80.
				// Any anchor other than c or r acts as left, and any other than c or b acts as
				// top.
				c.x = c.posX - (c.anchorX == 'c' ? c.w >> 1 : c.anchorX == 'r' ? c.w : 0);
				c.y = c.posY - (c.anchorY == 'c' ? c.h >> 1 : c.anchorY == 'b' ? c.h : 0);
			} else if (layout == COLUMN) {
				// Each child is centred across the column on its own width, while py steps down
				// only past counted children, so a skipped child shares its place with the next
				// one.
				c.x = padX + ((innerW - c.w) >> 1);
				c.y = py;
				if (!c.skipParentWrap)
					py += c.h + gapY;
			} else if (layout == ROW) {
				c.x = px;
				c.y = padY + ((innerH - c.h) >> 1);
				if (!c.skipParentWrap)
					px += c.w + gapX;
			} else {
				c.x = padX + ((innerW - c.w) >> 1);
				c.y = padY + ((innerH - c.h) >> 1);
			}
			// Recursing once this child's place is set keeps every nested container's children
			// relative to a container that is already sized and placed.
			if (c instanceof Container)
				((Container) c).arrange();
		}
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// Paints in list order, so later children cover earlier ones.
		for (int i = 0; i < children.size(); i++)
			children.get(i).paintControl(canvas, paint);
	}

	/** The children are tried topmost first, so a selectable child wins over its container. */
	@Override
	Control hit(int px, int py) {
		// A hidden container hides its whole subtree from touches.
		if (!visible)
			return null;
		for (int i = children.size() - 1; i >= 0; i--) {
			// The point is made relative to this container, because children's x and y are
			// relative to it.
			Control c = children.get(i).hit(px - x, py - y);
			if (c != null)
				return c;
		}
		// The container itself is returned only when it is selectable and under the point.
		return super.hit(px, py);
	}

	Control find(int id) {
		if (controlId == id)
			return this;
		for (Control c : children) {
			// Depth-first in layout order, so with a duplicate id the first control found wins.
			Control found = c instanceof Container ? ((Container) c).find(id) : c.controlId == id ? c : null;
			if (found != null)
				return found;
		}
		return null;
	}

	void clearState() {
		pressed = false;
		selected = false;
		for (Control c : children) {
			if (c instanceof Container)
				((Container) c).clearState();
			// Non-container children have no clearState, so their flags are cleared here directly.
			c.pressed = false;
			c.selected = false;
		}
	}
}
