/*
 * Renders strings with one of two backends, chosen by the constructor: a TrueType Typeface styled
 * through FontStyle paints, or a GTantra sprite set whose frames are indexed by position in the
 * charset. Every method checks glyphs first, so a non-null glyphs always means the bitmap path.
 * The TrueType path applies its first style lazily on the first measurement, so sizes are styled
 * before anything is drawn. drawPage wraps words into lines and draws each through drawString.
 */
package com.garlevel.gtantra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.garlevel.fontstyle.FontStyle;
import com.garlevel.fontstyle.FontStyleGenerator;

/**
 * A font drawn either from a TrueType asset in a FontStyleGenerator style, or from the frames of a
 * sprite file, frame i being the glyph of the i-th character of the charset. Anchors as in
 * GraphicsUtil: (x, y) is the top-left of the text unless HCENTER (16) or VCENTER (256) is set.
 */
public class GFont {

	private Typeface typeface;
	/** Taken from FontStyleGenerator on first use unless setColor comes first. */
	private int firstStyleId;
	private FontStyle style;
	private final Paint fill = new Paint();
	private final Paint border = new Paint();

	private GTantra glyphs;
	private String charset;

	/** A TrueType font from the asset ttfName, in the style of id styleId. */
	public GFont(int styleId, String ttfName, Context context) {
		try {
			// If createFromAsset throws a RuntimeException, the failure is logged and the default
			// typeface is used instead.
			typeface = Typeface.createFromAsset(context.getAssets(), GTantra.getAssetPath(ttfName));
		} catch (RuntimeException e) {
			System.out.println("Problem loading font: " + ttfName);
			typeface = Typeface.DEFAULT;
		}
		firstStyleId = styleId;
	}

	/** A bitmap font from sprite data; the flag (false at the call site) is not read. */
	public GFont(byte[] data, String charset, boolean b) {
		glyphs = new GTantra();
		glyphs.Load(data, true);
		this.charset = charset;
	}

	/** Takes the FontStyleGenerator style of that id; the bitmap font has no styles. */
	public void setColor(int styleId) {
		// Returning early leaves the bitmap font's style null, which is fine because only the
		// TrueType path reads it.
		if (glyphs != null)
			return;
		style = FontStyleGenerator.getInst().getFontStyle(styleId);
		style.apply(fill, border, typeface);
	}

	private void applyFirstStyle() {
		if (style == null)
			setColor(firstStyleId);
	}

	public int getFontHeight() {
		if (glyphs != null) {
			int height = 0;
			// The height is that of the tallest glyph frame in the whole charset, whatever the
			// text.
			for (int i = 0; i < charset.length(); i++)
				height = Math.max(height, glyphs.getFrameHeight(i));
			return height;
		}
		applyFirstStyle();
		Paint.FontMetricsInt metrics = fill.getFontMetricsInt();
		return metrics.descent - metrics.ascent;
	}

	public int getStringWidth(String text) {
		if (glyphs != null) {
			int width = 0;
			for (int i = 0; i < text.length(); i++)
				width += glyphs.getFrameWidth(charset.indexOf(text.charAt(i)));
			return width;
		}
		applyFirstStyle();
		return (int) Math.ceil(fill.measureText(text));
	}

	/** The height of the text's lines. */
	public int getStringHeight(String text) {
		// The -1 limit keeps trailing empty lines, so "a\n" counts as 2 lines.
		return text.split("\n", -1).length * getFontHeight();
	}

	/** The TrueType font draws with its style's own paints; the bitmap font uses paint. */
	public void drawString(Canvas canvas, String text, int x, int y, int anchor, Paint paint) {
		// getStringWidth runs before style is read and applies the first style if none is set, so
		// style is non-null further down.
		x = GraphicsUtil.anchorX(x, getStringWidth(text), anchor);
		y = GraphicsUtil.anchorY(y, getFontHeight(), anchor);
		if (glyphs != null) {
			for (int i = 0; i < text.length(); i++) {
				int frame = charset.indexOf(text.charAt(i));
				// Subtracting the frame's minimum x and y puts its bounding box, not its origin,
				// at the pen, so glyphs sit flush; index -1 draws nothing.
				glyphs.DrawFrame(canvas, frame, x - glyphs.getFrameMinimumX(frame), y - glyphs.getFrameMinimumY(frame), 0,
						paint);
				x += glyphs.getFrameWidth(frame);
			}
			return;
		}
		canvas.save();
		// The style's gradient is laid out from the line top at y = 0.
		canvas.translate(x, y);
		// The baseline lies -ascent below the line top, so with ascent -18 the text is drawn at y
		// 18 in the translated space.
		float baseline = -fill.getFontMetricsInt().ascent;
		if (style.isEnableBorder() && style.isReverseBorderDrawSequence())
			canvas.drawText(text, 0, baseline, border);
		canvas.drawText(text, 0, baseline, fill);
		if (style.isEnableBorder() && !style.isReverseBorderDrawSequence())
			canvas.drawText(text, 0, baseline, border);
		canvas.restore();
	}

	/** Wraps the text at spaces to the box width and draws the lines down from the box top. */
	public void drawPage(Canvas canvas, String text, int x, int y, int width, int height, int anchor, Paint paint) {
		StringBuilder lines = new StringBuilder();
		String line = "";
		for (String word : text.split(" ")) {
			String longer = line.length() == 0 ? word : line + " " + word;
			// A word is never split: one wider than the box stays alone on its line and overflows.
			// At width 100, if "aa bb" measures 110, the line breaks before "bb".
			if (line.length() > 0 && getStringWidth(longer) > width) {
				lines.append(line).append('\n');
				longer = word;
			}
			line = longer;
		}
		String[] rows = lines.append(line).toString().split("\n");
		// With VCENTER the whole block of rows is centred in the box; only the HCENTER bit is
		// passed on, so each row is drawn down from lineY.
		int lineX = (anchor & GraphicsUtil.HCENTER) != 0 ? x + (width >> 1) : x;
		int lineY = (anchor & GraphicsUtil.VCENTER) != 0 ? y + ((height - rows.length * getFontHeight()) >> 1) : y;
		for (String row : rows) {
			drawString(canvas, row, lineX, lineY, anchor & GraphicsUtil.HCENTER, paint);
			lineY += getFontHeight();
		}
	}
}
