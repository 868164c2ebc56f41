/*
 * Shows a progress bar of the currency collected across all levels in the current challenge mode,
 * with an icon and a "collected/total" label. load picks the icon and bar images for the mode and
 * registers them in ResourceManager slots. It then builds the container from the menu data and
 * calls reset, which recomputes the total and refreshes the images, bar maximum, progress and
 * label. Paint and the pointer methods only forward to the container, so load has to succeed
 * before any of them or before reset is called. The chosen images are cached in shared Constant
 * fields.
 */
package com.garlevel.templeparadiserun.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.fontstyle.FontStyleGenerator;
import com.garlevel.gtantra.GTantra;
import com.garlevel.honeybunny.run.TempleParadiseRunActivity;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.ProgressBar;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;

public class MenuProgressBarHeart {

	private static MenuProgressBarHeart instance;
	private ScrollableContainer menuMenuProgressBarHeart;
	private ProgressBar progressBarWin;

	private MenuProgressBarHeart() {
	}

	public static MenuProgressBarHeart getInstance() {
		if (instance == null)
			instance = new MenuProgressBarHeart();
		return instance;
	}

	/**
	 * Hard mode uses gem images, medium uses coin images and any other mode uses heart images.
	 * Each assignment is guarded by a null check, so once IMG_CURRENCY_SMALL and IMG_BAR are set a
	 * later mode change keeps the old images until those fields are cleared.
	 */
	public void loadIMG() {
		if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_HARD) {

			if (Constant.IMG_CURRENCY_SMALL == null) {
				Constant.IMG_GEM_SMALL.loadImage();
				Constant.IMG_CURRENCY_SMALL = Constant.IMG_GEM_SMALL.getImage();
			}
			if (Constant.IMG_BAR == null) {
				Constant.IMG_PROCESS_BAR_GEM.loadImage();
				Constant.IMG_BAR = Constant.IMG_PROCESS_BAR_GEM.getImage();
			}
		} else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {
			if (Constant.IMG_CURRENCY_SMALL == null) {
				Constant.IMG_COIN_SMALL.loadImage();
				Constant.IMG_CURRENCY_SMALL = Constant.IMG_COIN_SMALL.getImage();
			}
			if (Constant.IMG_BAR == null) {
				Constant.IMG_PROCESS_BAR_COIN.loadImage();
				Constant.IMG_BAR = Constant.IMG_PROCESS_BAR_COIN.getImage();
			}
		} else {
			if (Constant.IMG_CURRENCY_SMALL == null) {
				Constant.IMG_HEART_SMALL.loadImage();
				Constant.IMG_CURRENCY_SMALL = Constant.IMG_HEART_SMALL.getImage();
			}
			if (Constant.IMG_BAR == null) {
				Constant.IMG_PROCESS_BAR_HEART.loadImage();
				Constant.IMG_BAR = Constant.IMG_PROCESS_BAR_HEART.getImage();
			}
		}
	}

	public void load() {
		Constant.IMG_PROCESSBAR_BG_BIG.loadImage();
		Constant.IMG_PROCESSBAR_BG.loadImage();
		loadIMG();
		// Font slot 0 and image slots 0 to 3 are filled before loadContainer runs, so they are
		// already in place while the container is built from the menu data.
		ResourceManager.getInstance().setFontResource(0, Constant.HEADER_FONT);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_CURRENCY_SMALL);
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_PROCESSBAR_BG_BIG.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_PROCESSBAR_BG.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_BAR);

		try {
			byte[] containerData = GTantra.getFileByteData("/MenuProgressBarHeart.menuex",
					TempleParadiseRunActivity.getInstance());

			menuMenuProgressBarHeart = Util.loadContainer(containerData, Constant.MASTER_VERSION_WIDTH,
					Constant.MASTER_VERSION_HEIGHT, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, true);

			// Controls 4 and 5 of the loaded menu are cast to ProgressBar and TextControl. A type
			// mismatch throws ClassCastException, which the catch below only prints.
			progressBarWin = (ProgressBar) Util.findControl(menuMenuProgressBarHeart, 4);
			TextControl score = (TextControl) Util.findControl(menuMenuProgressBarHeart, 5);
			score.setPallate(FontStyleGenerator.COLOR_ID_WHITE_BORDER_NARAGI_26);
			score.setSelectionPallate(FontStyleGenerator.COLOR_ID_WHITE_BORDER_NARAGI_26);

			// The maximum is the total plus a tenth of it, using integer division. For example, a
			// total of 250 gives 275. reset sets the same value again after recomputing the total.
			progressBarWin.setMaxProgress(TempleParadiseDashEngine.TOTALE_HEART_IN_ALL_LEVELS
					+ TempleParadiseDashEngine.TOTALE_HEART_IN_ALL_LEVELS / 10);
			reset();

			// Any event coming from the container clears the ResourceManager slots filled above.
			menuMenuProgressBarHeart.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					ResourceManager.getInstance().clear();
				}
			});

		} catch (Exception e) {
			// After a failure only the stack trace is printed, and the fields may stay null for
			// the methods below.
			e.printStackTrace();
		}
	}

	public void unload() {
		menuMenuProgressBarHeart.cleanup();
	}

	/**
	 * The total is recomputed first because the maximum, the progress offset and the label all
	 * depend on it. Control 3 gets the currency icon for the current mode.
	 */
	public void reset() {
		TempleParadiseDashEngine.CalculateTOTALE_HEART_IN_ALL_LEVELS();
		loadIMG();

		progressBarWin.setProgressImage(Constant.IMG_BAR);

		ImageControl imageControl = (ImageControl) Util.findControl(menuMenuProgressBarHeart, 3);
		imageControl.setIcon(Constant.IMG_CURRENCY_SMALL);
		progressBarWin.setMaxProgress(TempleParadiseDashEngine.TOTALE_HEART_IN_ALL_LEVELS
				+ TempleParadiseDashEngine.TOTALE_HEART_IN_ALL_LEVELS / 10);
		// With a total of 250 the tenth is 25. A count of 0 or less shows 0, 100 shows 125 and 300
		// is capped at the full 275. Any positive count below the total is therefore shifted up by
		// that tenth.
		if (TempleParadiseDashEngine.getTOTAL_MODE_WISE_LEVEL_COLLECTED_HEART() <= 0)
			progressBarWin.setCurrentProgress(0);
		else if (TempleParadiseDashEngine.getTOTAL_MODE_WISE_LEVEL_COLLECTED_HEART() < TempleParadiseDashEngine.TOTALE_HEART_IN_ALL_LEVELS) {
			progressBarWin.setCurrentProgress(TempleParadiseDashEngine.getTOTAL_MODE_WISE_LEVEL_COLLECTED_HEART()
					+ TempleParadiseDashEngine.TOTALE_HEART_IN_ALL_LEVELS / 10);
		} else {
			progressBarWin.setCurrentProgress(TempleParadiseDashEngine.TOTALE_HEART_IN_ALL_LEVELS
					+ TempleParadiseDashEngine.TOTALE_HEART_IN_ALL_LEVELS / 10);
		}

		TextControl tscore = (TextControl) Util.findControl(menuMenuProgressBarHeart, 5);
		// The label uses the raw count, which is not capped, so a count of 300 with a total of 250
		// reads "300/250".
		tscore.setText(TempleParadiseDashEngine.getTOTAL_MODE_WISE_LEVEL_COLLECTED_HEART() + "/" + TempleParadiseDashEngine.TOTALE_HEART_IN_ALL_LEVELS);

		// Realignment runs last, after the text and icon have changed.
		Util.reallignContainer(menuMenuProgressBarHeart);
	}

	public void Paint(Canvas c, Paint p) {
		menuMenuProgressBarHeart.paintUI(c, p);
	}

	public void pointerPressed(int x, int y) {
		menuMenuProgressBarHeart.pointerPressed(x, y);
	}

	public void pointerReleased(int x, int y) {
		menuMenuProgressBarHeart.pointerReleased(x, y);

	}

	public void pointerDragged(int x, int y) {
		menuMenuProgressBarHeart.pointerDragged(x, y);
	}

}
