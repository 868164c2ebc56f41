/*
 * Animates a translucent currency icon along a straight line and removes it from the caller's
 * vector once it has passed its target. Each paintHeart draws the icon at the line's current pixel
 * while it is still below the final y. Unless TempleParadiseDashCanvas.hideNotifyCalled is set,
 * paintHeart then advances the line through update. The image is loaded lazily on first paint.
 */
package com.garlevel.templeparadiserun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.templeparadiserun.helper.SoundManager;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.LineCoordinets;
import com.garlevel.util.Util;

import java.util.Vector;

public class MovingStar {

	/**
	 * Static, and recomputed by every constructor, so all stars share one speed.
	 */
	public static int STAR_MOVING_SPEED = Util.getScaleValue(15, Constant.yScale);
	LineCoordinets line = new LineCoordinets();

	private Bitmap imgHeart = null;

	public MovingStar(int fromX, int fromY, int toX, int toY) {
		STAR_MOVING_SPEED = Util.getScaleValue(15, Constant.yScale);
		line.setLineParameters(fromX, fromY, toX, toY);

	}

	public void load() {
		// Scales the big currency image to the small currency image's height and width.
		imgHeart = GraphicsUtil.getResizedBitmap(Constant.IMG_CURRENCY_BIG , Constant.IMG_CURRENCY_SMALL.getHeight(), Constant.IMG_CURRENCY_SMALL.getWidth());
	}

	public void paintHeart(Canvas canvas, Vector stars, Paint paint) {
		if (imgHeart == null) {
			load();
		}
		int x = line._iCurrentPixelX;
		int y = line._iCurrentPixelY;

		int tempAlpha = paint.getAlpha();
		// The caller's alpha is saved and restored around the draw, so other drawing with this
		// paint is unaffected.
		paint.setAlpha(136);
		if (line._iCurrentPixelY > line.getiFinalY()) {
			canvas.drawBitmap(imgHeart, x, y, paint);
		}

		paint.setAlpha(tempAlpha);

		if (TempleParadiseDashCanvas.hideNotifyCalled) {
			return;
		}

		update(stars);

	}

	public void paintMedal(Canvas canvas, ImageLoadInfo instance, Paint paint) {

	}

	public void update(Vector stars) {
		line.UpdateLinePixels(TempleParadiseDashEngine.getInstance().getOptimizedValue(STAR_MOVING_SPEED));

		// Once the current y has passed above the final y, the star plays sound 9 and drops itself
		// from stars.
		if (line._iCurrentPixelY < line.getiFinalY()) {
			SoundManager.getInstance().playSound(9);
			stars.removeElement(this);

		}

	}

}
