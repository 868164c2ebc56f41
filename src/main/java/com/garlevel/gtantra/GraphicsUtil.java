/*
 * Wraps Canvas calls in helpers that take integer coordinates and an anchor. anchorX and anchorY
 * shift a point left or up by half the size when a centre bit is set, and every bitmap helper goes
 * through them. Helpers that change the canvas matrix save and restore it, and the gradient helper
 * clears its shader afterwards. The fill helpers do leave the paint's style set to FILL.
 */
package com.garlevel.gtantra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Static drawing helpers. Anchors: 0 (or 1, 4) puts (x, y) at the top-left corner, HCENTER at the
 * middle of the width and VCENTER at the middle of the height.
 */
public class GraphicsUtil {

	static final int HCENTER = 16;
	static final int VCENTER = 256;
	/** drawRegion transform that mirrors the image about x, so it spans x - width to x. */
	static final int MIRROR = 8;

	static int anchorX(int x, int width, int anchor) {
		// The shift rounds odd widths down: a 31 px image centred at 100 starts at 85.
		return (anchor & HCENTER) != 0 ? x - (width >> 1) : x;
	}

	static int anchorY(int y, int height, int anchor) {
		return (anchor & VCENTER) != 0 ? y - (height >> 1) : y;
	}

	public static void fillRect(int x, int y, int width, int height, Canvas canvas, Paint paint) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public static void drawRect(int x, int y, int width, int height, Canvas canvas, Paint paint) {
		// The style is saved and put back, so a paint shared with the fill helpers keeps its
		// style.
		Paint.Style style = paint.getStyle();
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + width, y + height, paint);
		paint.setStyle(style);
	}

	/** Corner radius is a quarter of the height. */
	public static void fillRoundRect(int x, int y, int width, int height, Canvas canvas, Paint paint) {
		paint.setStyle(Paint.Style.FILL);
		// A height of 40 gives corners with a 10 px radius both ways, whatever the width.
		canvas.drawRoundRect(new RectF(x, y, x + width, y + height), height >> 2, height >> 2, paint);
	}

	/** Fills the arc of the oval in the box, angles in degrees counter-clockwise from 3 o'clock. */
	public static void fillArc(Canvas canvas, int x, int y, int width, int height, int startAngle, int arcAngle,
			Paint paint) {
		paint.setStyle(Paint.Style.FILL);
		// Canvas angles run clockwise, so both are negated: startAngle 90 with arcAngle 90 fills
		// the top-left quarter.
		canvas.drawArc(new RectF(x, y, x + width, y + height), -startAngle, -arcAngle, true, paint);
	}

	/**
	 * Fills the box with the colours running from its top-left to its bottom-right corner, at the
	 * paint's alpha. The last argument (-1 at the call site) is not read.
	 */
	public static void fillGradientRectDigonal(int x, int y, int width, int height, Canvas canvas, Paint paint,
			int[] colors, int k) {
		// A null positions array spaces the colours evenly along the diagonal of the box.
		paint.setShader(new LinearGradient(x, y, x + width, y + height, colors, null, Shader.TileMode.CLAMP));
		fillRect(x, y, width, height, canvas, paint);
		paint.setShader(null);
	}

	public static void drawBitmap(Canvas canvas, Bitmap bitmap, int x, int y, int anchor) {
		drawBitmap(canvas, bitmap, x, y, anchor, null);
	}

	public static void drawBitmap(Canvas canvas, Bitmap bitmap, int x, int y, int anchor, Paint paint) {
		canvas.drawBitmap(bitmap, anchorX(x, bitmap.getWidth(), anchor), anchorY(y, bitmap.getHeight(), anchor),
				paint);
	}

	/** Transform MIRROR draws the image flipped left to right, spanning x - width to x. */
	public static void drawRegion(Canvas canvas, Bitmap bitmap, int x, int y, int transform, int anchor) {
		canvas.save();
		// Only a transform of exactly MIRROR flips; any other value draws the image unchanged.
		if (transform == MIRROR)
			canvas.scale(-1, 1, x, y);
		drawBitmap(canvas, bitmap, x, y, anchor, null);
		canvas.restore();
	}

	/** Stretches the whole bitmap into the box. */
	public static void drawScaledBitmap(Bitmap bitmap, int x, int y, int width, int height, int anchor,
			Canvas canvas, Paint paint) {
		x = anchorX(x, width, anchor);
		y = anchorY(y, height, anchor);
		// A null source rectangle means the whole bitmap.
		canvas.drawBitmap(bitmap, null, new Rect(x, y, x + width, y + height), paint);
	}

	/** Draws the bitmap with its top-left at (x, y), turned by angle degrees about its centre. */
	public static void paintRoatateImage(Canvas canvas, Bitmap bitmap, int x, int y, int angle, Paint paint) {
		canvas.save();
		// The pivot is the image centre worked out from its top-left, so the image turns in place.
		canvas.rotate(angle, x + (bitmap.getWidth() >> 1), y + (bitmap.getHeight() >> 1));
		canvas.drawBitmap(bitmap, x, y, paint);
		canvas.restore();
	}

	/** A scaled copy; note the height comes before the width. */
	public static Bitmap getResizedBitmap(Bitmap bitmap, int newHeight, int newWidth) {
		return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
	}
}
