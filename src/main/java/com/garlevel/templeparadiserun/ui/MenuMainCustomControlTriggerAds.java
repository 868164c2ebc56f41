/*
 * Runs a menu control that plays one of three animations from a shared clip group. It draws only
 * while AppOnTriggerAds reports an ad ready for display, and a tap opens that ad. The clip group,
 * the animations, the size, the chosen index and the press flag are all static, so every instance
 * shares them, and callers can use the static paint and pointer methods without an instance. The
 * first constructor call loads the group, and reset picks which clip plays.
 */
package com.garlevel.templeparadiserun.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.AppOnTriggerAds;
import com.garlevel.animlib.ENAnimation;
import com.garlevel.animlib.ENAnimationGroup;
import com.garlevel.animlib.ENUtil;
import com.garlevel.animlib.ImagePack;
import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.templeparadiserun.helper.SoundManager;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Util;

public class MenuMainCustomControlTriggerAds extends CustomControl{

	private static ENAnimationGroup group;
	private static ENAnimation playStarAnim, playStarAnim1, playStarAnim2;
	/**
	 * Index of the clip to draw, picked at random by reset; values 0 and 1 select the first two
	 * clips and any other value selects the third.
	 */
	private static int counter;
	public int identifier;

	public int id;
	/**
	 * Taken from image 0 of the loaded pack and shared by all instances as both the preferred size
	 * and the touch box.
	 */
	static int width;
	static int height;

	public MenuMainCustomControlTriggerAds(int id, int identifier) {
		this.id = id;
		this.identifier = identifier;
		load();
		reset();
		setBorderThickness(0);
	}

	public void load() {

		// Loads only once; later instances reuse the static group and clips, and an exception here
		// is printed and leaves them unset.
		if (group == null) {
			try {

				byte[] data = ENUtil.getFileByteData("/sponsor_ad.clips", GameActivity.getInstance());
				group = ENUtil.loadAnimationGroup(data);
				byte[] byteData = GTantra.getFileByteData("/sponsor_ad.modules", GameActivity.getInstance());
				ImagePack imagePack = new ImagePack();
				imagePack.load(byteData, (int) (ImagePack.perY - 100), (int) (ImagePack.perY - 100));
				group.setImagePack(imagePack);
				group.port((int) (ImagePack.perY - 100), (int) (ImagePack.perY - 100));
				// Each clip is cloned, so resetting or advancing these copies does not touch the
				// group's originals.
				playStarAnim = group.getAnimation(0).clone();
				playStarAnim1 = group.getAnimation(1).clone();
				playStarAnim2 = group.getAnimation(2).clone();

				Bitmap image = group.getImagePack().getImage(0);
				width = image.getWidth();
				height = image.getHeight();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Depends on load having filled the three clips, and rewinds each of them along with picking a
	 * new index.
	 */
	public static void reset() {
		counter = Util.getRandomNumber(0, 3);
		playStarAnim.reset();
		playStarAnim1.reset();
		playStarAnim2.reset();

	}

	
	public static void onButtonClick(){
		SoundManager.getInstance().playSound(9);

		if (AppOnTriggerAds.getInstance().isTriggerAvaibleForDisplay()) {

			AppOnTriggerAds.getInstance().showTriggerAds();
		}
	}
	@Override
	public void paint(Canvas canvas, Paint paint) {
		if(!AppOnTriggerAds.getInstance().isTriggerAvaibleForDisplay()){
			return;
		}
		
		// Halving the size draws the clip centred in the control; a 120 by 80 image is drawn at
		// (60, 40).
		int x = width >> 1;
		int y = height >> 1;
		AppOnTriggerAds.getInstance().isTriggerAvaibleForDisplay();

		switch (counter) {
		case 0:
			playStarAnim.render(canvas, x, y, group, paint, true);
			break;
		case 1:
			playStarAnim1.render(canvas, x, y, group, paint, true);
			break;
		case 2:
			playStarAnim2.render(canvas, x, y, group, paint, true);
			break;

		default:
			playStarAnim2.render(canvas, x, y, group, paint, true);
			break;
		}
	}

	public static boolean isPressed = true;

	/**
	 * x and y are the top-left corner; half the size is added, so (10, 20) with a 120 by 80 image
	 * draws at (70, 60).
	 */
	public static void paint(int x, int y, Canvas canvas, Paint paint) {

		int centerX = width >> 1;
		int centerY = height >> 1;
		x = x + centerX;
		y = y + centerY;
		if(!AppOnTriggerAds.getInstance().isTriggerAvaibleForDisplay()){
			return;
		}
		switch (counter) {
		case 0:
			playStarAnim.render(canvas, x, y, group, paint, true);
			break;
		case 1:
			playStarAnim1.render(canvas, x, y, group, paint, true);
			break;
		case 2:
			playStarAnim2.render(canvas, x, y, group, paint, true);
			break;

		default:
			playStarAnim2.render(canvas, x, y, group, paint, true);
			break;
		}

	}

	boolean isPointerPress = false;

	@Override
	public void callpointerPressed(int x, int y) {

	}

	@Override
	public void callpointerDragged(int x, int y) {

	}

	@Override
	public void callpointerRealease(int x, int y) {
	}

	/**
	 * The flag is cleared first and set again only when the press lands inside the box that starts
	 * at the offset.
	 */
	public static void pointerPressed(int offsetx, int offsety, int x, int y) {
		isPressed = false;
		
		if(Util.isInRect(offsetx,offsety, width, height, x, y)) {
			isPressed = true;
		}
	}

	public static void pointerReleased(int offsetx, int offsety, int x, int y) {

		// The ad opens only when both the press and the release fall inside the box, and the flag
		// is cleared afterwards either way.
		if (isPressed) {
			
			
			if(Util.isInRect(offsetx,offsety, width, height, x, y)) {
				onButtonClick();
			}
		}
		isPressed = false;
		
	}
	
	@Override
	public int getPreferredWidth(){
		return width;
	}
	@Override
	public int getPreferredHeight(){
		return height;

	}
/**
 * The id argument is not used; every instance reports the same shared size.
 */
public static int getWidth(int id){
		return width;
	}
	public static int getHeight(int id){
		return height;

	}
	@Override
	public int getClassCode() {
		return 0;
	}
	

}
