/*
 * Sizes and paints one item of the SaveMe screen, chosen by id, and hands the drawing to
 * SaveMe.paintItem with the control's preferred size as the area. Heights and widths come from
 * per-id cases scaled by Constant.yScale and Constant.xScale. The static helpers at the bottom
 * work out a percent scale from a 1280x800 screen and apply it to a pixel value.
 */
package com.garlevel.templeparadiserun.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Settings;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.SaveMe;
import com.garlevel.util.Util;

public class SaveMeCustomControl extends CustomControl {

	public SaveMeCustomControl(int id, int identifier) {
		super();

		this.id = id;
		this.identifier = identifier;
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {

		SaveMe.getInstance().paintItem(canvas, id, identifier, 0, 0, getPreferredWidth(), getPreferredHeight(), paint);
	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public int getPreferredHeight() {
		// Ids 3 and 4 share a height of 35 units, id 6 and any unlisted id get 170, and id 2 takes
		// the green button image's height plus a 10-unit margin.
		switch (id) {
		case 2:
			return Constant.IMG_BUTTON_GREEN.getHeight() + Util.getScaleValue(10, Constant.yScale);

		case 4:
			return Util.getScaleValue(35, Constant.yScale);
		case 6:
			return Util.getScaleValue(170, Constant.yScale);
		case 3:
			return Util.getScaleValue(35, Constant.yScale);

		case 7:
			return Util.getScaleValue(100, Constant.yScale);

		default:
			return Util.getScaleValue(170, Constant.yScale);
		}
	}

	boolean isPointerPress = false;
	public int id;
	public int identifier;
	int width = 0;
	int height = 0;

	@Override
	public int getPreferredWidth() {

		switch (id) {

		case 2:
			return Constant.IMG_BUTTON_GREEN.getWidth() + Util.getScaleValue(10, Constant.xScale);

		case 4:
			// The header font's colour is set to 0 before measuring, and that change stays on the
			// shared font after this call.
			Constant.HEADER_FONT.setColor(0);
			return Constant.HEADER_FONT.getStringWidth(SaveMe.NO_THANKS) + Util.getScaleValue(10, Constant.xScale);

		default: {
			return Constant.SCREEN_WIDTH;
		}
		}
	}

	@Override
	public void callpointerDragged(int x, int y) {

	}

	@Override
	public void callpointerPressed(int x, int y) {

	}

	@Override
	public void callpointerRealease(int x, int y) {

	}

	static public int getScaleValue(int width, int xScale) {
		// Scales the magnitude and then restores the sign, so -50 at scale 20 gives a delta of 10
		// and returns -60; integer division truncates the delta.
		boolean isPositive = (width >= 0 ? true : false);
		width = Math.abs(width);
		int xDelta = xScale * width / 100;
		width += xDelta;
		return (isPositive ? (width) : -(width));
	}

	static public int getScaleX() {
		// Percent difference from a 1280-wide screen: a width of 1920 gives 50 and a width of 960
		// gives -25.
		return (((Settings.SCREEN_WIDTH - 1280) * 100) / 1280);

	}

	static public int getScaleY() {
		return (((Settings.SCREEN_HEIGHT - 800) * 100) / 800);
	}

}
