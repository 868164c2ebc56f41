/*
 * Holds one lazily created instance that owns preconfigured Paint objects for drawing: plain
 * antialiased paints, translucent overlays, lighting-filter tints, a desaturating color-matrix
 * filter and blurred outer glows. createTintingObjects must run before the getters or red glow
 * methods are used, because most paints stay null until then. The red glow methods share
 * glowBlinkCounter and step it once per call through the colorAlpha ramp, so repeated per-frame
 * calls pulse the glow; resetPaintYellowGlow restarts that ramp. getPaitWhiteTintGlow1 keeps its
 * own counter, which cycles a white lighting filter.
 */
package com.garlevel.templeparadiserun;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.Util;

public class Tint {

	private static Tint instance = null;

	private Paint normalPaint;
	private Paint hdPaint;

	private Paint paintTintGlow = new Paint();
	private Paint paintNormal = new Paint();

	private boolean direction = false;
	private float counterIncrimental = 0.3f;
	/**
	 * Counter for getPaitWhiteTintGlow1; it steps down by 5 from 40 to -40 and then wraps back to
	 * 40.
	 */
	private int counterPaintAlfa = 40;

	private Paint paintWithYellowGlowTint;
	private Paint paintWithRedGlowTint;

	private Paint paintGrayImageTint;
	private ColorMatrixColorFilter grayColorMatrixColorFilter;

	public ColorMatrixColorFilter getGrayColorMatrixColorFilter() {
		return grayColorMatrixColorFilter;
	}

	private Paint paintStandardAlpha;
	private Paint paintLowerAlpha;

	private Paint paintRedTint;
	private Paint paintGreenTint;
	private Paint paintGreyTint;

	/**
	 * 17-step alpha ramp from 100 up to 255 and back, indexed by glowBlinkCounter to make the
	 * glow pulse.
	 */
	public static int[] colorAlpha = { 100, 120, 140, 160, 180, 200, 220, 240,
			255, 240, 220, 200, 180, 160, 140, 120, 100 };

	public static Tint getInstance() {
		if (instance == null) {
			instance = new Tint();
		}
		return instance;
	}

	public void createTintingObjects() {
		hdPaint = new Paint();
		hdPaint.setAntiAlias(true);
		hdPaint.setFilterBitmap(true);
		hdPaint.setDither(true);

		normalPaint = new Paint();
		normalPaint.setAntiAlias(true);
		normalPaint.setFilterBitmap(true);
		normalPaint.setDither(true);

		paintNormal.setAntiAlias(true);
		paintNormal.setFilterBitmap(true);
		paintNormal.setDither(true);

		paintLowerAlpha = new Paint();
		paintLowerAlpha.setAntiAlias(true);
		paintLowerAlpha.setFilterBitmap(true);
		paintLowerAlpha.setDither(true);

		 
		// 0x75000000 is black at alpha 0x75 (117 of 255), giving a fixed translucent dimming
		// paint.
		paintStandardAlpha = new Paint();
		paintStandardAlpha.setColor(0x75000000);

		 
		int color = 0x163E0000;
		paintRedTint = new Paint();
		paintRedTint.setColor(color);
		// LightingColorFilter multiplies each channel by the first color's RGB and then adds the
		// second. Here red is scaled by 0x3E/255 and raised by 0x3E, while green and blue are
		// multiplied by zero, so drawn bitmaps come out in shades of red only.
		paintRedTint.setColorFilter(new LightingColorFilter(color, 0x3E0000));

		 
		color = 0xFF14B714;
		paintGreenTint = new Paint();
		paintGreenTint.setColor(color);
		// Multiplying by 0x14B714 recolors the bitmap toward this green; the added 0x000001
		// reaches only the blue channel.
		paintGreenTint.setColorFilter(new LightingColorFilter(color, 0x1));

		 
		color = 0xFF423C3C;
		paintGreyTint = new Paint();
		paintGreyTint.setColor(color);
		paintGreyTint.setColorFilter(new LightingColorFilter(color, 0x1));
		
		

		 
		paintGrayImageTint = new Paint();
		// The same filter is exposed through getGrayColorMatrixColorFilter, so callers can apply
		// the grayscale to their own paints.
		grayColorMatrixColorFilter = new ColorMatrixColorFilter(
				getGrayColorFilter());
		paintGrayImageTint
				.setColorFilter(grayColorMatrixColorFilter);

		 
		paintWithYellowGlowTint = new Paint();
		paintWithYellowGlowTint.setColor(Color.YELLOW);
		// Blur.OUTER draws the blur only outside the shape's edge and leaves the interior empty,
		// which produces a halo with a 25 pixel radius.
		paintWithYellowGlowTint.setMaskFilter(new BlurMaskFilter(25,
				BlurMaskFilter.Blur.OUTER));

		paintWithRedGlowTint = new Paint();
		paintWithRedGlowTint.setColor(Color.RED);
		
		    
		paintWithRedGlowTint
				.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.OUTER));
	}

	/**
	 * Index into colorAlpha shared by both red glow methods, so interleaving calls to them
	 * advances the pulse faster.
	 */
	private int glowBlinkCounter = 0;

	public void resetPaintYellowGlow() {
		glowBlinkCounter = 0;

	}

	public void PaintYellowGlow(Canvas canvas, int x, int y, int gameX,
			int gameY, int width, int height) {
	}

	public void PaintRedToFrameGlow(Canvas canvas, Bitmap bitmap, int x, int y,
			int scale) {
		// extractAlpha yields a mask bitmap of the source's alpha, so the red blur follows the
		// sprite's outline; a new mask is created on each call.
		paintWithRedGlowTint.setAlpha(colorAlpha[glowBlinkCounter]);
		GraphicsUtil.drawBitmap(canvas, bitmap.extractAlpha(), x, y, scale,
				paintWithRedGlowTint);
		glowBlinkCounter++;
		// The counter wraps after index 16, so the pulse repeats every 17 calls.
		if (glowBlinkCounter >= colorAlpha.length) {
			glowBlinkCounter = 0;

		}
	}

	private static Path path = new Path();

	public void PaintRedGlow(Canvas canvas, int x, int y, int width, int height,
			int unused) {
		paintWithRedGlowTint.setAlpha(colorAlpha[glowBlinkCounter]);

		// clip out the inner area so only the border of the rect glows
		path.reset();
		int padding = Util.getScaleValue(2, Constant.yScale);
		// Left and top move in by one padding, while right and bottom move in by two. Example:
		// with padding 2 on a 100x50 rect at 0,0, the excluded area runs from 2,2 to 96,46.
		path.addRect(x + padding, y + padding, x + width - padding * 2, y
				+ height - padding * 2, Path.Direction.CCW);
		canvas.save();
		// DIFFERENCE removes the inner rectangle from the clip, so the round-rect fill below shows
		// only in the band around it; save and restore keep this clip from affecting later
		// drawing.
		canvas.clipPath(path, Region.Op.DIFFERENCE);
		padding = Util.getScaleValue(1, Constant.yScale);
		RectF rect = new RectF(x + padding, y + padding, x + width
				- (padding << 1), y + height - (padding << 1));
		// The corner radius is width/16, for example 6 for a width of 100.
		canvas.drawRoundRect(rect, (width >> 4), (width >> 4),
				paintWithRedGlowTint);
		canvas.restore();
		glowBlinkCounter++;
		if (glowBlinkCounter >= colorAlpha.length) {
			glowBlinkCounter = 0;

		}
	}

	public Paint getHdPaint() {
		return hdPaint;
	}

	public Paint getNormalPaint() {
		return normalPaint;
	}

	public Paint getPaintGrayImageTint() {
		return paintGrayImageTint;
	}

	public void paintAplha(Canvas canvas, int alpha, Paint paint) {
		int savedAlpha = paint.getAlpha();
		// 0x000000 has zero alpha, so setColor also clears alpha. That is why the caller's alpha
		// is captured first and restored afterwards, while the color itself stays black.
		paint.setColor(0x000000);
		paint.setAlpha(alpha);

		// Covers the whole screen and dims everything drawn before it.
		GraphicsUtil.fillRect(0, 0, Constant.SCREEN_WIDTH,
				Constant.SCREEN_HEIGHT, canvas, paint);
		paint.setAlpha(savedAlpha);

	}

	public void paintAplha(Canvas canvas, int alpha, Paint paint, int x, int y,
			int width, int height) {
		int savedAlpha = paint.getAlpha();
		paint.setColor(0x000000);
		paint.setAlpha(alpha);
		GraphicsUtil.fillRect(x, y, width, height, canvas, paint);
		paint.setAlpha(savedAlpha);
	}

	public void paintRoundAplha(Canvas canvas, int alpha, Paint paint, int x,
			int y, int width, int height, boolean usewidth) {
		int savedAlpha = paint.getAlpha();
		// The corner radius is one eighth of the chosen side; for example, a width of 200 gives
		// 25.
		int round = usewidth ? width >> 3 : height >> 3;
		paint.setColor(0x000000);
		paint.setAlpha(alpha);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		RectF rect = new RectF(x, y, x + width, y + height);
		canvas.drawRoundRect(rect, round, round, paint);
		// After the translucent fill, the same shape is stroked at full alpha to draw an opaque
		// black border. The paint is left in STROKE style with antialiasing on; only its alpha is
		// restored.
		paint.setStyle(Paint.Style.STROKE);
		paint.setAlpha(255);
		rect = new RectF(x, y, x + width, y + height);
		canvas.drawRoundRect(rect, round, round, paint);
		paint.setAlpha(savedAlpha);
	}

	public Paint getPaintBlurObject() {
		// Returns a new translucent blue stroke paint on each call: paint2 copies paint's settings
		// and adds a normal blur of radius 4, which softens the line's edges.
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(Color.argb(100, 51, 153, 255));
		paint.setStrokeWidth(3f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);

		Paint paint2 = new Paint();
		paint2.set(paint);

		paint2.setColor(Color.argb(100, 51, 153, 255));
		paint2.setStrokeWidth(3f);
		paint2.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL));
		return paint2;
	}

	public Paint getPaitWhiteTintGlow1() {
		// The multiply color's RGB is always FFFFFF, so only the add term changes the image: 0x60
		// at ±40, 0x50 at ±30, 0x40 at ±20, 0x30 at ±10 and nothing at 0. At the odd steps, such
		// as 35 or -25, the previous filter stays in place.
		if (counterPaintAlfa == 40 || counterPaintAlfa == -40) {
			paintTintGlow.setColorFilter(new LightingColorFilter(0x05FFFFFF,
					0x606060));
		} else if (counterPaintAlfa == 30 || counterPaintAlfa == -30) {
			paintTintGlow.setColorFilter(new LightingColorFilter(0x08FFFFFF,
					0x505050));
		} else if (counterPaintAlfa == 20 || counterPaintAlfa == -20) {
			paintTintGlow.setColorFilter(new LightingColorFilter(0x10FFFFFF,
					0x404040));
		} else if (counterPaintAlfa == 10 || counterPaintAlfa == -10) {
			paintTintGlow.setColorFilter(new LightingColorFilter(0x11FFFFFF,
					0x303030));
		} else if (counterPaintAlfa == 0) {
			paintTintGlow.setColorFilter(new LightingColorFilter(0x00FFFFFF,
					0x000000));
		}

		counterPaintAlfa -= 5;

		// The values from 40 down to -40 make 17 steps, and -45 wraps to 40, so one brightness
		// cycle spans 17 calls.
		if (counterPaintAlfa < -40) {
			counterPaintAlfa = 40;
		}
		return paintTintGlow;

	}

	public Paint getPaintNormal() {
		return paintNormal;
	}

	public Paint getPaintRedTint() {
		return paintRedTint;
	}

	public Paint getPaintGreenTint() {
		return paintGreenTint;
	}

	public Paint getPaintGreyTint() {
		return paintGreyTint;
	}

	public Paint getPaintStandardAlpha() {
		return paintStandardAlpha;
	}

	public Paint getPaintLowerAlpha() {
		return paintLowerAlpha;
	}

	public static ColorMatrix getGrayColorFilter() {

		ColorMatrix cm = new ColorMatrix();

		// Saturation 0 turns the matrix into a grayscale conversion; adjustBrightness with 0
		// returns without changing it.
		cm.setSaturation(0); 

		adjustBrightness(cm, 0);

		return cm;
	}

	public static void adjustBrightness(ColorMatrix cm, float value) {

		value = cleanValue(value, 100);

		if (value == 0) {

			return;

		}

		// ColorMatrix reads the first 20 values as a 4x5 row-major matrix. Its fifth column adds
		// value to R, G and B, so 20 lightens each channel by 20 out of 255, and alpha is
		// unchanged.
		float[] mat = new float[] { 1, 0, 0, 0, value, 0, 1, 0, 0, value, 0, 0,
				1, 0, value, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1

		};

		cm.postConcat(new ColorMatrix(mat));

	}

	protected static float cleanValue(float p_val, float p_limit) {

		// Clamps to the range from -p_limit to p_limit; for example, 150 with a limit of 100
		// becomes 100.
		return Math.min(p_limit, Math.max(-p_limit, p_val));

	}
}
