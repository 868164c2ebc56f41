/*
 * Win screen that shows the mode name and a message and offers share and close buttons. The first
 * time it is painted after activation it plays a random win voice. The static active flag is
 * switched through setIsMenuWinKittyActive, which also disables ads while the screen is active and
 * enables them when it closes. load fills resource slots, builds and styles the container, calls
 * reset and installs the event handler. Paint and the pointer methods forward to the container.
 */
package com.garlevel.templeparadiserun.ui;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.fontstyle.FontStyleGenerator;
import com.garlevel.gtantra.GTantra;
import com.garlevel.honeybunny.run.TempleParadiseRunActivity;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.templeparadiserun.helper.SoundManager;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Util;

public class MenuWinKitty {

	private ScrollableContainer menuWinKittyContainer;
	private static MenuWinKitty instance;
	/**
	 * Set to true on activation and consumed by the first Paint call that runs while
	 * GameActivity.wasScreenOn is true.
	 */
	private static boolean isSoundPlay = false;
	ImageControl controlHoney, controlBoney;

	private MenuWinKitty() {
	}

	/**
	 * Deactivating does not clear isSoundPlay. A pending voice stays queued until Paint runs.
	 */
	public static void setIsMenuWinKittyActive(boolean active) {
		isMenuWinKittyActive = active;
		
		if(active){
			GameActivity.getInstance().disableAdvertise();
		}else{
			GameActivity.getInstance().enableAdvertise();
		}

		if (active) {
			isSoundPlay = true;
		}
	}

	public static boolean isMenuWinKittyActive() {
		return isMenuWinKittyActive;
	}

	/**
	 * reset writes this flag directly, without the ad toggling, so activation after reset has to
	 * go through setIsMenuWinKittyActive(true).
	 */
	private static boolean isMenuWinKittyActive = false;

	public static MenuWinKitty getInstance() {
		if (instance == null)
			instance = new MenuWinKitty();
		return instance;
	}

	public void load() {
		
		// Makes sure the shared kitty animations exist. The null guard inside makes a repeated
		// call cheap.
		MenuWinConfity.getInstance().loadkity();

		Util.resizeImageWithTransperency(Constant.IMG_BUTTON_GREEN.getImage(),
				(int) (Constant.IMG_BUTTON_GREEN.getWidth() * 1.05f),
				(int) (Constant.IMG_BUTTON_GREEN.getHeight() * 1.05f));

		// The font and image slots are filled before loadContainer runs.
		ResourceManager.getInstance().setFontResource(0, Constant.HEADER_FONT);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_STRIP_BLUE_BOX.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_BUTTON_GREEN.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_BACK_ICON.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_SMALL_BUTTON.getImage());
		try {
			byte[] containerData = GTantra.getFileByteData("/kitty_win.menuex",
					TempleParadiseRunActivity.getInstance());

			menuWinKittyContainer = com.garlevel.miniframework.Util.loadContainer(containerData, Constant.MASTER_VERSION_WIDTH,
					Constant.MASTER_VERSION_HEIGHT, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, true);
			// The colour is ARGB with alpha 0xDD, so the background of control 0 is mostly opaque.
			com.garlevel.miniframework.Util.findControl(menuWinKittyContainer, 0).setBgColor(0xDD5A1430);

			TextControl score = (TextControl) com.garlevel.miniframework.Util.findControl(menuWinKittyContainer, 3);
			score.setPallate(FontStyleGenerator.COLOR_ID_GRADIENT_WHITE_YELLOW_BORDER_NARANGI_45);
			score.setSelectionPallate(FontStyleGenerator.COLOR_ID_GRADIENT_WHITE_YELLOW_BORDER_NARANGI_45);

			TextControl mode = (TextControl) com.garlevel.miniframework.Util.findControl(menuWinKittyContainer, 4);
			mode.setPallate(FontStyleGenerator.COLOR_ID_GRADIENT_WHITE_TO_BLUE_BORDER_BLUE_40);
			mode.setSelectionPallate(FontStyleGenerator.COLOR_ID_GRADIENT_WHITE_TO_BLUE_BORDER_BLUE_40);

			MultilineTextControl winMessage = (MultilineTextControl) com.garlevel.miniframework.Util.findControl(menuWinKittyContainer,
					10);
			winMessage.setText("That's Amazing. challenge your friends to run more than you");
			winMessage.setPallate(FontStyleGenerator.COLOR_ID_GRADIENT_WHITE_TO_BLUE_BORER_BLUE_30);
			winMessage.setSelectionPallate(FontStyleGenerator.COLOR_ID_GRADIENT_WHITE_TO_BLUE_BORER_BLUE_30);

			reset();

			menuWinKittyContainer.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					// Only event 4 is handled. Source 8 shares and source 9 closes the screen, and
					// both play sound 9. Every event, handled or not, clears the ResourceManager
					// afterwards.
					switch (event.getEventId()) {
					case 4: {

						if (event.getSource().getId() == 8) {
							SoundManager.getInstance().playSound(9);
							share();
						}

						if (event.getSource().getId() == 9) {
							SoundManager.getInstance().playSound(9);
							MenuWinKitty.setIsMenuWinKittyActive(false);
						}

					}
						break;
					}
					ResourceManager.getInstance().clear();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void unload() {
		menuWinKittyContainer.cleanup();
	}

	public void reset() {

		TextControl mode = (TextControl) com.garlevel.miniframework.Util.findControl(menuWinKittyContainer, 4);
		// Outside level mode the label reads "Quick Run". In level mode, easy and medium get their
		// own labels and any other mode shows "Expert".
		if (TempleParadiseDashEngine.getInstance().levelGenerator.isInLevelMode()) {
			if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY)
				mode.setText("Biginner");
			else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM)
				mode.setText("Advance");
			else
				mode.setText("Expert");
		} else
			mode.setText("Quick Run");
		
		isMenuWinKittyActive = false;
		com.garlevel.miniframework.Util.reallignContainer(menuWinKittyContainer);
	}

	public void Paint(Canvas c, Paint p) {
		menuWinKittyContainer.paintUI(c, p);
		if (isSoundPlay && GameActivity.wasScreenOn) {
			isSoundPlay = false;
			// The modulo yields 0, 1 or 2. A result of 1 plays sound 34 only when IS_HONEY_CHAR is
			// set; otherwise it falls through to sound 36. For example, 7 % 3 = 1 with the flag
			// false plays 36.
			int random = Util.getRandomNumber(0, 10) % 3;
			if (random == 1 && Constant.IS_HONEY_CHAR)
				SoundManager.getInstance().playSound(34);
			else if (random == 0)
				SoundManager.getInstance().playSound(35);
			else
				SoundManager.getInstance().playSound(36);
		}
	}

	public void pointerPressed(int x, int y) {
		menuWinKittyContainer.pointerPressed(x, y);
	}

	public void pointerReleased(int x, int y) {
		menuWinKittyContainer.pointerReleased(x, y);
	}

	public void pointerDragged(int x, int y) {
		menuWinKittyContainer.pointerDragged(x, y);
	}

	/**
	 * The message is chosen by the same mode tests as reset. It is sent as a plain-text
	 * ACTION_SEND with a subject line, opened through the system chooser.
	 */
	private void share() {
		String msg = null;
		if (TempleParadiseDashEngine.getInstance().levelGenerator.isInLevelMode()) {
			if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY)
				msg = "Just finished the beginner mode. Try beating me. : https://play.google.com/store/apps/details?id=com.garlevel.honeybunny.run";
			else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM)
				msg = "Just finished the Standard mode. Try beating me. : https://play.google.com/store/apps/details?id=com.garlevel.honeybunny.run";
			else
				msg = "Just finished the Advanced mode. Try beating me. : https://play.google.com/store/apps/details?id=com.garlevel.honeybunny.run";
		} else
			msg = "Just finished the quick run mode. Try beating me. : https://play.google.com/store/apps/details?id=com.garlevel.honeybunny.run";

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Play Honey Bunny Run Game!");
		sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
		GameActivity.getInstance().startActivity(Intent.createChooser(sendIntent, "Share via"));
	}

}
