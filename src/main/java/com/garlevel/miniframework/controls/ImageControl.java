/*
 * Sizes and draws a single bitmap through shownIcon, so a subclass that swaps the bitmap changes
 * the measured size and the drawing together.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.ResourceManager;

import java.util.Map;

/**
 * An icon centred on the control's background.
 */
public class ImageControl extends Control {

	protected Bitmap icon;

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	@Override
	protected void readAttributes(Map<String, String> a, float sx, float sy) {
		super.readAttributes(a, sx, sy);
		// The slot comes from the icon key; a missing key looks up slot -1.
		icon = ResourceManager.getInstance().getImageResource(intAttr(a, "icon", -1));
	}

	protected Bitmap shownIcon() {
		return icon;
	}

	@Override
	protected int contentWidth() {
		Bitmap i = shownIcon();
		return i == null ? 0 : i.getWidth();
	}

	@Override
	protected int contentHeight() {
		Bitmap i = shownIcon();
		return i == null ? 0 : i.getHeight();
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		Bitmap i = shownIcon();
		if (i != null)
			canvas.drawBitmap(i, (w - i.getWidth()) >> 1, (h - i.getHeight()) >> 1, paint);
	}
}
