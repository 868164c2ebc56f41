/*
 * Draws one string with a GFont whose style is set on each use by styledFont, switching font and
 * pallate while the control is pressed or selected. contentWidth and contentHeight measure with
 * the same styled font, so the wrapped size follows whatever state is current when measure runs.
 * Fonts come from ResourceManager slots and may be the same object for many controls.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.ResourceManager;

import java.util.Map;

/**
 * One line of text centred in the control. The pallates are GFont style ids; the selection font,
 * pallate and background are used while the control is pressed or selected.
 */
public class TextControl extends Control {

	protected String text = "";
	protected int pallate, selectionPallate;
	protected GFont font, selectionFont;

	public void setText(String text) {
		// Null is stored as the empty string, so text is never null.
		this.text = text == null ? "" : text;
	}

	public void setPallate(int pallate) {
		this.pallate = pallate;
	}

	public void setSelectionPallate(int selectionPallate) {
		this.selectionPallate = selectionPallate;
	}

	public void setFont(GFont font) {
		this.font = font;
	}

	public void setSelectionFont(GFont selectionFont) {
		this.selectionFont = selectionFont;
	}

	@Override
	protected void readAttributes(Map<String, String> a, float sx, float sy) {
		super.readAttributes(a, sx, sy);
		setText(a.get("text"));
		// Font slot 0 when no font key is given.
		font = ResourceManager.getInstance().getFontResource(intAttr(a, "font", 0));
		// Without sfont, the selection font comes from the same slot as the normal font; without
		// spal, the selection pallate equals pal.
		selectionFont = ResourceManager.getInstance().getFontResource(intAttr(a, "sfont", intAttr(a, "font", 0)));
		pallate = intAttr(a, "pal", 0);
		selectionPallate = intAttr(a, "spal", pallate);
	}

	/** The font to draw with, its style already set for the current state; null when none. */
	protected GFont styledFont() {
		// With no selection font, the normal font is used, but still with the selection pallate
		// while highlighted.
		boolean sel = isHighlighted() && selectionFont != null;
		GFont f = sel ? selectionFont : font;
		if (f != null)
			f.setColor(isHighlighted() ? selectionPallate : pallate);
		return f;
	}

	@Override
	protected int contentWidth() {
		GFont f = styledFont();
		return f == null ? 0 : f.getStringWidth(text);
	}

	@Override
	protected int contentHeight() {
		GFont f = styledFont();
		return f == null ? 0 : f.getFontHeight();
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		GFont f = styledFont();
		// Empty text draws nothing.
		if (f != null && text.length() > 0)
			f.drawString(canvas, text, (w - f.getStringWidth(text)) >> 1, (h - f.getFontHeight()) >> 1, 0, paint);
	}
}
