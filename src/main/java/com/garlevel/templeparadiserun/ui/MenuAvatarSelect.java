/*
 * Runs the character picker screen: its layout is loaded from a menu file, and the Honey and Boney
 * portrait controls are shown or hidden to match Constant.IS_HONEY_CHAR. Confirming logs the
 * choice. A character with no flag yet in GlobalStorage gets its flag written and opens the
 * MenuKittyStart overlay by raising isMenuKittyStart; a character already flagged skips ahead to
 * the challenges state. While isMenuKittyStart is true, Paint draws the overlay on top of this
 * screen and presses and releases go to the overlay instead. load must run before reset, Paint or
 * the pointer methods, because it creates the container and the two portrait controls they use.
 */
package com.garlevel.templeparadiserun.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.CustomAnalytics;
import com.garlevel.fontstyle.FontStyleGenerator;
import com.garlevel.gtantra.GTantra;
import com.garlevel.honeybunny.run.TempleParadiseRunActivity;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.templeparadiserun.helper.SoundManager;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Util;

public class MenuAvatarSelect{

	private static MenuAvatarSelect instance;
	private ScrollableContainer menuAvatarContainer;
	/**
	 * True while the MenuKittyStart overlay is up; MenuKittyStart.select1stLevel clears it to hand
	 * drawing and input back to this screen.
	 */
	public boolean isMenuKittyStart = false;
	/**
	 * Cached copies of the GlobalStorage flags; once a stored key is seen they go true and nothing
	 * in this class sets them back to false except load.
	 */
	boolean isHoneySaved = false;
	boolean isBunnySaved = false;

	private MenuAvatarSelect() {
	}

	public static MenuAvatarSelect getInstance() {
		if (instance == null) {
			instance = new MenuAvatarSelect();
		}
		return instance;
	}

	ImageControl controlHoney;
	ImageControl controlBoney;

	public void load() {

		// Cleared first so the cache reflects only what storage holds now, then refreshed from
		// storage by the two checks below.
		isHoneySaved = false;
		isBunnySaved = false;
		isHoneySaved();
		isBunnySaved();
		// The overlay is loaded here so it is ready whenever selectBack raises isMenuKittyStart.
		MenuKittyStart.getInstance().load();

		// Both copies are scaled to 105% of the source size, so a 200 by 100 image becomes 210 by
		// 105 after the int cast.
		Bitmap creamBox = Util.resizeImageWithTransperency(Constant.IMG_BG_CREAM_BOX.getImage(), (int) (1.05f * Constant.IMG_BG_CREAM_BOX.getWidth()), (int) (1.05f * Constant.IMG_BG_CREAM_BOX.getHeight()));
		Bitmap button = Util.resizeImageWithTransperency(Constant.IMG_BUTTON_GREEN.getImage(), (int) (1.05f * Constant.IMG_BUTTON_GREEN.getWidth()), (int) (1.05f * Constant.IMG_BUTTON_GREEN.getHeight()));
		// ResourceManager slots are filled before loadContainer runs, so they are in place while
		// the layout is built; slots 3 and 9 hold the enlarged copies made above.
		ResourceManager.getInstance().setFontResource(0, Constant.HEADER_FONT);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BG_BLUE_BOX.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_STRIP_BLUE_BOX.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_BG_CREAM_BOX.getImage());
		ResourceManager.getInstance().setImageResource(3, creamBox);
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_HONEY.getImage());
		ResourceManager.getInstance().setImageResource(5, Constant.IMG_BONEY.getImage());
		
		
		ResourceManager.getInstance().setImageResource(6, Constant.IMG_TICK.getImage());
		ResourceManager.getInstance().setImageResource(7, Constant.IMG_BUTTON_GREEN.getImage());

		ResourceManager.getInstance().setImageResource(8, Constant.IMG_BACK_ICON.getImage());
		ResourceManager.getInstance().setImageResource(9, button);
		try {

			// The layout is given 640 by 360 alongside the real screen size.
			menuAvatarContainer = com.garlevel.miniframework.Util.loadContainer(GTantra.getFileByteData("/MenuSelectAvatar.menuex", TempleParadiseRunActivity.getInstance()), 640, 360, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, true);
			controlHoney = (ImageControl) com.garlevel.miniframework.Util.findControl(menuAvatarContainer,9);
			controlBoney = (ImageControl) com.garlevel.miniframework.Util.findControl(menuAvatarContainer,10);
		
			TextControl tv = (TextControl) com.garlevel.miniframework.Util.findControl(menuAvatarContainer, 3);
			tv.setPallate(FontStyleGenerator.COLOR_ID_WHITE_TITTLE_50);
			tv.setSelectionPallate(FontStyleGenerator.COLOR_ID_WHITE_TITTLE_50);
			
			
			tv = (TextControl) com.garlevel.miniframework.Util.findControl(menuAvatarContainer, 12);
			tv.setPallate(FontStyleGenerator.COLOR_ID_WHITE_40);
			tv.setSelectionPallate(FontStyleGenerator.COLOR_ID_WHITE_40);
			// Runs after both portrait controls are found, since reset calls setVisible on them.
			reset();
			menuAvatarContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					// Event id 4 comes from sources 5 and 6, which pick a character and refresh
					// the portraits, and from source 12, which confirms the choice.
					if (event.getEventId() == 4) {
						if (event.getSource().getId() == 5) {
							SoundManager.getInstance().playSound(9);

							Constant.IS_HONEY_CHAR = true;
							
							SoundManager.getInstance().playSoundAvtarSelection();
							
							MenuAvatarSelect.this.reset();
						}
						if (event.getSource().getId() == 6) {
							SoundManager.getInstance().playSound(9);
							Constant.IS_HONEY_CHAR = false;
							
							SoundManager.getInstance().playSoundAvtarSelection();
							
							MenuAvatarSelect.this.reset();
						}

						if (event.getSource().getId() == 12) {
							MenuAvatarSelect.this.selectBack();
						}
						TempleParadiseDashCanvas.hideNotifyCalled = false;
					} else if (event.getEventId() == 2) {
				if(event.getSource().getId() == 9){
					SoundManager.getInstance().playSound(9);
					SoundManager.getInstance().soundSwitchToggle();
					
				}else{
					SoundManager.getInstance().playSound(9);
					SoundManager.getInstance().bgSoundSwitchToggle();
				}
				
				
			}

					// Runs after every event, whatever its id or source.
					ResourceManager.getInstance().clear();
				}

			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Logs the current character, then decides where confirming leads. When isMenuAvatarShow is
	 * set, the chosen character is written to storage once and the start overlay opens. Otherwise,
	 * a character not yet saved is saved and opens the overlay. A saved character goes straight to
	 * game state 8.
	 */
	public void selectBack() {
		if (Constant.IS_HONEY_CHAR) {
			CustomAnalytics.AVATAR_SELECTED("Honey");
		} else {
			CustomAnalytics.AVATAR_SELECTED("Bunny");
		}
		SoundManager.getInstance().playSound(9);
		if (TempleParadiseDashCanvas.getInstance().isMenuAvatarShow) {

			if (!Constant.IS_HONEY_CHAR) {
				if (GlobalStorage.getInstance().getValue("isBunnySaved") == null) {
					isBunnySaved = true;
					GlobalStorage.getInstance().addValue("isBunnySaved", true);
				}
			} else {

				if (GlobalStorage.getInstance().getValue("isHoneySaved") == null) {
					isHoneySaved = true;

					GlobalStorage.getInstance().addValue("isHoneySaved", true);
				}
			}
			
			MenuKittyStart.getInstance().reset();

			isMenuKittyStart = true;
		} else {

			// isBunnySaved() reads storage, so this branch is taken only for an unflagged
			// character. For example, confirming Bunny the first time writes the key and opens the
			// overlay; confirming Bunny again falls through to the last branch.
			if (!isBunnySaved() && !Constant.IS_HONEY_CHAR) {
				if (GlobalStorage.getInstance().getValue("isBunnySaved") == null) {
					isBunnySaved = true;
					GlobalStorage.getInstance().addValue("isBunnySaved", true);
				}

				MenuKittyStart.getInstance().reset();
				isMenuKittyStart = true;
			} else if (!isHoneySaved() && Constant.IS_HONEY_CHAR) {
				if (GlobalStorage.getInstance().getValue("isHoneySaved") == null) {
					isHoneySaved = true;

					GlobalStorage.getInstance().addValue("isHoneySaved", true);
				}

				MenuKittyStart.getInstance().reset();
				isMenuKittyStart = true;
			} else {
                // Level mode is switched off before the state change, the same two steps
                // MenuKittyStart.select1stLevel takes on its non-first-run path.
                TempleParadiseDashEngine.getInstance().levelGenerator.setInLevelMode(false);
				TempleParadiseDashCanvas.getInstance().setGameState(Constant.STATE_CHALLENGS_UNLOAD);
			}
		}
		
	}

	public void unload() {

		menuAvatarContainer.cleanup();
	}

	/**
	 * Sets the cached field when the stored key exists, but never clears it when the key is
	 * missing.
	 */
	public boolean isHoneySaved() {
		Object value = GlobalStorage.getInstance().getValue("isHoneySaved");
		if (value != null) {
			isHoneySaved = true;
		}
		return isHoneySaved;
	}

	public boolean isBunnySaved() {

		Object value = GlobalStorage.getInstance().getValue("isBunnySaved");
		if (value != null) {
			isBunnySaved = true;
		}
		return isBunnySaved;
	}

	/**
	 * Exactly one portrait is visible at a time, and the container is realigned after the change.
	 */
	public void reset() {
		if (Constant.IS_HONEY_CHAR) {
			controlHoney.setVisible(true);
			controlBoney.setVisible(false);
		} else {
			controlHoney.setVisible(false);
			controlBoney.setVisible(true);
		}

		com.garlevel.miniframework.Util.reallignContainer(menuAvatarContainer);

	}

	


	public void Paint(Canvas canvas, Paint paint) {
		menuAvatarContainer.paintUI(canvas, paint);
		// The overlay is drawn after the picker so it appears on top.
		if (isMenuKittyStart) {
			MenuKittyStart.getInstance().Paint(canvas, paint);
		}
		
	}

	public void pointerPressed(int x, int y) {

		if (isMenuKittyStart) {
			MenuKittyStart.getInstance().pointerPressed(x, y);
		} else {
			menuAvatarContainer.pointerPressed(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		if (isMenuKittyStart) {
			MenuKittyStart.getInstance().pointerReleased(x, y);
		} else {
			menuAvatarContainer.pointerReleased(x, y);
		}
	}

	public void pointerDragged(int x, int y) {
	}

}
