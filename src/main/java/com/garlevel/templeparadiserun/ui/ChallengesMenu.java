/*
 * Drives the challenge level-select screen: it draws a level gallery for the current challenge
 * mode, starts the chosen level, and offers a rewarded-video path once the player is flagged as
 * having entered a level. Three per-mode records are kept in persistent storage through Serilize:
 * unlocked-level counts, watched-ad counters and entered-in-level flags, each always written and
 * read as easy, medium, hard. TempleParadiseDashCanvas.challangeMode decides which of the three
 * values any read or update touches. loadchallagesScreen must run before reset, paint or any
 * pointer method, because it builds the ads container those methods use.
 */
package com.garlevel.templeparadiserun.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.CustomAnalytics;
import com.garlevel.fontstyle.FontStyleGenerator;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.honeybunny.run.TempleParadiseRunActivity;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.templeparadiserun.helper.SoundManager;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Util;
import com.garlevel.util.Serilize;
import com.garlevel.videoads.RewardedVideoAd;
import com.garlevel.videoads.RewardedVideoAdListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ChallengesMenu {

	/**
	 * Right-aligned: screen width minus the trigger's width minus a 5-unit scaled margin; reset
	 * recomputes it the same way.
	 */
	public int xTrigger = Constant.SCREEN_WIDTH - (MenuMainCustomControlTriggerAds.getWidth(1) + (Util.getScaleValue(5, Constant.yScale)));
	public int yTrigger = Util.getScaleValue(5, Constant.yScale);
	/**
	 * Zero means not yet placed; paintSoftKey fills both from the play image size on its first
	 * call.
	 */
	int xPlay = 0, yPlay = 0;
	public GallaryScreen gallaryScreen;
	ScrollableContainer challangeaAdsContainer;
	TextControl watchAdsText;
	private static final String RMS_ENTERD_IN_LEVEL = "RMS_ENTERD_IN_LEVEL";

	/**
	 * Builds a full-screen gallery, then primes the ad counters from storage (the returned count
	 * is discarded) and loads the entered-in-level flags.
	 */
	public ChallengesMenu(String title, String easy, String hard) {
		gallaryScreen = new GallaryScreen(GameActivity.getInstance(), Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		getCounterVideoAds();
		LOAD_ENTERD_IN_LEVEL();
	}
	
	public void reset() {
		
		// watchAdsText and challangeaAdsContainer are assigned only in loadMenuChallangeAdsContainer,
		// which must run before this.
		watchAdsText.setText("Watch ADS: " + getCounterVideoAds() + "/3");
		// The label text has just changed, so the container is re-laid out.
		com.garlevel.miniframework.Util.reallignContainer(challangeaAdsContainer);
		gallaryScreen.reset();
		xTrigger = Constant.SCREEN_WIDTH - (MenuMainCustomControlTriggerAds.getWidth(1) + (Util.getScaleValue(5, Constant.yScale)));
		yTrigger = Util.getScaleValue(5, Constant.yScale);
	}

	/**
	 * Advances unlocking only when the finished index equals the current unlocked count. For
	 * example, with MAX_UNLOCKED_LEVELS 4 and nextSelected 4, it becomes 5 and the current mode's
	 * counter goes up by one. Any other index, such as a replayed earlier level, changes nothing
	 * and writes nothing.
	 */
	public void updateChallange(int nextSelected) {
		if (nextSelected == Constant.MAX_UNLOCKED_LEVELS) {
			Constant.MAX_UNLOCKED_LEVELS = nextSelected + 1;
			if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY){
				Constant.MAX_UNLOACK_LEVEL_EASY++;
			}else if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM){
				Constant.MAX_UNLOACK_LEVEL_MEDIUM++;
			}else{
				Constant.MAX_UNLOACK_LEVEL_HARD++;
			}
			// All three counters are written in this order so loadchallagesScreen can read them
			// back in the same order.
			try {
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				Serilize.serialize(new Integer(Constant.MAX_UNLOACK_LEVEL_EASY), os);
				Serilize.serialize(new Integer(Constant.MAX_UNLOACK_LEVEL_MEDIUM), os);
				Serilize.serialize(new Integer(Constant.MAX_UNLOACK_LEVEL_HARD), os);

				os.flush();
				Util.updateRecord(Constant.CHALLANGE_RMS_NAME, os.toByteArray());
				os.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the ads container first, then restores the per-mode unlock counts. With no stored
	 * record, each mode starts with one level unlocked.
	 */
	public void loadchallagesScreen() {
		loadMenuChallangeAdsContainer();
		byte[] bytes = Util.getRmsData(Constant.CHALLANGE_RMS_NAME);
		if (bytes == null) {
			Constant.MAX_UNLOACK_LEVEL_EASY = 1;
			Constant.MAX_UNLOACK_LEVEL_MEDIUM = 1;
			Constant.MAX_UNLOACK_LEVEL_HARD = 1;
		} else {
			// If deserializing throws, the counts not yet read keep their previous values and the
			// exception is only printed.
			try {
				ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
				Constant.MAX_UNLOACK_LEVEL_EASY = (Integer) Serilize.deserialize(bis, null);
				Constant.MAX_UNLOACK_LEVEL_MEDIUM = (Integer) Serilize.deserialize(bis, null);
				Constant.MAX_UNLOACK_LEVEL_HARD = (Integer) Serilize.deserialize(bis, null);
				bis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY){
			Constant.MAX_UNLOCKED_LEVELS = Constant.MAX_UNLOACK_LEVEL_EASY; 
		}else if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM){
			Constant.MAX_UNLOCKED_LEVELS = Constant.MAX_UNLOACK_LEVEL_MEDIUM;
		}else{
			Constant.MAX_UNLOCKED_LEVELS = Constant.MAX_UNLOACK_LEVEL_HARD;
		}
		// Opens the gallery on the highest unlocked level; for example, 3 unlocked levels select
		// index 2.
		gallaryScreen.selectedIndex = Constant.MAX_UNLOCKED_LEVELS - 1;
		gallaryScreen.loadRequiredImages();
	}

	/**
	 * Registers the font and three images in resource slots 0 to 2 before parsing the layout, so
	 * the loaded container can refer to them by slot.
	 */
	public void loadMenuChallangeAdsContainer() {
		Constant.IMG_CHALLENGE_UNLOCK.loadImage();
		Constant.ICON_VIDEO_ADS.loadImage();
		Constant.IMG_PLAY.loadImage();
		ResourceManager.getInstance().setFontResource(0, Constant.REGULAR_FONT);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BG_YELLOW_BOX.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_CHALLENGE_UNLOCK.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.ICON_VIDEO_ADS.getImage());

		try {
			// The layout is scaled from the master design size to the real screen size.
			challangeaAdsContainer = com.garlevel.miniframework.Util.loadContainer(GTantra.getFileByteData("/Menu_challeges_Ads.menuex", TempleParadiseRunActivity.getInstance()), Constant.MASTER_VERSION_WIDTH, Constant.MASTER_VERSION_HEIGHT, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, true);

			// Controls with ids 6 and 7 come from the layout file; a missing id would fail the
			// cast or the call and drop into the catch.
			TextControl txt  = (TextControl) (com.garlevel.miniframework.Util.findControl(challangeaAdsContainer, 6));
			txt.setPallate(FontStyleGenerator.COLOR_ID_WHITE_32);
			txt.setSelectionPallate(FontStyleGenerator.COLOR_ID_WHITE_32);

			watchAdsText  = (TextControl) (com.garlevel.miniframework.Util.findControl(challangeaAdsContainer, 7));
			watchAdsText.setFont(Constant.REGULAR_FONT);
			watchAdsText.setSelectionFont(Constant.REGULAR_FONT);
			watchAdsText.setPallate(FontStyleGenerator.COLOR_ID_NARANGI_30);
			watchAdsText.setSelectionPallate(FontStyleGenerator.COLOR_ID_NARANGI_30);

			challangeaAdsContainer.setEventManager(new EventManager() {
				public void event(Event e) {
					// Only events with id 4 from the control with id 1 are handled; they play a
					// sound and show a rewarded ad.
					if (e.getEventId() == 4) {
						switch (e.getSource().getId()) {
						case 1:
							SoundManager.getInstance().playSound(9);
							// The listener is replaced before each show, so the reward always
							// reaches this menu's VideoWatchedComplited.
							RewardedVideoAd.getInstance().setListener(new RewardedVideoAdListener() {

								@Override
								public void rewardCoins() {
									VideoWatchedComplited();
								}
							});
							RewardedVideoAd.getInstance().showRewardedAd();
							break;
						}
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when loading threw, so the slots never outlive this method.
		ResourceManager.getInstance().clear();
	}

	/**
	 * Each reward adds one to the current mode's counter without resetting it.
	 */
	public void VideoWatchedComplited() {
		increseCounterVideoAds(false);
		// three watched ads unlock the next level of the current mode
		if (getCounterVideoAds() >= 3) {
			// Points the level generator at the highest unlocked level of the current mode.
			if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY){
				TempleParadiseDashEngine.getInstance().levelGenerator.setCurrentLevel(Constant.MAX_UNLOACK_LEVEL_EASY - 1);
			}else if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM){
				TempleParadiseDashEngine.getInstance().levelGenerator.setCurrentLevel(Constant.MAX_UNLOACK_LEVEL_MEDIUM - 1);
			}else{
				TempleParadiseDashEngine.getInstance().levelGenerator.setCurrentLevel(Constant.MAX_UNLOACK_LEVEL_HARD - 1);
			}
			// The generator moves on only in level mode and only when a next level exists; it then
			// calls updateLevel and steps the current level up by one.
			if (TempleParadiseDashEngine.getInstance().levelGenerator.isInLevelMode()) {
				 if(TempleParadiseDashEngine.getInstance().levelGenerator.isNextLevelThere()){
					TempleParadiseDashEngine.getInstance().levelGenerator.updateLevel();
					TempleParadiseDashEngine.getInstance().levelGenerator.setCurrentLevel(TempleParadiseDashEngine.getInstance().levelGenerator.getCurrentLevel() +1);
				 }
			}
			// Increments again and then resets. For example, a counter of 2 goes to 3 on the first
			// call, then to 4 here, is reset to 0, and the entered-in-level flag is cleared, which
			// hides the ads container.
			increseCounterVideoAds(true);
			CustomAnalytics.REWARDED_VIDEO(TempleParadiseDashEngine.getInstance().levelGenerator.getCurrentLevel() + "", TempleParadiseDashCanvas.challangeMode);
		}
		// The label is refreshed on every reward, whether or not the threshold was reached.
		watchAdsText.setText("Watch ADS: " + getCounterVideoAds() + "/3");
		com.garlevel.miniframework.Util.reallignContainer(challangeaAdsContainer);
	}

	protected void keyPressed(int keyCode, int state) {
	}

	public void unload() {
		gallaryScreen.unload();
	}

	public void paint(Canvas canvas, Paint paint) {
		// setColor below also replaces the paint's alpha, so the caller's alpha is saved and
		// restored after the overlay.
		int alpha = paint.getAlpha();
		GraphicsUtil.drawBitmap(canvas, Constant.BGIMG, 0, 0, 0, null);
		// Translucent colour fill over the whole background image.
		paint.setColor(0x66030086);
		GraphicsUtil.fillRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, canvas, paint);
		paint.setAlpha(alpha);
		gallaryScreen.paint(canvas, paint);
		Constant.SMALLFONT.setColor(0x40);
		int stripX = (Constant.SCREEN_WIDTH >>1) - (Constant.IMG_STRIP_RED_BOX.getWidth()>>1);
		// Puts the mode label just above the gallery: screen centre minus half the gallery box
		// height minus half the strip height.
		int labelY = (Constant.SCREEN_HEIGHT >>1)-(gallaryScreen.blueBoxHeight>>1) - (Constant.IMG_STRIP_RED_BOX.getHeight()>>1);
		if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY){
			// The strip is raised by one sixteenth of its height relative to the text baseline;
			// easy uses the blue strip, the other modes the red one.
			GraphicsUtil.drawBitmap(canvas, Constant.IMG_STRIP_BLUE_BOX.getImage(), stripX, labelY - (Constant.IMG_STRIP_BLUE_BOX.getHeight()>>4), 0, paint);
			Constant.SMALLFONT.drawString(canvas, "Beginner", Constant.SCREEN_WIDTH >> 1, labelY, 20, paint);
		}else if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM){
			GraphicsUtil.drawBitmap(canvas, Constant.IMG_STRIP_RED_BOX.getImage(), stripX, labelY - (Constant.IMG_STRIP_RED_BOX.getHeight()>>4), 0, paint);	
			Constant.SMALLFONT.drawString(canvas, "Standard", Constant.SCREEN_WIDTH >> 1, labelY, 20, paint);

		}else{
			GraphicsUtil.drawBitmap(canvas, Constant.IMG_STRIP_RED_BOX.getImage(), stripX, labelY - (Constant.IMG_STRIP_RED_BOX.getHeight()>>4), 0, paint);	
			Constant.SMALLFONT.drawString(canvas, "Expert", Constant.SCREEN_WIDTH >> 1, labelY, 20, paint);
		}
		Constant.SMALLFONT.setColor(0x21);
		Constant.SMALLFONT.drawString(canvas, "Select Level", Constant.SCREEN_WIDTH >> 1, Constant.HUD_POS_Y << 1, 20, paint);
		paint.setAlpha(alpha);
		paintSoftKey(canvas, paint);

		// The ads container is drawn only while the current mode's entered flag is set; the
		// trigger is drawn after it, on top.
		if (is_ENTERD_IN_LEVEL())
			challangeaAdsContainer.paintUI(canvas, paint);
		MenuMainCustomControlTriggerAds.paint(xTrigger, yTrigger, canvas, paint);
	}

	public void paintSoftKey(Canvas canvas, Paint paint) {
		// The back button sits in the bottom-left corner, with its icon centred inside it.
		GraphicsUtil.drawBitmap(canvas, Constant.IMG_SMALL_BUTTON.getImage(), 0, Constant.SCREEN_HEIGHT - Constant.IMG_SMALL_BUTTON.getHeight(),
				0, null);
		GraphicsUtil.drawBitmap(canvas, Constant.IMG_BACK_ICON.getImage(), ((Constant.IMG_SMALL_BUTTON.getWidth() - Constant.IMG_BACK_ICON
				.getWidth()) >> 1), Constant.SCREEN_HEIGHT - Constant.IMG_SMALL_BUTTON.getHeight()
						+ ((Constant.IMG_SMALL_BUTTON.getHeight() - Constant.IMG_BACK_ICON.getHeight()) >> 1), 0, null);

		if (xPlay == 0) {
			xPlay = Constant.SCREEN_WIDTH - Constant.IMG_PLAY.getWidth();
			yPlay = Constant.SCREEN_HEIGHT - Constant.IMG_PLAY.getHeight();
		}
		GraphicsUtil.drawBitmap(canvas, Constant.IMG_PLAY.getImage(), xPlay, yPlay, 0, null);
		Constant.SMALLFONT.setColor(0x4B);
		// Shows the next challenge level as a 1-based number, shifted left from the button's
		// centre by 0.7 of the text width.
		Constant.SMALLFONT.drawString(canvas, (Constant.GET_NEXT_LEVEL_CHALLENGE() + 1) + "", (xPlay + (Constant.IMG_PLAY.getWidth() >> 1) - (int) (Constant.SMALLFONT
				.getStringWidth(Constant.GET_NEXT_LEVEL_CHALLENGE() + 1 + "") * .7f)), yPlay
				+ ((Constant.IMG_PLAY.getHeight() - Constant.SMALLFONT.getFontHeight()) >> 1), 0, paint);
	}

	/**
	 * A value of -1 means not yet loaded; only the easy counter is checked, so all three are
	 * loaded together on the first call.
	 */
	public static int counterVideoAds_easy = -1, counterVideoAds_medium = -1, counterVideoAds_hard = -1;
	public static final String rmsVideoCounterAds = "rmsVideoCounterAds";

	/**
	 * Lazily loads the counters, then returns the one for the current mode. With no stored record,
	 * all three start at 0 and are written at once. If deserializing throws, the fields not yet
	 * read keep -1.
	 */
	public static int getCounterVideoAds() {
		if (counterVideoAds_easy == -1) {
			byte[] bytes = Util.getRmsData(rmsVideoCounterAds);
			if (bytes == null) {
				counterVideoAds_easy = 0;
				counterVideoAds_medium = 0;
				counterVideoAds_hard = 0;
				updateVideoRecord();
			} else {
				try {
					ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
					counterVideoAds_easy = (Integer) Serilize.deserialize(bis, null);
					counterVideoAds_medium = (Integer) Serilize.deserialize(bis, null);
					counterVideoAds_hard = (Integer) Serilize.deserialize(bis, null);
					bis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
			return counterVideoAds_easy;
		}else if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM){
			return counterVideoAds_medium;
		}else{
			return counterVideoAds_hard;
		}
	}
	/**
	 * Always adds one to the current mode's counter. With isReset set and a count of 3 or more,
	 * the counter returns to 0 and the mode's entered flag is cleared. All three counters are
	 * persisted on every call.
	 */
	public static void increseCounterVideoAds(boolean isReset) {
		int counter;
		if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
			counter = counterVideoAds_easy + 1;
			counterVideoAds_easy = counter;
			if (isReset &&  counter >= 3) {
				counterVideoAds_easy = 0;
				SET_ENTERD_IN_LEVEL(false);
			}
	
		}else if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM){
			counter = counterVideoAds_medium + 1;
			counterVideoAds_medium = counter;
			if (isReset &&  counter >= 3) {
				counterVideoAds_medium = 0;
				SET_ENTERD_IN_LEVEL(false);
			}
			
		}else{
			counter =  counterVideoAds_hard + 1;
			counterVideoAds_hard = counter;
			if (isReset && counter >= 3) {
				counterVideoAds_hard = 0;
				SET_ENTERD_IN_LEVEL(false);
			}
		}

		updateVideoRecord();
	}

	public static void updateVideoRecord() {
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			// Same order as the reads in getCounterVideoAds.
			Serilize.serialize(new Integer(counterVideoAds_easy), os);
			Serilize.serialize(new Integer(counterVideoAds_medium), os);
			Serilize.serialize(new Integer(counterVideoAds_hard), os);
			os.flush();
			Util.updateRecord(rmsVideoCounterAds, os.toByteArray());
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void handlePointerPressed(int x, int y) {
		// The back-button hit area matches the small button image in the bottom-left corner.
		if (Util.isInRect(0, Constant.SCREEN_HEIGHT - Constant.IMG_SMALL_BUTTON.getHeight(), Constant.IMG_SMALL_BUTTON.getWidth(),
				Constant.IMG_SMALL_BUTTON.getHeight(), x, y)) {
			SoundManager.getInstance().playSound(9);
			TempleParadiseDashEngine.getInstance().levelGenerator.setInLevelMode(false);
			TempleParadiseDashCanvas.getInstance().setGameState(Constant.STATE_CHALLENGS_UNLOAD);
		} else if (Util.isInRect(Constant.SCREEN_WIDTH - (int) (Constant.IMG_PLAY.getWidth() * 1.5f), Constant.SCREEN_HEIGHT
				- (int) (Constant.IMG_PLAY.getHeight() * 1.5f), (int) (Constant.IMG_PLAY.getWidth() * 1.5f), (int) (Constant.IMG_PLAY.getHeight() * 1.5f), x, y)) {
			SoundManager.getInstance().playSound(9);

			// Play starts the highest unlocked level of the mode, not the gallery selection, and
			// only when the selection is unlocked.
			if (gallaryScreen.selectedIndex < Constant.MAX_UNLOCKED_LEVELS) {
				TempleParadiseDashEngine.getInstance().levelGenerator.setInLevelMode(true);
				if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY){
					TempleParadiseDashEngine.getInstance().levelGenerator.setCurrentLevel(Constant.MAX_UNLOACK_LEVEL_EASY - 1);
				}else if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM){
					TempleParadiseDashEngine.getInstance().levelGenerator.setCurrentLevel(Constant.MAX_UNLOACK_LEVEL_MEDIUM - 1);
				}else{
					TempleParadiseDashEngine.getInstance().levelGenerator.setCurrentLevel(Constant.MAX_UNLOACK_LEVEL_HARD - 1);
				}
				SoundManager.getInstance().stopBGMusic();
				TempleParadiseDashCanvas.getInstance(TempleParadiseRunActivity.getInstance()).setGameState(Constant.STATE_GAME_START);
			}

		} else {
			// Touches outside both buttons go to the gallery.
			gallaryScreen.pointerPressed(x, y);
		}
		// The ads container and the trigger get every press, including presses handled by the back
		// or play branches.
		if (is_ENTERD_IN_LEVEL())
			challangeaAdsContainer.pointerPressed(x, y);
		MenuMainCustomControlTriggerAds.pointerPressed(xTrigger, yTrigger, x, y);

	}

	/**
	 * Dragging into the back-button area leaves the screen just as a press there does.
	 */
	public void pointerDragged(int x, int y) {
		if (Util.isInRect(0, Constant.SCREEN_HEIGHT - Constant.IMG_SMALL_BUTTON.getHeight(), Constant.IMG_SMALL_BUTTON.getWidth(),
				Constant.IMG_SMALL_BUTTON.getHeight(), x, y)) {
			TempleParadiseDashEngine.getInstance().levelGenerator.setInLevelMode(false);
			TempleParadiseDashCanvas.getInstance().setGameState(Constant.STATE_CHALLENGS_UNLOAD);
		} else {
			gallaryScreen.pointerDragged(x, y);
		}
		if (is_ENTERD_IN_LEVEL())
			challangeaAdsContainer.pointerDragged(x, y);
		
		// The trigger is sent a release on each drag event, using the same trigger position.
		MenuMainCustomControlTriggerAds.pointerReleased(xTrigger, yTrigger, x, y);
	}

	/**
	 * Unlike press and drag, release is not forwarded to the trigger.
	 */
	public void pointerReleased(int x, int y) {
		if (Util.isInRect(0, Constant.SCREEN_HEIGHT - Constant.IMG_SMALL_BUTTON.getHeight(), Constant.IMG_SMALL_BUTTON.getWidth(),
				Constant.IMG_SMALL_BUTTON.getHeight(), x, y)) {
			TempleParadiseDashEngine.getInstance().levelGenerator.setInLevelMode(false);
			TempleParadiseDashCanvas.getInstance().setGameState(Constant.STATE_CHALLENGS_UNLOAD);
		} else {
			gallaryScreen.pointerReleased(x, y);
		}
		if (is_ENTERD_IN_LEVEL())
			challangeaAdsContainer.pointerReleased(x, y);
	}

	/**
	 * Indices below the unlocked count start that exact level. With 5 levels unlocked, indices 0
	 * to 4 play, index 5 offers a rewarded ad if the entered flag is set, and higher indices do
	 * nothing.
	 */
	public void levelSelected() {
		if (gallaryScreen.selectedIndex < Constant.MAX_UNLOCKED_LEVELS) {
			SoundManager.getInstance().playSound(9);
			TempleParadiseDashEngine.getInstance().levelGenerator.setInLevelMode(true);

			if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY){
				// All three mode branches pass the same selected index.
				TempleParadiseDashEngine.getInstance().levelGenerator.setCurrentLevel(gallaryScreen.selectedIndex);
			}else if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM){
				TempleParadiseDashEngine.getInstance().levelGenerator.setCurrentLevel(gallaryScreen.selectedIndex);
			}else{
				TempleParadiseDashEngine.getInstance().levelGenerator.setCurrentLevel(gallaryScreen.selectedIndex);
			}
			SoundManager.getInstance().stopBGMusic();
			TempleParadiseDashCanvas.getInstance(TempleParadiseRunActivity.getInstance()).setGameState(Constant.STATE_GAME_START);
		} else if (gallaryScreen.selectedIndex == Constant.MAX_UNLOCKED_LEVELS
				&& ChallengesMenu.is_ENTERD_IN_LEVEL()) {
			SoundManager.getInstance().playSound(9);
			RewardedVideoAd.getInstance().setListener(new RewardedVideoAdListener() {

				@Override
				public void rewardCoins() {
					VideoWatchedComplited();
				}
			});
			RewardedVideoAd.getInstance().showRewardedAd();
		}
	}

	/**
	 * Reads the three entered flags in the order updateENTERD_IN_LEVEL writes them. With no stored
	 * record, all are false and that state is written at once; if deserializing throws, the flags
	 * not yet read keep their old values.
	 */
	public static void LOAD_ENTERD_IN_LEVEL() {
		byte[] bytes = Util.getRmsData(RMS_ENTERD_IN_LEVEL);
		if (bytes == null) {
			Constant.IS_ENTERD_IN_LEVEL_EASY = false;
			Constant.IS_ENTERD_IN_LEVEL_MEDIUM = false;
			Constant.IS_ENTERD_IN_LEVEL_HARD = false;
			updateENTERD_IN_LEVEL();
		} else {
			try {
				ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
				Constant.IS_ENTERD_IN_LEVEL_EASY = (Boolean) Serilize.deserialize(bis, null);
				Constant.IS_ENTERD_IN_LEVEL_MEDIUM = (Boolean) Serilize.deserialize(bis, null);
				Constant.IS_ENTERD_IN_LEVEL_HARD = (Boolean) Serilize.deserialize(bis, null);
				bis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Any mode other than easy or medium falls through to the hard flag.
	 */
	public static boolean is_ENTERD_IN_LEVEL() {
		if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY){ 
			return Constant.IS_ENTERD_IN_LEVEL_EASY;
		}else if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM){
			return Constant.IS_ENTERD_IN_LEVEL_MEDIUM;
		}
		return  Constant.IS_ENTERD_IN_LEVEL_HARD;
	}

	/**
	 * Sets only the current mode's flag but persists all three.
	 */
	public static void SET_ENTERD_IN_LEVEL(boolean isEnterd) {
		if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY){ 
			Constant.IS_ENTERD_IN_LEVEL_EASY = isEnterd;
		}else if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM){
			Constant.IS_ENTERD_IN_LEVEL_MEDIUM = isEnterd;
		}else{
			Constant.IS_ENTERD_IN_LEVEL_HARD = isEnterd;
		}
		updateENTERD_IN_LEVEL();
	}
	
	public static void updateENTERD_IN_LEVEL() {
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			Serilize.serialize(new Boolean(Constant.IS_ENTERD_IN_LEVEL_EASY), os);
			Serilize.serialize(new Boolean(Constant.IS_ENTERD_IN_LEVEL_MEDIUM), os);
			Serilize.serialize(new Boolean(Constant.IS_ENTERD_IN_LEVEL_HARD), os);
			os.flush();
			Util.updateRecord(RMS_ENTERD_IN_LEVEL, os.toByteArray());
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
