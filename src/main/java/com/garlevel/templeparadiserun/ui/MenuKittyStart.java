/*
 * Runs the start overlay shown on top of the avatar picker. It loads images and a menu layout,
 * shows a line of text for the chosen character in control 3, and waits for a tap on control 4.
 * select1stLevel then hands control back to the picker by clearing
 * MenuAvatarSelect.isMenuKittyStart. If the canvas flag isMenuAvatarShow is set, it starts the
 * first level in easy mode; otherwise it moves to the challenges unload state with level mode off.
 * MenuAvatarSelect.load calls load here, and MenuAvatarSelect.selectBack calls reset before the
 * overlay is raised, so the text follows the current character.
 */
package com.garlevel.templeparadiserun.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.CustomAnalytics;
import com.garlevel.camera.Camera;
import com.garlevel.fontstyle.FontStyleGenerator;
import com.garlevel.gtantra.GTantra;
import com.garlevel.honeybunny.run.TempleParadiseRunActivity;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.templeparadiserun.helper.SoundManager;
import com.garlevel.util.Util;

public class MenuKittyStart{

	private static MenuKittyStart instance;
	private ScrollableContainer menuKittyStartContainer;

	private MenuKittyStart() {
	}

	public static MenuKittyStart getInstance() {
		if (instance == null) {
			instance = new MenuKittyStart();
		}
		return instance;
	}

	public void load() {
		Constant.IMG_STRIP_BLUE_BOX.loadImage();
		Constant.IMG_BUTTON_GREEN.loadImage();
		Constant.IMG_BACK_ICON.loadImage();
		Constant.IMG_SMALL_BUTTON.loadImage();
		
		// Confetti assets for this overlay are loaded through MenuWinConfity before the container
		// is built.
		MenuWinConfity.getInstance().loadkity();
		
		Util.resizeImageWithTransperency(Constant.IMG_BUTTON_GREEN.getImage(), (int) (1.05f * Constant.IMG_BUTTON_GREEN.getWidth()), (int) (1.05f * Constant.IMG_BUTTON_GREEN.getHeight()));
		
		
		// ResourceManager slots are set before loadContainer runs, so they are in place while the
		// layout is built.
		ResourceManager.getInstance().setFontResource(0, Constant.HEADER_FONT);

		ResourceManager.getInstance().setImageResource(0, Constant.IMG_STRIP_BLUE_BOX.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_BUTTON_GREEN.getImage());

		ResourceManager.getInstance().setImageResource(2, Constant.IMG_BACK_ICON.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_SMALL_BUTTON.getImage());

		try {

			menuKittyStartContainer = com.garlevel.miniframework.Util.loadContainer(GTantra.getFileByteData("/menuKittyStart.menuex", TempleParadiseRunActivity.getInstance()), Constant.MASTER_VERSION_WIDTH, Constant.MASTER_VERSION_HEIGHT, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, true);
			// Control 0 gets a fixed ARGB background colour.
			com.garlevel.miniframework.Util.findControl(menuKittyStartContainer, 0).setBgColor(0xDD5A1430);

			MultilineTextControl multilineTextControl = (MultilineTextControl) com.garlevel.miniframework.Util.findControl(menuKittyStartContainer, 3);
			// reset, called just below, replaces this text with the wording for the current
			// character.
			multilineTextControl.setText("Help Honey as many hearts as possible to impress kitty.");
			multilineTextControl.setPallate(FontStyleGenerator.COLOR_ID_GRADIENT_WHITE_TO_BLUE_BORDER_BLUE_40);
			multilineTextControl.setSelectionPallate(FontStyleGenerator.COLOR_ID_GRADIENT_WHITE_TO_BLUE_BORDER_BLUE_40);

			TextControl textControl = (TextControl) com.garlevel.miniframework.Util.findControl(menuKittyStartContainer, 4);
			textControl.setPallate(FontStyleGenerator.COLOR_ID_WHITE_TITTLE_50);
			textControl.setSelectionPallate(FontStyleGenerator.COLOR_ID_WHITE_TITTLE_50);

			reset();
			menuKittyStartContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					// Only a tap of event id 4 on control 4 does anything; ResourceManager.clear
					// still runs after every event.
					if (event.getEventId() == 4) {
						if (event.getSource().getId() == 4) {

							SoundManager.getInstance().playSound(9);							
							MenuKittyStart.this.select1stLevel();
						} 
					}

					ResourceManager.getInstance().clear();
				}

			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	public void unload() {

		menuKittyStartContainer.cleanup();
	}

	/**
	 * Picks the message by Constant.IS_HONEY_CHAR and realigns the container, since the text
	 * change can alter the layout.
	 */
	public void reset() {
		
		if (Constant.IS_HONEY_CHAR) {
			((MultilineTextControl)com.garlevel.miniframework.Util.findControl(menuKittyStartContainer, 3)).setText("Help Honey collect as many hearts as possible to impress kitty.");
			
		} else {
			((MultilineTextControl)com.garlevel.miniframework.Util.findControl(menuKittyStartContainer, 3)).setText("Help Bunny collect as many hearts as possible to impress kitty.");
		}

		com.garlevel.miniframework.Util.reallignContainer(menuKittyStartContainer);

	}

	public void Paint(Canvas canvas, Paint paint) {
		
		menuKittyStartContainer.paintUI(canvas, paint);
	}

	public void pointerPressed(int x, int y) {
		
			menuKittyStartContainer.pointerPressed(x, y);
		
	}

	public void pointerReleased(int x, int y) {
		menuKittyStartContainer.pointerReleased(x, y);
	}

	public void pointerDragged(int x, int y) {
		menuKittyStartContainer.pointerDragged(x, y);
	}

	

	public void select1stLevel() {
		// Cleared first on both paths, so the picker takes back painting and input whichever way
		// this method goes.
		MenuAvatarSelect.getInstance().isMenuKittyStart = false;
		if (TempleParadiseDashCanvas.getInstance().isMenuAvatarShow) {
			
			MenuAvatarSelect.getInstance().isMenuKittyStart = false;
			TempleParadiseDashCanvas.challangeMode = Constant.CHALLANGE_MODE_EASY;
			// The speed limits are copied from the engine before the camera speed is ported.
			Constant.MAX_GAME_SPEED = TempleParadiseDashEngine.getInstance().getMaxGameSpeed();
			Constant.MIN_GAME_SPEED = TempleParadiseDashEngine.getInstance().getMinGameSpeed();

			Camera.portCameraSpeed();			
			// Passes false to the setter of the flag tested above and in
			// MenuAvatarSelect.selectBack, so a later confirm on the picker goes through its
			// storage-based path.
			TempleParadiseDashCanvas.getInstance().setMenuAvatarShow(false);
			// The gallery index is reset to 0 and then passed as the current level, so play always
			// starts at level 0.
			TempleParadiseDashCanvas.getInstance().chalengsMenu.gallaryScreen.selectedIndex = 0;
			TempleParadiseDashEngine.getInstance().levelGenerator.setCurrentLevel(TempleParadiseDashCanvas.getInstance().chalengsMenu.gallaryScreen.selectedIndex);
			TempleParadiseDashCanvas.getInstance().chalengsMenu.levelSelected();
			CustomAnalytics.GAME_MODE(TempleParadiseDashCanvas.getStrGameMode());
		} else {
            TempleParadiseDashEngine.getInstance().levelGenerator.setInLevelMode(false);
			TempleParadiseDashCanvas.getInstance().setGameState(Constant.STATE_CHALLENGS_UNLOAD);

			
		}
		
	}

}
