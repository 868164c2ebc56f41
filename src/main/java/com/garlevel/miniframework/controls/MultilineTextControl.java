/*
 * Wraps the text greedily into lines using the state's styled font, and uses the same lines for
 * size and painting. Measured and drawn layouts therefore agree as long as the state stays the
 * same.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;

import java.util.ArrayList;

/**
 * Text wrapped at word boundaries to the control's layout width, each line centred. The height
 * follows the number of lines.
 */
public class MultilineTextControl extends TextControl {

	private ArrayList<String> lines(GFont f) {
		ArrayList<String> lines = new ArrayList<String>();
		// Wrapping applies only with a fixed width; otherwise the limit is effectively unbounded
		// and everything stays on one line.
		int max = fixedW > 0 ? fixedW - 2 * padX : Integer.MAX_VALUE;
		String line = "";
		for (String word : text.split(" ")) {
			String longer = line.length() == 0 ? word : line + " " + word;
			// A word moves to a new line only when the current line already holds something, so a
			// word wider than max still gets a line of its own. Example: with max 100, words 60
			// and 50 wide and a 10-wide space give "a b" at 120, so b starts line two.
			if (line.length() > 0 && f.getStringWidth(longer) > max) {
				lines.add(line);
				line = word;
			} else {
				line = longer;
			}
		}
		// Empty text yields no lines, so the content height is 0.
		if (line.length() > 0)
			lines.add(line);
		return lines;
	}

	@Override
	protected int contentWidth() {
		GFont f = styledFont();
		int cw = 0;
		if (f != null)
			for (String line : lines(f))
				cw = Math.max(cw, f.getStringWidth(line));
		return cw;
	}

	@Override
	protected int contentHeight() {
		GFont f = styledFont();
		return f == null ? 0 : lines(f).size() * f.getFontHeight();
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		GFont f = styledFont();
		if (f == null)
			return;
		ArrayList<String> lines = lines(f);
		int fh = f.getFontHeight();
		// The block of lines is centred vertically, and each line is centred horizontally.
		int ly = (h - lines.size() * fh) >> 1;
		for (String line : lines) {
			f.drawString(canvas, line, (w - f.getStringWidth(line)) >> 1, ly, 0, paint);
			ly += fh;
		}
	}
}
