/*
 * Draws the win-menu kitty animations, held as statics in MenuWinConfity, at this control's origin
 * and takes no input. The constructor calls reset, which rewinds the main animation and records
 * the size of the group's first image. paint then renders the animations each frame, so
 * MenuWinConfity's animations and image group must exist before the control is drawn.
 */
package com.garlevel.templeparadiserun.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;

public class MenuWinKittyCustomControl extends CustomControl {
	
	int width = 0;
	int height = 0;
	public int id;
	public int identifier;
	public MenuWinKittyCustomControl(int id, int identifier) {
		super();

		this.id = id;
		this.identifier = identifier;
		reset();
		setBorderThickness(0);
	}
	
	/**
	 * Does nothing when MenuWinConfity has no instance, leaving width and height at their earlier
	 * values (0 on construction).
	 */
	public void reset()
	{
		if (MenuWinConfity.getInstance() != null) {
			MenuWinConfity.kittyAnim.reset();
			Bitmap img = MenuWinConfity.groupKitty.getImagePack().getImage(0);
			width = img.getWidth();
			height = img.getHeight();
		}
	}
	
	@Override
	public void paint(Canvas canvas, Paint paint) {
		// In the avatar-selection state the main kitty animation is left out, and only the other
		// two are drawn.
		if (TempleParadiseDashCanvas.getInstance().getGameState() != Constant.STATE_MENU_AVATAR_SELECTION) {
			MenuWinConfity.kittyAnim.render(canvas, 0, 0, MenuWinConfity.groupKitty, paint, true);
		}
		MenuWinConfity.kittyAnim1.render(canvas, 0, 0, MenuWinConfity.groupKitty, paint, true);
		MenuWinConfity.kittyAnim2.render(canvas, 0, 0, MenuWinConfity.groupKitty, paint, true);
	}

	@Override
	public int getPreferredHeight() {
		return 1;
	}

	@Override
	public int getPreferredWidth() {
		return 1;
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

	@Override
	public int getClassCode() {
		return 0;
	}

}
