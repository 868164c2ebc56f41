/*
 * A menu control that draws the glow image rotating about its position, advancing by ratatingSpeed
 * degrees on every paint call. The preferred width and height are the glow image's size, and the
 * image is loaded again whenever it is found null. Pointer callbacks are no-ops and getClassCode
 * returns 0.
 */
package com.garlevel.templeparadiserun.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.templeparadiserun.Constant;

public class MenuWinGlowEffectCustomControl extends CustomControl{

	public int id;
	public int identifier;

	public MenuWinGlowEffectCustomControl(int id, int identifier) {
		super();
		this.id = id;
		this.identifier = identifier;
		Constant.IMG_EFFECT_GLOW.loadImage();
	}
	
	boolean isPointerPress = false;
	int width = 0;
	int height =0;
	
	int angle = 0;
	int ratatingSpeed = 5;
	@Override
	public void paint(Canvas canvas, Paint paint) {
		if(Constant.IMG_EFFECT_GLOW.isNull()){
			Constant.IMG_EFFECT_GLOW.loadImage();
		}
		// The draw point is offset from x and y by a quarter of the image width and height.
		GraphicsUtil.paintRoatateImage(canvas, Constant.IMG_EFFECT_GLOW.getImage(),
				x+(Constant.IMG_EFFECT_GLOW.getWidth()>>2), y+(Constant.IMG_EFFECT_GLOW.getHeight()>>2), angle, paint);
		// Rotation advances once per frame, so its speed follows the paint rate. At 5 degrees per
		// frame one turn takes 72 frames.
		angle += ratatingSpeed;
		// Resetting to 0 instead of subtracting 360 is exact only while 360 is a multiple of
		// ratatingSpeed.
		if(angle>=360)angle = 0;
	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public int getPreferredWidth() {
		if(Constant.IMG_EFFECT_GLOW.isNull()){
			Constant.IMG_EFFECT_GLOW.loadImage();
		}
		return Constant.IMG_EFFECT_GLOW.getWidth();
	}

	@Override
	public int getPreferredHeight() {
		if(Constant.IMG_EFFECT_GLOW.isNull()){
			Constant.IMG_EFFECT_GLOW.loadImage();
		}
		return Constant.IMG_EFFECT_GLOW.getHeight();
	}


	@Override
	public void callpointerPressed(int xr, int yr) {
		
		

	}

	@Override
	public void callpointerDragged(int xr, int yr) {

	}

	@Override
	public void callpointerRealease(int xr, int yr) {
		
	}

}
