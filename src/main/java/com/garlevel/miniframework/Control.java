/*
 * Base of every menu node: it holds the layout values read from a .menuex line and computes its
 * own size in measure from contentWidth and contentHeight, which subclasses override. It draws
 * itself through paintControl, which translates the canvas to x and y, fills the background, lets
 * the subclass paint, and frames it when highlighted. Its parent container sets x and y in arrange
 * after measure has set w and h. Touches reach it as hit tests from the root, then as pointerAt
 * calls, and a finished tap queues events through fire for the root to deliver.
 */
package com.garlevel.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;

import java.util.Map;

/**
 * One node of a menu tree built by Util.loadContainer. x and y are relative to the parent, in
 * screen pixels. Sizes and places are worked out by Util.reallignContainer.
 */
public abstract class Control {

	protected int x, y;
	/**
	 * Measured size in screen pixels, set by measure and read by the parent's arrange and by
	 * painting.
	 */
	protected int w, h;
	/**
	 * -1 means no id; readAttributes sets it from the id key with the same default.
	 */
	int controlId = -1;
	Container parent;
	boolean visible = true;
	/**
	 * When true, the parent's wrapped size and its ROW or COLUMN advance leave this control out,
	 * though it is still measured, placed and painted.
	 */
	boolean skipParentWrap;
	/**
	 * Only selectable controls are returned by hit, so only they can be pressed or tapped.
	 */
	boolean selectable;
	boolean pressed;
	boolean selected;
	/**
	 * 0 means no fill is drawn.
	 */
	int bgColor;
	int borderThickness = 1;
	Bitmap bgImage, selectionBgImage;

	// From the layout, already scaled to the screen: a fixed size (0 = wrap the content; with both
	// fixed, the background image is stretched to it), the padding, and the point and anchor that
	// place the control in a FREE container.
	protected int fixedW, fixedH;
	protected int padX, padY;
	/**
	 * Used only by FREE containers; the anchor says which point of the control sits at (posX,
	 * posY).
	 */
	int posX, posY;
	char anchorX = 'l', anchorY = 't';

	public int getId() {
		return controlId;
	}

	/** A hidden control is neither painted nor touched, but keeps its place in the layout. */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** When set, the parent lays itself out as if this control were not there. */
	public void setSkipParentWrapSizeCalc(boolean skip) {
		skipParentWrap = skip;
	}

	public void setBgColor(int argb) {
		bgColor = argb;
	}

	public void setBgImage(Bitmap image) {
		bgImage = image;
	}

	public void setSelectionBgImage(Bitmap image) {
		selectionBgImage = image;
	}

	/** Thickness of the frame drawn round the control while it is pressed or selected. */
	public void setBorderThickness(int thickness) {
		borderThickness = thickness;
	}

	public int getHeight() {
		return h;
	}

	/** Draws the control's own content, with the canvas at the control's top-left corner. */
	public void paint(Canvas canvas, Paint paint) {
	}

	protected int contentWidth() {
		return 0;
	}

	protected int contentHeight() {
		return 0;
	}

	protected boolean isHighlighted() {
		return pressed || selected;
	}

	/** Reads this control's attributes from its layout line. Sizes are in design units. */
	protected void readAttributes(Map<String, String> a, float sx, float sy) {
		controlId = intAttr(a, "id", -1);
		// Only the exact value 1 makes a control selectable.
		selectable = intAttr(a, "sel", 0) == 1;
		// A missing bg or sbg key looks up slot -1.
		bgImage = ResourceManager.getInstance().getImageResource(intAttr(a, "bg", -1));
		selectionBgImage = ResourceManager.getInstance().getImageResource(intAttr(a, "sbg", -1));
		int[] v = pairAttr(a, "size");
		// Truncated after scaling: size=33,50 with sx 1.5 gives fixedW 49.
		fixedW = (int) (v[0] * sx);
		fixedH = (int) (v[1] * sy);
		v = pairAttr(a, "at");
		posX = (int) (v[0] * sx);
		posY = (int) (v[1] * sy);
		String anc = a.get("anc");
		// An anc value of any length other than two is ignored, and the defaults stay.
		if (anc != null && anc.length() == 2) {
			anchorX = anc.charAt(0);
			anchorY = anc.charAt(1);
		}
		int pad = intAttr(a, "pad", 0);
		padX = (int) (pad * sx);
		padY = (int) (pad * sy);
	}

	protected static int intAttr(Map<String, String> a, String key, int def) {
		String v = a.get(key);
		// A value that is not a whole number throws NumberFormatException out of the layout load.
		return v == null ? def : Integer.parseInt(v);
	}

	private static int[] pairAttr(Map<String, String> a, String key) {
		String v = a.get(key);
		// A missing pair reads as 0,0, which means wrap for size and the origin for at.
		if (v == null)
			return new int[2];
		int comma = v.indexOf(',');
		// The value must hold a comma; without one, substring throws.
		return new int[] { Integer.parseInt(v.substring(0, comma)), Integer.parseInt(v.substring(comma + 1)) };
	}

	protected void measure() {
		// Worked example: content 80 wide with padX 4 gives 88, a 100-wide background raises it to
		// 100, and fixedW 120 overrides both.
		int cw = contentWidth() + 2 * padX;
		int ch = contentHeight() + 2 * padY;
		if (bgImage != null) {
			cw = Math.max(cw, bgImage.getWidth());
			ch = Math.max(ch, bgImage.getHeight());
		}
		// Only bgImage counts here; selectionBgImage never widens the control.
		w = fixedW > 0 ? fixedW : cw;
		h = fixedH > 0 ? fixedH : ch;
	}

	void paintControl(Canvas canvas, Paint paint) {
		if (!visible)
			return;
		// The colour is saved because both the fill and the border change it.
		int color = paint.getColor();
		canvas.save();
		// Everything after this draws in the control's own coordinates, and Container.paint relies
		// on it, so each child's x and y add to its parent's.
		canvas.translate(x, y);
		if (bgColor != 0) {
			paint.setColor(bgColor);
			canvas.drawRect(0, 0, w, h, paint);
			paint.setColor(color);
		}
		// The selection background replaces the normal one only while pressed or selected, and
		// only if it is set.
		Bitmap bg = isHighlighted() && selectionBgImage != null ? selectionBgImage : bgImage;
		if (bg != null) {
			// Stretched only when both sizes are fixed; otherwise drawn at its own size and
			// centred, and measure has made it fit on any wrapped axis.
			if (fixedW > 0 && fixedH > 0)
				GraphicsUtil.drawScaledBitmap(bg, 0, 0, w, h, 0, canvas, paint);
			else
				canvas.drawBitmap(bg, (w - bg.getWidth()) >> 1, (h - bg.getHeight()) >> 1, paint);
		}
		paint(canvas, paint);
		// The border is drawn after the content so it stays on top; style and stroke width are put
		// back so later drawing is unaffected.
		if (isHighlighted() && borderThickness > 0) {
			Paint.Style style = paint.getStyle();
			float stroke = paint.getStrokeWidth();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(borderThickness);
			paint.setColor(0xFFFFFFFF);
			canvas.drawRect(0, 0, w, h, paint);
			paint.setStyle(style);
			paint.setStrokeWidth(stroke);
		}
		canvas.restore();
		paint.setColor(color);
	}

	/** The selectable control under (px, py), given relative to the parent, or null. */
	Control hit(int px, int py) {
		if (!visible || !selectable)
			return null;
		// Example: the point (50, 20) in the parent, with x 40, y 10 and w and h 20, becomes (10,
		// 10), which is inside.
		px -= x;
		py -= y;
		return px >= 0 && py >= 0 && px < w && py < h ? this : null;
	}

	/** Touch forwarding, with coordinates relative to the control. action 0 press, 1 drag, 2 release. */
	protected void pointerAt(int action, int px, int py) {
	}

	/** A completed tap: an action (0, then 4) for the root's EventManager. */
	protected void tapped(ScrollableContainer root) {
		// Two events per tap, each delivered in order when the root next runs paintUI.
		fire(0, root);
		fire(4, root);
	}

	protected final void fire(int eventId, ScrollableContainer root) {
		// Queued rather than delivered at once, so handlers run on the painting thread.
		EventQueue.getInstance().add(new Event(eventId, this, root));
	}
}
