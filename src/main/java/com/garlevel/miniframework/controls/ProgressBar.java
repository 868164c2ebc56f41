/*
 * Draws the progress image centred in the control and clips it on the right to the fraction
 * currentProgress / maxProgress, so the bar fills from the left. The background drawn by
 * paintControl shows in the clipped-off part. The wrapped size is the progress image's size.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.ResourceManager;

import java.util.Map;

/**
 * The progress image over the background, shown from the left up to current/max of its width.
 */
public class ProgressBar extends Control {

	private Bitmap progressImage;
	private int maxProgress, currentProgress;

	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
	}

	public void setCurrentProgress(int currentProgress) {
		this.currentProgress = currentProgress;
	}

	public void setProgressImage(Bitmap progressImage) {
		this.progressImage = progressImage;
	}

	@Override
	protected void readAttributes(Map<String, String> a, float sx, float sy) {
		super.readAttributes(a, sx, sy);
		progressImage = ResourceManager.getInstance().getImageResource(intAttr(a, "prog", -1));
	}

	@Override
	protected int contentWidth() {
		return progressImage == null ? 0 : progressImage.getWidth();
	}

	@Override
	protected int contentHeight() {
		return progressImage == null ? 0 : progressImage.getHeight();
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// A maximum of zero or less draws nothing, which also keeps the division below from
		// dividing by zero.
		if (progressImage == null || maxProgress <= 0)
			return;
		// Clamped, so values out of range show an empty or a full bar.
		int cur = Math.max(0, Math.min(currentProgress, maxProgress));
		int iw = progressImage.getWidth(), ih = progressImage.getHeight();
		int px = (w - iw) >> 1, py = (h - ih) >> 1;
		canvas.save();
		// Example: a 200-wide image at 30 of 120 keeps 200 * 30 / 120 = 50 pixels; integer
		// division rounds down.
		canvas.clipRect(px, py, px + iw * cur / maxProgress, py + ih);
		canvas.drawBitmap(progressImage, px, py, paint);
		// restore undoes the clip so later drawing is unaffected.
		canvas.restore();
	}
}
