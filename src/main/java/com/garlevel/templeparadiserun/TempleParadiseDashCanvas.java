/*
 * Drives a touch-based runner game's screen flow from one canvas instance that keeps the current
 * screen state, runs per-frame logic and painting from paint(), and passes touches to whichever
 * menu or the game engine owns that state. Loading screens advance one step per frame through the
 * shared static Gamecounter, fill a progress bar, and end by calling setGameState. setGameState
 * resets the progress, switches ads and background music, and resets the screen being entered. The
 * main menu is built from a menu file, and its event listener picks a difficulty mode by swapping
 * currency images and sprite sets before moving to challenge loading. Persistent flags are read
 * from record storage as serialized Booleans.
 */
package com.garlevel.templeparadiserun;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.KeyEvent;

import com.garlevel.adssdk.AppOnAds;
import com.garlevel.adssdk.CustomAnalytics;
import com.garlevel.camera.Camera;
import com.garlevel.fontstyle.FontStyleGenerator;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.honeybunny.run.TempleParadiseRunActivity;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.templeparadiserun.helper.SoundManager;
import com.garlevel.templeparadiserun.ui.ChallanageMode;
import com.garlevel.templeparadiserun.ui.ChallengesMenu;
import com.garlevel.templeparadiserun.ui.MenuAvatarSelect;
import com.garlevel.templeparadiserun.ui.MenuMainCustomControlTriggerAds;
import com.garlevel.templeparadiserun.ui.MenuProgressBarHeart;
import com.garlevel.templeparadiserun.ui.MenuWinConfity;
import com.garlevel.templeparadiserun.ui.MenuWinKitty;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;
import com.garlevel.util.Serilize;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * The canvas is created only through getInstance, so every caller shares one object and the static
 * fields below act as process-wide game settings.
 */
public class TempleParadiseDashCanvas extends GameCanvas {

	public static final int DOWN_PERSET = 15;
	/**
	 * Set inside the constructor as well as by getInstance, so a getInstance call made while the
	 * constructor is still running returns this object rather than building a second one.
	 */
	private static TempleParadiseDashCanvas instance = null;
	
	
	
	/**
	 * Static, so it outlives a new canvas instance, and Constant.port runs at most once per
	 * process.
	 */
	public static boolean isPortingDone;
	public static boolean showLeaderBoard;
	/**
	 * Reset to -1 each time a canvas is constructed.
	 */
	public static int levelLossCounter = -1;

	public static final String LIKED = "liked";
	private static boolean fontLoaded;
	/**
	 * Only read and written through the accessors below; exitShowDialogBox builds a new dialog on
	 * each call and does not store it here.
	 */
	private AlertDialog exitAlertDialog = null;

	public AlertDialog getExitAlertDialog() {
		return exitAlertDialog;
	}

	public void setExitAlertDialog(AlertDialog exitAlertDialog) {
		this.exitAlertDialog = exitAlertDialog;
	}

	/**
	 * Returns null if the resource lookup throws, so callers must handle a null bitmap.
	 */
	public Bitmap loadImage(String imagePath) {
		Bitmap bitmap = null;
		try {
			bitmap = Resources.getInstance().getImageFromKey(imagePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private String creditString = "Please consider that this app contains social media links to connect with others, in-app purchases that cost real money, the option to accept push notifications to let you know when we have exciting updates like new content, links to on-line stores to purchase real products, registration to create or sign in using a Disney/an existing account, advertising for some third parties as well as advertising for the Walt Disney Family of Companies.";
	
	/**
	 * Shared static paint that toGrayscale sets up once in the constructor to desaturate and
	 * lighten anything drawn with it; getGreyTint hands it out.
	 */
	public static Paint greyPaint = new Paint();

	// Current screen: 0 logo loading, 1 splash loading, 2 splash, 3 menu loading,
	// 4 main menu, 5 challenge loading, 6 challenge mode, 7 challenges,
	// 8 challenge unloading, 9 playing, 11 avatar select
	private int gameState = -1;
	/**
	 * Set by the first tap on the splash screen; once true, the blinking prompt is no longer
	 * drawn.
	 */
	private boolean splashScreenUp = false;

    int downPadding;
	/**
	 * Picked at random each time the main menu is entered; it decides both the icon on control 8
	 * and the store page the tap opens, so the two always match. Values other than 0, 1 and 2 fall
	 * to the default branch.
	 */
	private int adPramotionId = 0;
	
	
	
	
	
	/**
	 * While true, paint skips updateGame but still draws, so the game is frozen while hidden;
	 * hideNotify sets it and showNotify clears it.
	 */
	public static boolean hideNotifyCalled = false;

	/**
	 * Null until loadMainMenuContainar runs during splash loading, which is why main-menu painting
	 * checks for null.
	 */
	public ScrollableContainer mainMenuContainer;
	public ChallengesMenu chalengsMenu;
	public static boolean isKeyKeepPress = false;
	/**
	 * Incremented once per splash frame; the prompt is drawn only on even values, so it blinks
	 * every other frame.
	 */
	public static int counter = 3;
	public static boolean levelSkip = true;

	/**
	 * Loading bar background rectangle
	 */
	public static int lodingBarWidth = 225;
	public static int loadingBarHeight = 9;
	/**
	 * Pixel width of the bar's fill, computed as lodingBarWidth * Gamecounter / 10 by each loader,
	 * e.g. step 4 gives 225 * 4 / 10 = 90; setGameState resets it to 0.
	 */
	public static int loadingComplete = 0;

	String loadingText;

	/**
	 * Any mode other than easy or medium, including the initial -1, reports "Expert"; the menu
	 * handlers send this string to analytics after choosing a mode.
	 */
	public static String getStrGameMode() {
		if (challangeMode == Constant.CHALLANGE_MODE_EASY)
			return "Beginner";
		else if (challangeMode == Constant.CHALLANGE_MODE_MEDIUM)
			return "Standard";
		else
			return "Expert";
	}

	/**
	 * Challange Mode
	 */

	public static int challangeMode = -1;
	/**
	 * Records which background image is loaded, so loadChallanges step 7 swaps images only when
	 * the mode changes; the constructor sets it to easy because it loads BGIMAGE_1.
	 */
	public static int challangeModePreviousForImgLoad = -1;

	public static ColorMatrixColorFilter colorfilter;
	ColorMatrix matrix;
	Bitmap portral_Img;
	
	Object object = new Object();

	public static boolean isStarAddShown = false;

	/**
	 * Loaded from storage in the constructor; when true, entering the main menu from anywhere but
	 * the challenge screens shows a full-screen ad first.
	 */
	public static boolean IS_GAME_OVER_ADS_ACTIVE = false;


	/**
	 * Set by a tap on the splash screen and starts the fade-out in paintGame.
	 */
	private static boolean keypress = false;
	/**
	 * The splash fade subtracts 30 per frame: 226, 196, ... 16 are applied as paint alpha, and the
	 * next step, -14, switches to the main menu instead.
	 */
	private int alpha = 256;
	private int diff;
	/**
	 * Vertical offset used when the background is drawn on the splash, main-menu and
	 * challenge-mode screens; logo step 0 copies it from diff.
	 */
	private int splashY;

	/**
	 * Storage key for the flag that decides whether the avatar screen opens after splash loading.
	 */
	private String RMS_MENU_AVATAR = "RMS_MENU_AVATAR";
	/**
	 * Starts true; isMenuAvatarShow replaces it from storage, and if it is still true after splash
	 * loading, avatar selection opens instead of the main menu.
	 */
	public boolean isMenuAvatarShow = true;

	private TempleParadiseDashCanvas(Context context) {
		super(context);
		isPlayingBDSound = false;
		// Resources must be initialised before the first image is loaded below.
		Resources.init(context);

		instance = this;

		Constant.SCREEN_WIDTH = getWidth();
		Constant.SCREEN_HEIGHT = getHeight();

		
		
		
		
		
		
		levelLossCounter = -1;
		
		// Constant.port runs before any image is loaded in the constructor.
		if (!isPortingDone) {
			Constant.port();
			isPortingDone = true;
		}

		Constant.LOGO_IMAGE.loadImage();
		Constant.LOGO_SONY_IMAGE.loadImage();
		// Background 1 is loaded next, so the tracker is set to easy to match it and
		// loadChallanges does not load it again.
		challangeModePreviousForImgLoad = Constant.CHALLANGE_MODE_EASY;
		Constant.BGIMAGE_1.loadImage();
		Constant.BGIMG = Constant.BGIMAGE_1.getImage();
		toGrayscale();
		Constant.GET_CURRENT_LEVEL_CHALLENGE();
		try {

			// A missing record means false; if deserializing fails, the exception is printed and
			// the flag keeps its previous value.
			byte[] data = Util.getRmsData("IS_GAME_OVER_ADS_ACTIVE");
			if (data == null) {
				IS_GAME_OVER_ADS_ACTIVE = false;
			} else {

				try {
					ByteArrayInputStream xBais = new ByteArrayInputStream(data);
					IS_GAME_OVER_ADS_ACTIVE = (Boolean) Serilize.deserialize(
							xBais, null);
					xBais.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Paint getGreyTint() {
		return greyPaint;
	}

	/**
	 * The context is used only on the first call; later calls ignore it and return the existing
	 * instance.
	 */
	public static TempleParadiseDashCanvas getInstance(Context context) {
		if (null == instance) {
			instance = new TempleParadiseDashCanvas(context);
		}
		return instance;
	}

	/**
	 * Without a context, the first call builds the canvas from the running activity instance.
	 */
	public static TempleParadiseDashCanvas getInstance() {
		if (null == instance) {

			instance = new TempleParadiseDashCanvas(
					TempleParadiseRunActivity.getInstance());
		}
		return instance;
	}

	
	public ChallengesMenu getChalengsMenu () {
		return chalengsMenu;
	}
	
	
	/**
	 * Registers fonts and images in ResourceManager slots, builds the menu from the menu file,
	 * styles several text controls, installs the event listener, and then clears the slots. Any
	 * control lookup that fails throws, and the outer catch leaves the menu partly configured.
	 */
	private void loadMainMenuContainar() {

		// A copy of the small button scaled by 1.05 with int truncation, e.g. a dimension of 40
		// becomes 42; it fills slot 2.
		Bitmap smallGreenBtnTemp_1 = GraphicsUtil.getResizedBitmap(
				Constant.IMG_SMALL_BUTTON.getImage(),
				(int) (Constant.IMG_SMALL_BUTTON.getHeight() * 1.05f),
				(int) (Constant.IMG_SMALL_BUTTON.getWidth() * 1.05f));

		// The slot numbers filled here are in place for the loadContainer call and are cleared
		// again after the listener is attached.
		ResourceManager.getInstance().setFontResource(0, Constant.SMALLFONT);
		ResourceManager.getInstance().setImageResource(0,
				Constant.IMG_BUTTON_YELLOW_BIG.getImage());
		ResourceManager.getInstance().setImageResource(1,
				Constant.IMG_SMALL_BUTTON.getImage());
		ResourceManager.getInstance().setImageResource(2,
				smallGreenBtnTemp_1);
		ResourceManager.getInstance().setImageResource(3,
				Constant.IMG_SOUND_ON.getImage());
		ResourceManager.getInstance().setImageResource(4,
				Constant.IMG_SOUND_OFF.getImage());
		ResourceManager.getInstance().setImageResource(5,
				Constant.IMG_SHARE.getImage());
		ResourceManager.getInstance().setImageResource(6,
				Constant.IMG_MOREGAMES.getImage());
		ResourceManager.getInstance().setImageResource(7,
				Constant.IMG_MUSIC_ON.getImage());
		ResourceManager.getInstance().setImageResource(8,
				Constant.IMG_MUSIC_OFF.getImage());

		ResourceManager.getInstance().setImageResource(9,
				Constant.IMG_BUTTON_ME.getImage());
		ResourceManager.getInstance().setImageResource(10,
				Constant.IMG_BUTTON_GREEN_SMALL.getImage());

		ResourceManager.getInstance().setImageResource(11,
				Constant.IMG_BUTTON_BLUE_BIG.getImage());
		ResourceManager.getInstance().setImageResource(12,
				Constant.IMG_BUTTON_RED_BIG.getImage());

		ResourceManager.getInstance().setImageResource(13,
				Constant.IMG_AD_KICHEN.getImage());
		
		ResourceManager.getInstance().setImageResource(14,
				Constant.IMG_SPASH.getImage());
		
		
		
		try {

			// The container is loaded with both the master layout size and the current screen
			// size.
			mainMenuContainer = com.garlevel.miniframework.Util
					.loadContainer(GTantra.getFileByteData("/mainMenu.menuex",
							TempleParadiseRunActivity.getInstance()), Constant.MASTER_VERSION_WIDTH,
							Constant.MASTER_VERSION_HEIGHT, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT,
							true);

			TextControl txPlay = (TextControl) com.garlevel.miniframework.Util
					.findControl(mainMenuContainer, 2);
			 txPlay.setPallate(FontStyleGenerator.COLOR_ID_WHITE_TITTLE_50);
			txPlay.setSelectionPallate(FontStyleGenerator.COLOR_ID_WHITE_TITTLE_50);
			
			
			

			TextControl txChalenges = (TextControl) com.garlevel.miniframework.Util
					.findControl(mainMenuContainer, 10);
			txChalenges.setPallate(FontStyleGenerator.COLOR_ID_WHITE_TITTLE_50);
			txChalenges.setSelectionPallate(FontStyleGenerator.COLOR_ID_WHITE_TITTLE_50);
			txChalenges.setText("Advance");

			
			TextControl  txExpert = (TextControl) com.garlevel.miniframework.Util
					.findControl(mainMenuContainer, 11);
			txExpert.setPallate(FontStyleGenerator.COLOR_ID_WHITE_TITTLE_50);
			txExpert.setSelectionPallate(FontStyleGenerator.COLOR_ID_WHITE_TITTLE_50);
			
			

			
			
			TextControl  txContinue = (TextControl) com.garlevel.miniframework.Util
					.findControl(mainMenuContainer, 14);
			// Control 14 starts the endless run through continueMode, and its label and green
			// background are set here instead of coming from the file.
			txContinue.setText("Quick Run");
			txContinue.setPallate(FontStyleGenerator.COLOR_ID_WHITE_TITTLE_50);
			txContinue.setSelectionPallate(FontStyleGenerator.COLOR_ID_WHITE_TITTLE_50);
			
			txContinue.setBgImage(Constant.IMG_BUTTON_GREEN.getImage());
			txContinue.setSelectionBgImage(Constant.IMG_BUTTON_GREEN.getImage());
			
			
		

			// The actual x of control 1; paintGame uses it to place the splash image on the main
			// menu.
			xMenuMani =   com.garlevel.miniframework.Util.getActualX(
					com.garlevel.miniframework.Util.findControl(mainMenuContainer, 1));
			
			// Event 4 is an action on a control and event 2 is a toggle; the control id picks the
			// handler.
			mainMenuContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {

					// 4: action on a control
					if (event.getEventId() == 4) {
						// Easy mode: the heart bar and heart icons are loaded, the coin, gem and
						// jelly images are cleared, and the currency aliases point at the heart
						// images before moving to challenge loading.
						if (event.getSource().getId() == 2) {
							SoundManager.getInstance().playSound(9);
							TempleParadiseDashEngine.getInstance().levelGenerator.setInLevelMode(true);
							challangeMode = Constant.CHALLANGE_MODE_EASY;
							// The speed limits are copied from the engine only after challangeMode
							// is set, and the camera speed is updated after that.
							Constant.MAX_GAME_SPEED = TempleParadiseDashEngine.getInstance().getMaxGameSpeed();
							Constant.MIN_GAME_SPEED = TempleParadiseDashEngine.getInstance().getMinGameSpeed();

							Camera.portCameraSpeed();
							TempleParadiseDashCanvas
									.getInstance(
											TempleParadiseRunActivity
													.getInstance())
									.setGameState(Constant.STATE_CHALLENG_LOADING);
							CustomAnalytics.GAME_MODE( TempleParadiseDashCanvas.getStrGameMode());
							Constant.IMG_PROCESS_BAR_HEART.loadImage();
							Constant.IMG_PROCESS_BAR_COIN.clear();
							Constant.IMG_PROCESS_BAR_GEM.clear();
							Constant.IMG_BAR = Constant.IMG_PROCESS_BAR_HEART
									.getImage();
							Constant.IMG_HEART_BIG.loadImage();
							Constant.IMG_HEART_SMALL.loadImage();
							Constant.IMG_COIN_BIG.clear();
							Constant.IMG_COIN_SMALL.clear();
							Constant.IMG_GEM_BIG.clear();
							Constant.IMG_GEM_SMALL.clear();
							Constant.IMG_JELLY_BIG.clear();
							Constant.IMG_JELLY_SMALL.clear();
							Constant.IMG_CURRENCY_SMALL = Constant.IMG_HEART_SMALL
									.getImage();
							Constant.IMG_CURRENCY_BIG = Constant.IMG_HEART_BIG
									.getImage();

							// Neither the gem nor the coin sprite set is used in easy mode, so
							// both are unloaded.
							Constant.gtGems.unload();
							Constant.gtCoins.unload();

						}

						else if (event.getSource().getId() == 10) {
							SoundManager.getInstance().playSound(9);
							
							
							TempleParadiseDashEngine.getInstance().levelGenerator.setInLevelMode(true);
							// The coin sprite set is reloaded and the gem set unloaded only when
							// the mode actually changes, so choosing medium twice in a row skips
							// the reload.
							if (challangeMode != Constant.CHALLANGE_MODE_MEDIUM) {
								Constant.gtCoins.Load(
										GTantra.getFileByteData(
												"/coin.GT",
												TempleParadiseRunActivity
														.getInstance()), true);
								Constant.gtGems.unload();
							}
							challangeMode = Constant.CHALLANGE_MODE_MEDIUM;
							Constant.MAX_GAME_SPEED = TempleParadiseDashEngine.getInstance().getMaxGameSpeed();
							Constant.MIN_GAME_SPEED = TempleParadiseDashEngine.getInstance().getMinGameSpeed();

							Camera.portCameraSpeed();
							TempleParadiseDashCanvas
									.getInstance(
											TempleParadiseRunActivity
													.getInstance())
									.setGameState(Constant.STATE_CHALLENG_LOADING);
							CustomAnalytics.GAME_MODE(
  								  TempleParadiseDashCanvas.getStrGameMode());
							Constant.IMG_PROCESS_BAR_HEART.clear();
							Constant.IMG_PROCESS_BAR_COIN.loadImage();
							Constant.IMG_PROCESS_BAR_GEM.clear();
							Constant.IMG_BAR = Constant.IMG_PROCESS_BAR_COIN
									.getImage();
							Constant.IMG_HEART_BIG.clear();
							Constant.IMG_HEART_SMALL.clear();
							// Medium mode loads the coin icons and coin bar, and the currency
							// aliases point at the coin images.
							Constant.IMG_COIN_BIG.loadImage();
							Constant.IMG_COIN_SMALL.loadImage();
							Constant.IMG_GEM_BIG.clear();
							Constant.IMG_GEM_SMALL.clear();
							Constant.IMG_JELLY_BIG.clear();
							Constant.IMG_JELLY_SMALL.clear();
							Constant.IMG_CURRENCY_SMALL = Constant.IMG_COIN_SMALL
									.getImage();
							Constant.IMG_CURRENCY_BIG = Constant.IMG_COIN_BIG
									.getImage();

						} else if (event.getSource().getId() == 11) {
							SoundManager.getInstance().playSound(9);
							
							
							
							TempleParadiseDashEngine.getInstance().levelGenerator.setInLevelMode(true);
							// As in medium, the gem sprite set is loaded and the coin set unloaded
							// only when switching into hard.
							if (challangeMode != Constant.CHALLANGE_MODE_HARD) {
								Constant.gtGems.Load(
										GTantra.getFileByteData("/gem.GT",
												TempleParadiseRunActivity
														.getInstance()), true);
								Constant.gtCoins.unload();
							}
							challangeMode = Constant.CHALLANGE_MODE_HARD;
							Constant.MAX_GAME_SPEED = TempleParadiseDashEngine.getInstance().getMaxGameSpeed();
							Constant.MIN_GAME_SPEED = TempleParadiseDashEngine.getInstance().getMinGameSpeed();
							
							Camera.portCameraSpeed();
							TempleParadiseDashCanvas
									.getInstance(
											TempleParadiseRunActivity
													.getInstance())
									.setGameState(Constant.STATE_CHALLENG_LOADING);
							CustomAnalytics.GAME_MODE(
  								  TempleParadiseDashCanvas.getStrGameMode());
							Constant.IMG_PROCESS_BAR_HEART.clear();
							Constant.IMG_PROCESS_BAR_COIN.clear();
							Constant.IMG_PROCESS_BAR_GEM.loadImage();
							Constant.IMG_BAR = Constant.IMG_PROCESS_BAR_GEM
									.getImage();
							Constant.IMG_HEART_BIG.clear();
							Constant.IMG_HEART_SMALL.clear();
							Constant.IMG_COIN_BIG.clear();
							// Hard mode loads the small coin icon along with both gem icons, while
							// the currency aliases point at the gem images.
							Constant.IMG_COIN_SMALL.loadImage();
							Constant.IMG_GEM_BIG.loadImage();
							Constant.IMG_GEM_SMALL.loadImage();
							Constant.IMG_JELLY_BIG.clear();
							Constant.IMG_JELLY_SMALL.clear();
							Constant.IMG_CURRENCY_SMALL = Constant.IMG_GEM_SMALL
									.getImage();
							Constant.IMG_CURRENCY_BIG = Constant.IMG_GEM_BIG
									.getImage();

						} else if (event.getSource().getId() == 14) {
							// Quick Run skips challenge loading and goes straight to gameplay
							// through continueMode.
							CustomAnalytics.ENDLESS_RUNNER_PLAY();
							continueMode();
						} else if (event.getSource().getId() == 9) {
							SoundManager.getInstance().playSound(9);
							CustomAnalytics.MoreGame();
							GameActivity.getInstance().moreGames();
							
						} else if (event.getSource().getId() == 8) {
							SoundManager.getInstance().playSound(9);
							
							
							System.out.println("============= Kichen Ads");
							
							
							// Uses the id picked when the main menu was last entered, so the store
							// page opened matches the icon the player saw.
							switch (adPramotionId) {
							case 0:
								CustomAnalytics.CrossPromotion("Kitchen_Story");
								try {
									Intent viewintent = new Intent("android.intent.action.VIEW",
											Uri.parse("https://play.google.com/store/apps/details?id=com.garlevel.kitchenstory"));
									GameActivity.getInstance().startActivity(viewintent);
								} catch (ActivityNotFoundException e) {
									// no app can open the store link
								}
								break;

							case 1:
								CustomAnalytics.CrossPromotion("CafeTycoon");
								try {
									Intent viewintent = new Intent("android.intent.action.VIEW",
											Uri.parse("https://play.google.com/store/apps/details?id=com.garlevel.kitchentycoon"));
									GameActivity.getInstance().startActivity(viewintent);
								} catch (ActivityNotFoundException e) {
									// no app can open the store link
								}
								break;
							case 2:

								CustomAnalytics.CrossPromotion("WOC");
								try {
									Intent viewintent = new Intent("android.intent.action.VIEW",
											Uri.parse("https://play.google.com/store/apps/details?id=com.garlevel.worldofcricket"));
									GameActivity.getInstance().startActivity(viewintent);
								} catch (ActivityNotFoundException e) {
									// no app can open the store link
								}
								break;

							default:

								CustomAnalytics.CrossPromotion("LegendVsZombies");
								try {
									Intent viewintent = new Intent("android.intent.action.VIEW",
											Uri.parse("https://play.google.com/store/apps/details?id=com.garlevel.legendvszombies"));
									GameActivity.getInstance().startActivity(viewintent);
								} catch (ActivityNotFoundException e) {
									// no app can open the store link
								}
								break;
							}
							
							
							
						} else if (event.getSource().getId() == 7) {
							SoundManager.getInstance().playSound(9);
							share();
						} else if (event.getSource().getId() == 13) {

							// Unlike the other buttons, this one plays no click sound here.
							MenuMainCustomControlTriggerAds.onButtonClick();

						} else if (event.getSource().getId() == 6) {
							SoundManager.getInstance().playSound(9);
							
							// The avatar screen is entered directly, with no loading step.
							setGameState(Constant.STATE_MENU_AVATAR_SELECTION);
						}

					// 2: toggle controls
					} else if (event.getEventId() == 2) {
						// The click sound plays before the toggle takes effect.
						SoundManager.getInstance().playSound(9);
						if (event.getSource().getId() == 4) {
							SoundManager.getInstance().soundSwitchToggle();

						} else if (event.getSource().getId() == 5) {

							// Toggling music on restarts playback at once; toggling it off relies
							// on bgSoundSwitchToggle.
							SoundManager.getInstance().bgSoundSwitchToggle();
							if (!SoundManager.getInstance().isMusicOff())
								SoundManager.getInstance().playBGMusic();

						}
					}
				}
			});
			// The resource slots are only needed while the container is being built.
			ResourceManager.getInstance().clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	@Override
	public int getSplashScreenId() {
		// Always 0.
		return 0;
	}

	/**
	 * Runs one step of game logic and then draws the frame in the same call, so update rate
	 * follows paint rate; all exceptions are printed and that frame is dropped.
	 */
	public void paint(Canvas canvas, Paint paint) {		
		if (canvas == null) {
			return;
		}
		try {
			if (!hideNotifyCalled) {
				updateGame();
			}
			paintGame(canvas, paint);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Input events
	public void pointerPressed(int tapX, int tapY) {
		// States with no case here, such as the logo and every loading screen, ignore touches.
		switch (gameState) {
		
		case Constant.STATE_SPLASH:
			// The tap only sets flags; the fade and the switch to the main menu happen in
			// paintGame.
			splashScreenUp = true;
			keypress = true;
			break;
			
			
		case Constant.STATE_MAIN_MENU:

			mainMenuContainer.pointerPressed(tapX, tapY);
			break;


		case Constant.STATE_CHALLENGS:

			// In the challenges state the menu and the progress bar each receive the same touch.
			chalengsMenu.handlePointerPressed(tapX, tapY);
			MenuProgressBarHeart.getInstance().pointerPressed(tapX, tapY);
			break;
		case Constant.STATE_CHALLENG_MODE:
			ChallanageMode.pointerPressed(tapX, tapY);
			break;
		case Constant.STATE_GAME_START:
			TempleParadiseDashEngine.getInstance().pointerPressed(tapX, tapY);
			break;
		case Constant.STATE_MENU_AVATAR_SELECTION:
			MenuAvatarSelect.getInstance().pointerPressed(tapX, tapY);
			break;

		}
	}

	public void pointerDragged(int tapX, int tapY) {
		// Same routing as pointerPressed, except the splash screen does not react to drags.
		switch (gameState) {

		
		case Constant.STATE_MAIN_MENU:

			mainMenuContainer.pointerDragged(tapX, tapY);
			break;
		 
			
		case Constant.STATE_CHALLENGS:

			chalengsMenu.pointerDragged(tapX, tapY);
			MenuProgressBarHeart.getInstance().pointerDragged(tapX, tapY);
			break;
		case Constant.STATE_CHALLENG_MODE:

			ChallanageMode.pointerDragged(tapX, tapY);
			break;
		case Constant.STATE_GAME_START:
			TempleParadiseDashEngine.getInstance().pointerDragged(tapX, tapY);
			break;
		case Constant.STATE_MENU_AVATAR_SELECTION:
			MenuAvatarSelect.getInstance().pointerDragged(tapX, tapY);
			break;

		}
	}

	
	public void pointerReleased(int tapX, int tapY) {
		// Same routing as pointerPressed; the engine's release handler is named pointerRelease.
		switch (gameState) {

		case Constant.STATE_MAIN_MENU:

			mainMenuContainer.pointerReleased(tapX, tapY);
			break;
		case Constant.STATE_CHALLENGS:

			chalengsMenu.pointerReleased(tapX, tapY);
			MenuProgressBarHeart.getInstance().pointerReleased(tapX, tapY);
			break;
		case Constant.STATE_CHALLENG_MODE:

			ChallanageMode.pointerReleased(tapX, tapY);
			break;
		case Constant.STATE_GAME_START:

			TempleParadiseDashEngine.getInstance().pointerRelease(tapX, tapY);

			break;
		
		case Constant.STATE_MENU_AVATAR_SELECTION:
			MenuAvatarSelect.getInstance().pointerReleased(tapX, tapY);
			break;

		}

	}

	/**
	 * Turns the key code into a game action and passes both to handleKeyEvents.
	 */
	protected void keyPressed(int keyCode) {
		handleKeyEvents(keyCode, getGameAction(keyCode));
	}

	private void handleKeyEvents(int keyCode, int gameAction) {

	}

	protected void keyReleased(int keyCode) {

	}

	public  int getGameAction(int key) {
		return 0;
	}

	@Override
	public void update() {
	
	}

	public void showLeaderBoard() {

	}

	/**
	 * Only the loading states and gameplay have per-frame logic; menus act only on touch events.
	 */
	private void updateGame() {
		switch (getGameState()) {
		case Constant.STATE_LOGO:
			loadAtLogo();
			break;
		case Constant.STATE_SPLASH_LOADING:
			splashLoading();
			break;
		case Constant.STATE_MENU_LOADING:
			menuLoading();
			break;
		case Constant.STATE_CHALLENG_LOADING:
			loadChallanges();
			break;
		case Constant.STATE_CHALLENGS_UNLOAD:
			unloadChallangeresources();
			break;
		case Constant.STATE_GAME_START:
			TempleParadiseDashEngine.getInstance().update();
			break;
		}
	}

	/**
	 * Clears to white, then draws the background with a level-based tint for the credits screen
	 * and for gameplay once loading is done, and finally paints the current screen.
	 */
	private void paintGame(Canvas canvas, Paint paint) {

		paint.setColor(0xffffffff);

		GraphicsUtil.fillRect(0, 0, getWidth(), getHeight(), canvas, paint);
		// During gameplay the background is skipped while the engine is loading or
		// loadingCompleteOnGameOver is set, leaving the white clear in place.
		if (this.getGameState() == Constant.STATE_CREDITS
				|| (this.getGameState() == Constant.STATE_GAME_START
				&& !TempleParadiseDashEngine.loadingCompleteOnGameOver
				&& TempleParadiseDashEngine.getInstance()
						.getInGameStatus() != Constant.STATE_INGAME_LOADING)) {
			GraphicsUtil.drawBitmap(canvas, Constant.BGIMG, 0, 0, 0, null);

			if (this.getGameState() == Constant.STATE_GAME_START
					&& challangeMode == Constant.CHALLANGE_MODE_HARD) {
				// tint changes with the level
				if (TempleParadiseDashEngine.getInstance().levelGenerator
						.getCurrentLevel() % 3 == 0) {
					paint.setColor(0x33ffcc33);
				} else if (TempleParadiseDashEngine.getInstance().levelGenerator
						.getCurrentLevel() % 3 == 1) {
					paint.setColor(0x333366ff);
				} else {
					paint.setColor(0x33ff335f);
				}

				GraphicsUtil.fillRect(0, 0, getWidth(), getHeight(), canvas,
						paint);
				// Restores full opacity on the shared paint so later drawing in this frame is not
				// translucent.
				paint.setAlpha(0xff);
			} else {
				// In other modes levels 6 to 10 get the first overlay, 11 to 20 the second and 21
				// to 30 the third, e.g. level 15 gets the second; at most one range matches, and
				// other levels get none.
				if(TempleParadiseDashEngine.getInstance().levelGenerator.getCurrentLevel()>5&&TempleParadiseDashEngine.getInstance().levelGenerator.getCurrentLevel() <= 10){
					paint.setColor(0x33ffcc33);
					GraphicsUtil.fillRect(0, 0, getWidth(), getHeight(), canvas, paint);
				}
				if(TempleParadiseDashEngine.getInstance().levelGenerator.getCurrentLevel()>10&&TempleParadiseDashEngine.getInstance().levelGenerator.getCurrentLevel() <= 20){
					paint.setColor(0x333366ff);
					GraphicsUtil.fillRect(0, 0, getWidth(), getHeight(), canvas, paint);
				}else if(TempleParadiseDashEngine.getInstance().levelGenerator.getCurrentLevel()>20&&TempleParadiseDashEngine.getInstance().levelGenerator.getCurrentLevel() <= 30 ){
					paint.setColor(0x33ff335f);
					GraphicsUtil.fillRect(0, 0, getWidth(), getHeight(), canvas, paint);
				}
				paint.setAlpha(0xff);
			}
		}
		switch (getGameState()) {

		case Constant.STATE_LOGO:
			// Both logos are centred vertically; the first ends at the screen's horizontal centre
			// and the second starts there, e.g. on a 480x800 screen a 200x100 first logo goes at
			// (40, 350).
			GraphicsUtil
					.drawBitmap(
							canvas,
							Constant.LOGO_IMAGE.getImage(),
							(Constant.SCREEN_WIDTH >> 1)
									- Constant.LOGO_IMAGE.getWidth(),
							(Constant.SCREEN_HEIGHT >> 1)
									- (Constant.LOGO_IMAGE.getHeight() >> 1),
							0);

			GraphicsUtil.drawBitmap(canvas, Constant.LOGO_SONY_IMAGE.getImage(),
					Constant.SCREEN_WIDTH >> 1, (Constant.SCREEN_HEIGHT >> 1)
							- (Constant.LOGO_SONY_IMAGE.getHeight() >> 1), 0);
			break;

		case Constant.STATE_MAIN_MENU:
			if (mainMenuContainer != null) {
				GraphicsUtil.drawBitmap(canvas, Constant.BGIMG, 0, splashY, 0, null);
				// A translucent overlay drawn over the whole menu background, then opacity
				// restored.
				paint.setColor(0x333366ff);
				GraphicsUtil.fillRect(0, 0, Constant.SCREEN_WIDTH,
						Constant.SCREEN_HEIGHT, canvas, paint);
				paint.setAlpha(0xff);
			
				
				
				// The shift binds after the subtraction, so x = (xMenuMani - width) / 2 and y =
				// (screen height - height) / 2, e.g. xMenuMani 300 and width 100 give x = 100.
				GraphicsUtil.drawBitmap(canvas, Constant.IMG_SPASH.getImage(),xMenuMani -Constant.IMG_SPASH.getWidth()>>1,
						Constant.SCREEN_HEIGHT-Constant.IMG_SPASH.getHeight()>>1,0, paint);
				mainMenuContainer.paintUI(canvas, paint);

			}
			break;

		case Constant.STATE_SPLASH_LOADING:
			// The bar sits at the bottom edge; on a 480-wide screen x = 240 - 112 - 4 = 124.
			// Passing -1 as textStatus suppresses the loading text.
			paintingLoadingBarScreen(canvas, lodingBarWidth,
					lodingBarWidth + 5, loadingBarHeight,
					(Constant.SCREEN_WIDTH >> 1) - (lodingBarWidth >> 1)
							- (loadingBarHeight >> 1), Constant.SCREEN_HEIGHT
							- loadingBarHeight, loadingComplete, -1, paint);
			break;

		case Constant.STATE_CHALLENGS:
			chalengsMenu.paint(canvas, paint);
			MenuProgressBarHeart.getInstance().Paint(canvas, paint);

			break;

		case Constant.STATE_CHALLENG_LOADING:
			paintingLoadingBarScreen(canvas, lodingBarWidth,
					lodingBarWidth + 5, loadingBarHeight,
					(Constant.SCREEN_WIDTH >> 1) - (lodingBarWidth >> 1)
							- (loadingBarHeight >> 1), Constant.SCREEN_HEIGHT
							- loadingBarHeight, loadingComplete, -1, paint);
			break;
		case Constant.STATE_GAME_START:

			if (TempleParadiseDashEngine.getInstance() != null)
				TempleParadiseDashEngine.getInstance().paint(canvas, paint);
			break;
		case Constant.STATE_CHALLENG_MODE:
			GraphicsUtil.drawBitmap(canvas, Constant.BGIMG, 0, splashY, 0,
					paint);
			ChallanageMode.paint(canvas, paint);
			break;

		case Constant.STATE_CHALLENGS_UNLOAD:
			paintingLoadingBarScreen(canvas, lodingBarWidth,
					lodingBarWidth + 5, loadingBarHeight,
					(Constant.SCREEN_WIDTH >> 1) - (lodingBarWidth >> 1)
							- (loadingBarHeight >> 1), Constant.SCREEN_HEIGHT
							- loadingBarHeight, loadingComplete, -1, paint);
			break;
		case Constant.STATE_SPLASH:
			GraphicsUtil.drawBitmap(canvas, Constant.BGIMG, 0, splashY, 0, null);
			if (keypress) {
				alpha -= 30;
				// Once alpha drops below zero, paint alpha is set back to 256 and the main menu is
				// entered; alpha itself is not reset.
				if (alpha >= 0) {
					paint.setAlpha(alpha);
				} else {
					paint.setAlpha(256);
					setGameState(Constant.STATE_MAIN_MENU);
				}
			}
			if (Constant.SMALLFONT != null)
				Constant.SMALLFONT.setColor(0x21);
			
			if(!splashScreenUp){
				// The counter advances only while the prompt is still shown, and only even values
				// draw it.
				if (counter++ % 2 == 0)
					Constant.SMALLFONT.drawPage(canvas, "Touch to Continue", 0,
							Constant.SCREEN_HEIGHT
									- (Constant.SMALLFONT.getFontHeight() << 1),
							Constant.SCREEN_WIDTH,
							(Constant.SMALLFONT.getFontHeight() << 1), 20, paint);
			}
			Constant.SMALLFONT.setColor(0x21);
			break;

		case Constant.STATE_MENU_LOADING:
			paintingLoadingBarScreen(canvas, lodingBarWidth,
					lodingBarWidth + 5, loadingBarHeight,
					(Constant.SCREEN_WIDTH >> 1) - (lodingBarWidth >> 1)
							- (loadingBarHeight >> 1), Constant.SCREEN_HEIGHT
							- loadingBarHeight, loadingComplete, -1, paint);
			break;

		case Constant.STATE_MENU_AVATAR_SELECTION :
			// The background is centred by half the size difference. For example, a 600-wide image
			// on a 480-wide screen gives x = -60.
			GraphicsUtil.drawBitmap(canvas, Constant.BGIMG, (Constant.SCREEN_WIDTH >> 1)-(Constant.BGIMG.getWidth() >> 1), (Constant.SCREEN_HEIGHT >> 1)-(Constant.BGIMG.getHeight() >> 1), 0,
					null);
			paint.setColor(0x66000000);GraphicsUtil.fillRect(0 , 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, canvas, paint);
			paint.setAlpha(255);	
			MenuAvatarSelect.getInstance().Paint(canvas, paint);
			break;
		
		}
	}

	/**
	 * Draws the background, optional loading text when textStatus is not -1, a dark bar with a
	 * black border, and an inner fill inset by 2 pixels that is rectWidthForLoadingpage - 2 wide,
	 * e.g. a progress of 112 gives a 110-pixel fill.
	 */
	public void paintingLoadingBarScreen(Canvas canvas, int rectWidth,
			int rectWidthBg, int rectHeight, int rectX, int rectY,
			int rectWidthForLoadingpage, int textStatus, Paint paint) {

		GraphicsUtil.drawBitmap(canvas, Constant.BGIMG, 0, 0, 0, paint);
		if (textStatus != -1) {
			loadingText = "Loading ...";
			paint.setColor(0xffffffff);
			Constant.SMALLFONT.setColor(0x21);
			Constant.SMALLFONT.drawString(
					canvas,
					loadingText,
					rectX
							+ ((rectWidthBg >> 1) - (Constant.SMALLFONT
									.getStringWidth(loadingText) >> 1)), rectY
							- (Constant.SMALLFONT.getFontHeight() + 3), 0,
					paint);
		}

		paint.setColor(0xff251b0f);
		GraphicsUtil.fillRect(rectX, rectY, rectWidthBg, rectHeight, canvas, paint);
		paint.setColor(0xff000000);
		GraphicsUtil.drawRect(rectX, rectY, rectWidthBg, rectHeight, canvas, paint);
		paint.setColor(0xff20a6b8);
		GraphicsUtil.fillRect(rectX + 2, rectY + 2, rectWidthForLoadingpage - 2,
				rectHeight - 3, canvas, paint);
	}

	/**
	 * Changes screen: resets bar progress, handles ads, engine flags and music, then resets or
	 * configures the screen being entered. For the main menu, the ad check reads gameState before
	 * it is overwritten, so it still sees the screen being left.
	 */
	public void setGameState(int state) {

		loadingComplete = 0;

		if (state == Constant.STATE_MAIN_MENU) {
			// Entering the main menu clears the engine's video-button counter and both slow-mode
			// flags.
			TempleParadiseDashEngine.getInstance().counterGameOverVideoButton = 0;
			if (TempleParadiseDashEngine.getInstance().isHardLevelSlow) {
				TempleParadiseDashEngine.getInstance().isHardLevelSlow=false;
			}
			if (TempleParadiseDashEngine.getInstance().isMediumLevelSlow) {
				TempleParadiseDashEngine.getInstance().isMediumLevelSlow = false;
			}
			if (IS_GAME_OVER_ADS_ACTIVE)
			{
				// no full screen ad when coming back from the challenge screens
				if (gameState != Constant.STATE_CHALLENGS
						&& gameState != Constant.STATE_CHALLENG_MODE
						&& gameState != Constant.STATE_CHALLENG_LOADING) {
					// After requesting the ad, the calling thread sleeps for two seconds before
					// the state changes.
					AppOnAds.getInstance().showFullScreenAds();
					try {
						Thread.sleep(2000);
					} catch (Exception e) {
					}

				}
			}

			gameState = state;
			GameActivity.getInstance().enableAdvertise();

		} 
		else {
			
			// Ads are enabled only on the main menu and disabled on every other screen.
			GameActivity.getInstance().disableAdvertise();
		}

		gameState = state;

		// Music stops on the way into challenge unloading or menu loading.
		if (state == Constant.STATE_CHALLENGS_UNLOAD
				|| state == Constant.STATE_MENU_LOADING) {
			if (!SoundManager.getInstance().isMusicOff())
				SoundManager.getInstance().stopBGMusic();
		}

		if ((gameState == Constant.STATE_CHALLENGS
				|| gameState == Constant.STATE_MAIN_MENU
				|| gameState == Constant.STATE_CHALLENG_MODE || gameState == Constant.STATE_MENU_AVATAR_SELECTION)
				&& !SoundManager.getInstance().isMusicOff()) {
			
			// Menu screens restart background music only when track 1 is not already playing, so
			// moving between menus does not restart the track.
			if(!SoundManager.getInstance().isPlaying(1) ){
				SoundManager.getInstance().stopBGMusic();
				SoundManager.getInstance().playBGMusic();
			}
					
		}

		if (gameState == Constant.STATE_MAIN_MENU) {
			
		
			// The promotion is picked again on every entry to the main menu.
			adPramotionId = Util.getRandomNumber(0, 4);

			switch (adPramotionId) {

			case 0:
				
				((ImageControl) com.garlevel.miniframework.Util.findControl(mainMenuContainer, 8)).setIcon(Constant.IMG_AD_KICHEN.getImage());
				
				
				break;
			case 1:
				((ImageControl) com.garlevel.miniframework.Util.findControl(mainMenuContainer, 8)).setIcon(Constant.IMG_AD_KICHEN_TYCOON.getImage());
				break;
			case 2:
				((ImageControl) com.garlevel.miniframework.Util.findControl(mainMenuContainer, 8)).setIcon(Constant.IMG_AD_CRICKET.getImage());
				break;
			default:
				
				((ImageControl) com.garlevel.miniframework.Util.findControl(mainMenuContainer, 8)).setIcon(Constant.IMG_AD_LEGEND.getImage());
				break;
			}

			// ---------------------------------------------------------------------------------------

			if (!SoundManager.getInstance().isSoundOff()) {
				// A selected toggle shows the off state, so each toggle is synced to the stored
				// sound and music settings on entry.
				ToggleIconControl soundToglelButton = (ToggleIconControl) com.garlevel.miniframework.Util
						.findControl(mainMenuContainer, 4);
				if (soundToglelButton != null) {
					soundToglelButton.setToggleSelected(false);
				}
			} else {
				ToggleIconControl soundToglelButton = (ToggleIconControl) com.garlevel.miniframework.Util
						.findControl(mainMenuContainer, 4);
				if (soundToglelButton != null) {
					soundToglelButton.setToggleSelected(true);
				}
			}
			
			
			

			if (!SoundManager.getInstance().isMusicOff()) {
				ToggleIconControl musicToglelButton = (ToggleIconControl) com.garlevel.miniframework.Util
						.findControl(mainMenuContainer, 5);
				if (musicToglelButton != null) {
					
					musicToglelButton.setToggleSelected(false);
				}
			} else {
				ToggleIconControl musicToglelButton = (ToggleIconControl) com.garlevel.miniframework.Util
						.findControl(mainMenuContainer, 5);
				if (musicToglelButton != null) {
					musicToglelButton.setToggleSelected(true);
				
				}

			}


			
		
			// The height of control 15 is only logged, and then the whole menu is realigned.
			ScrollableContainer container =  ((ScrollableContainer) com.garlevel.miniframework.Util.findControl(mainMenuContainer, 15));
			int height = container.getHeight();
			
			
			
			
			System.out.println("===================== height 15 = "  + height);
			
			
			
			com.garlevel.miniframework.Util.reallignContainer(mainMenuContainer);

		} else if (gameState == Constant.STATE_CHALLENG_MODE) {
			ChallanageMode.rest();
		}

		else if (gameState == Constant.STATE_CHALLENGS) {
			MenuProgressBarHeart.getInstance().reset();
		}

		else if (gameState == Constant.STATE_GAME_START) {
			// Gameplay always starts in the engine's loading status, and paintGame holds back the
			// background during it.
			TempleParadiseDashEngine.getInstance().setInGameStatus(Constant.STATE_INGAME_LOADING);
		}
		 else if (gameState == Constant.STATE_MENU_AVATAR_SELECTION) {
			 MenuAvatarSelect.getInstance().reset();
			}
	

	}

	/**
	 * Runs one step per frame while the logo shows: font, sound and image loading spread over
	 * steps 0 to 10, then Gamecounter goes back to 0 and splash loading begins. The progress bar
	 * is not updated because the logo screen draws none.
	 */
	private void loadAtLogo() {

		
		switch (Gamecounter) {
		case 0:

			FontStyleGenerator.getInst();
			// The low-resolution resource directory uses the Arial font file, and every other
			// directory uses the Noto Sans one.
			if (Resources.getResDirectory().equalsIgnoreCase("lres")) {
				Constant.REGULAR_FONT = new GFont(0, "ARIAL_0.TTF", GameActivity.getInstance());
			} else {
				Constant.REGULAR_FONT = new GFont(0, "NOTOSANS-EXTRABOLDITALIC.TTF",
						GameActivity.getInstance());
			}
			// Reads the avatar flag from storage early so it is ready when splash loading
			// finishes.
			isMenuAvatarShow();
			// Sound initialisation is split across steps 0, 1 and 2 with arguments 3, 4 and 5, and
			// loadSounds runs only after the last of them.
			SoundManager.getInstance().initSounds(
					context,
					3);
			fontLoaded = true;
			
			splashY = diff;
			
			
			Gamecounter++;
			break;

		case 1:
			SoundManager.getInstance().initSounds(
					context,
					4);
			Gamecounter++;
			break;

		case 2:

			SoundManager.getInstance().initSounds(
					context,
					5);

			SoundManager.getInstance().loadSounds(
					context);

			


			Constant.IMG_BACK_ICON.loadImage();
			Constant.IMG_BG_CREAM_BOX.loadImage();
			Constant.IMG_BG_BLUE_BOX.loadImage();
			Constant.IMG_STRIP_BLUE_BOX.loadImage();
			Constant.IMG_STRIP_RED_BOX.loadImage();
			Constant.IMG_BG_YELLOW_BOX.loadImage();
			Constant.IMG_HONEY.loadImage();
			Constant.IMG_BONEY.loadImage();
			Constant.IMG_TICK.loadImage();
			Constant.IMG_MOREGAMES.loadImage();
			Constant.IMG_BUTTON_ME.loadImage();
			Constant.IMG_BUTTON_GREEN_SMALL.loadImage();
			Constant.IMG_BUTTON_BLUE_BIG.loadImage();
			Constant.IMG_BUTTON_RED_BIG.loadImage();
			
			
			Constant.IMG_SPASH.loadImage();
			
			
			

			// All four promotion icons are loaded, because setGameState can show any of them on
			// the main menu.
			Constant.IMG_AD_KICHEN.loadImage();
			Constant.IMG_AD_CRICKET.loadImage();
			Constant.IMG_AD_KICHEN_TYCOON.loadImage();
			Constant.IMG_AD_LEGEND.loadImage();
			Gamecounter++;
			break;

		case 3:

			if (Resources.getResDirectory().equalsIgnoreCase("lres")) {
				Constant.HEADER_FONT = new GFont(0, "ARIAL_0.TTF",
						GameActivity.getInstance());
				Constant.HEADLINE_FONT = new GFont(0, "ARIAL_0.TTF",
						GameActivity.getInstance());
				Constant.SMALLFONT = new GFont(0, "ARIAL_0.TTF",
						GameActivity.getInstance());
			} else {
				Constant.HEADER_FONT = new GFont(0,
						"NOTOSANS-EXTRABOLDITALIC.TTF", GameActivity
								.getInstance());
				Constant.HEADLINE_FONT = new GFont(0,
						"NOTOSANS-EXTRABOLDITALIC.TTF", GameActivity
								.getInstance());
				Constant.SMALLFONT = new GFont(0, "NOTOSANS-EXTRABOLDITALIC.TTF",
						GameActivity.getInstance());
			}
			Constant.FONT_ARIAL = new GFont(0, "ARIAL_0.TTF", GameActivity
					.getInstance());
			Gamecounter++;
			break;

		case 4:
			Constant.IMAGE_PAUSE_BUTTON.loadImage();
			Gamecounter++;
			break;

		case 5:
			Gamecounter++;
			break;

		case 6:
			chalengsMenu = new ChallengesMenu("Back", null, "Challenges");
			Gamecounter++;
			break;

		case 7:
			Gamecounter++;
			break;
		case 8:
			// Plays sound 0 and then blocks this thread for six seconds, so the logo stays on
			// screen.
			SoundManager.getInstance().playSound(0);
	
			try {
				Thread.sleep(6000);
			} catch (Exception e) {
			}

			Gamecounter++;
			break;
		case 9:

			Gamecounter++;
			break;

		case 10:

			Gamecounter = 0;
			// Gamecounter is reset before the state change, so splash loading starts at step 0.
			setGameState(Constant.STATE_SPLASH_LOADING);
			break;

		default:
			break;
		}
	}

	
	/**
	 * Set in loadMainMenuContainar and read when painting the main menu.
	 */
	int xMenuMani ;
	
	
	/**
	 * Stores false under the avatar key, so on later launches isMenuAvatarShow reads false and the
	 * avatar screen is skipped.
	 */
	public void updateMenuAvatarRecord() {
		try {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			Serilize.serialize(new Boolean(false), baos);
			baos.flush();
			Util.updateRecord(RMS_MENU_AVATAR, baos.toByteArray());
			baos.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setMenuAvatarShow(boolean isMenuAvatarShow) {
		this.isMenuAvatarShow = isMenuAvatarShow;
 	}

	/**
	 * Checks storage only while the flag is still true. With no record, it writes false and keeps
	 * true for this run. With a record, it adopts the stored value, and a read failure keeps true.
	 */
	public boolean isMenuAvatarShow() {

		
		if (isMenuAvatarShow) {
			byte[] data = Util.getRmsData(RMS_MENU_AVATAR);
			if (data == null) {
				updateMenuAvatarRecord();
				isMenuAvatarShow = true;
			} else {
				try {
					ByteArrayInputStream xBais = new ByteArrayInputStream(data);
					isMenuAvatarShow = (Boolean) Serilize.deserialize(xBais,
							null);
				} catch (Exception e) {
				}
			}
		}
		return isMenuAvatarShow;
	}
	
	
	
	/**
	 * Loads menu images and screens one step per frame. Progress is computed before the step runs,
	 * so step 0 shows an empty bar and step 10 a full 225-pixel one.
	 */
	private void splashLoading() {

		loadingComplete = (lodingBarWidth * Gamecounter) / 10;
		switch (Gamecounter) {
		case 0:
			Constant.LOGO_IMAGE.clear();
			Constant.LOGO_SONY_IMAGE.clear();;
			Gamecounter++;
			break;

		case 1:

			Constant.IMG_GAME_LOGO.loadImage();

			
			
			Constant.IMG_SMALL_BUTTON.loadImage();
			Constant.IMG_SMALL_BUTTON_SELECT.loadImage();
			Constant.IMG_SHARE.loadImage();
			
			Constant.IMG_HOME_ICON.loadImage();
			Constant.IMG_LEADERBORD_ICON.loadImage();
			
			Constant.IMG_MUSIC_ON.loadImage();
			Constant.IMG_MUSIC_OFF.loadImage();
			Constant.IMG_INFO_OCN.loadImage();
			Constant.IMG_SOUND_ON.loadImage();
			Constant.IMG_SOUND_OFF.loadImage();
			Constant.IMG_REPLAY_ICON.loadImage();
			
			
			Constant.IMG_CHALLAGE_MODE.loadImage();
			
			Constant.IMG_BUTTON_GREEN.loadImage();
			
			Gamecounter++;
			break;

		case 2:

			Gamecounter++;
			// The counter is advanced before this load, so if it throws, paint catches the
			// exception and the next frame still moves on to step 3.
			MenuAvatarSelect.getInstance().load();
			break;
			
		case 3:
			MenuProgressBarHeart.getInstance().load();
			Gamecounter++;
			break;

		case 4:
			MenuWinConfity.getInstance().load();
			MenuWinConfity.getInstance().reset();
			Gamecounter++;
			break;

		case 5:
			// The main menu container must exist before step 10, because setGameState looks up its
			// controls on entering the main menu.
			loadMainMenuContainar();
			Gamecounter++;
			break;

		case 6:
			ChallanageMode.loadChallangeModeContainer();
			Gamecounter++;
			break;
		case 7: 
			MenuWinKitty.getInstance().load();;
			Gamecounter++;
			break;
		case 8:

			Gamecounter++;
			break;
		case 9:
			Gamecounter++;
			break;

		case 10:

			// Restores the exit counter and flag that the exit dialog's Yes button stores.
			if (GlobalStorage.getInstance().getValue("counter") != null)
				rateCounter = (Integer) GlobalStorage.getInstance().getValue(
						"counter");

			if (GlobalStorage.getInstance().getValue("rate") != null)
				rateNever = (Boolean) GlobalStorage.getInstance().getValue(
						"rate");

			
			if ( isMenuAvatarShow )
			{
				CustomAnalytics.GAME_LAUNCH();
				setGameState(Constant.STATE_MENU_AVATAR_SELECTION);
			}
			else
				setGameState(Constant.STATE_MAIN_MENU);
			// Reset after the state change, so the next loader starts at step 0.
			Gamecounter = 0;
			break;

		default:
			break;
		}
	}

	/**
	 * Only step 0 does work by unloading the engine's game resources; the other steps just advance
	 * the bar so the screen shows for eleven frames.
	 */
	private void menuLoading() {

		loadingComplete = (lodingBarWidth * Gamecounter) / 10;
		switch (Gamecounter) {
		 

		case 0:

			TempleParadiseDashEngine.getInstance().unloadMainGameResources();
			Gamecounter++;
			break;

		case 1:

			Gamecounter++;
			break;
		case 2:

			Gamecounter++;
			break;
		case 3:

			Gamecounter++;
			break;

		case 4:

			Gamecounter++;
			break;
		case 5:

			Gamecounter++;
			break;
		case 6:
			Gamecounter++;
			break;
		case 7:

			Gamecounter++;
			break;
		case 8:
			Gamecounter++;
			break;

		case 9:

			Gamecounter++;
			break;
		case 10:
			setGameState(Constant.STATE_MAIN_MENU);
			Gamecounter = 0;
			break;

		default:
			break;
		}
	}

	/**
	 * Prepares the challenges screen for the chosen mode and enters it at step 10; steps 0 to 10
	 * run one per frame with progress filled before each step.
	 */
	private void loadChallanges() {

		loadingComplete = (lodingBarWidth * Gamecounter) / 10;
		switch (Gamecounter) {
		case 0:
			Constant.LOGO_IMAGE.clear();
			Constant.LOGO_SONY_IMAGE.clear();;
			Gamecounter++;
			break;

		case 1:

			Constant.IMG_NEXT_ICON.loadImage();

			
			Gamecounter++;
			break;

		case 2:

			// With no mode chosen (-1), the level total keeps its previous value.
			if (challangeMode == Constant.CHALLANGE_MODE_EASY)
				Constant.TOTAL_LEVELS_PER_CHALLANGE = Constant.EASY_LEVEL;
			else if (challangeMode == Constant.CHALLANGE_MODE_MEDIUM)
				Constant.TOTAL_LEVELS_PER_CHALLANGE = Constant.MIDIUM_LEVEL;
			else if (challangeMode == Constant.CHALLANGE_MODE_HARD)
				Constant.TOTAL_LEVELS_PER_CHALLANGE = Constant.HARD_LEVEL;

			Gamecounter++;
			break;

		case 3:
			chalengsMenu.loadchallagesScreen();
			Gamecounter++;
			break;

		case 4:
			chalengsMenu.reset();
			Gamecounter++;
			break;

		case 5:
			chalengsMenu.reset();
			Gamecounter++;
			break;

		case 6:
			Gamecounter++;
			break;

		case 7:
			// load only the background of the selected mode
			if (challangeMode == Constant.CHALLANGE_MODE_EASY
					&& challangeModePreviousForImgLoad != Constant.CHALLANGE_MODE_EASY) {
				challangeModePreviousForImgLoad = challangeMode;
				Constant.BGIMAGE_2.clear();
				Constant.BGIMAGE_3.clear();
				Constant.BGIMAGE_1.loadImage();
				Constant.BGIMG = Constant.BGIMAGE_1.getImage();
			} else if (challangeMode == Constant.CHALLANGE_MODE_MEDIUM
					&& challangeModePreviousForImgLoad != Constant.CHALLANGE_MODE_MEDIUM) {
				challangeModePreviousForImgLoad = challangeMode;
				Constant.BGIMAGE_1.clear();
				Constant.BGIMAGE_3.clear();
				Constant.BGIMAGE_2.loadImage();
				Constant.BGIMG = Constant.BGIMAGE_2.getImage();
			} else if (challangeMode == Constant.CHALLANGE_MODE_HARD
					&& challangeModePreviousForImgLoad != Constant.CHALLANGE_MODE_HARD) {
				challangeModePreviousForImgLoad = challangeMode;
				Constant.BGIMAGE_1.clear();
				Constant.BGIMAGE_2.clear();
				Constant.BGIMAGE_3.loadImage();
				Constant.BGIMG = Constant.BGIMAGE_3.getImage();
			}
			Gamecounter++;
			break;

		case 8:

			Gamecounter++;
			break;

		case 9:

			Gamecounter++;
			break;

		case 10:
			setGameState(Constant.STATE_CHALLENGS);
			Gamecounter = 0;
			break;

		default:
			break;
		}
	}

	/**
	 * Unloads the challenges menu at step 4 and rebuilds both menu containers at step 6, so the
	 * controls exist before step 10 enters the main menu.
	 */
	private void unloadChallangeresources() {
		loadingComplete = (lodingBarWidth * Gamecounter) / 10;
		switch (Gamecounter) {

		case 0:

			Gamecounter++;
			break;

		case 1:

			Gamecounter++;
			break;

		case 2:
			Gamecounter++;
			break;

		case 3:
			Gamecounter++;
			break;
		case 4:
			chalengsMenu.unload();
			Gamecounter++;
			break;

		case 5:
			Gamecounter++;
			break;
		case 6:

			loadMainMenuContainar();
			ChallanageMode.loadChallangeModeContainer();

			Gamecounter++;
			break;

		case 7:

			Gamecounter++;
			break;

		case 8:
			Gamecounter++;
			break;

		case 9:
			Gamecounter++;
			break;

		case 10:
			getInstance().setGameState(Constant.STATE_MAIN_MENU);
			Gamecounter = 0;
			break; 

		default:
			break;
		}

	}

	/**
	 * updateGame does not call this; each call runs one step, so the caller must keep calling
	 * until step 10 resets Gamecounter. It shares that counter with the loaders, so it must not
	 * run alongside one of them.
	 */
	public void unLoadResources() {
		switch (Gamecounter) {

		case 0:
			ChallanageMode.challangeaModeContainer.cleanup();
			Gamecounter++;
			break;

		case 1:
			Constant.IMG_SHARE.clear();
			Constant.IMG_CHALLAGE_MODE.clear();

			Gamecounter++;
			break;

		case 2:
			Gamecounter++;
			break;
		case 3:
			
			chalengsMenu.unload();
			mainMenuContainer.cleanup();
			Gamecounter++;
			break;
		case 4:
			
			Gamecounter++;
			break;
		case 5:

			Gamecounter++;
			break;

		case 6:
			
			Gamecounter++;
			break;

		case 7:
			Gamecounter++;
			break;

		case 8:
			Gamecounter++;
			break;
		case 9:
			Gamecounter++;
			break;

		case 10:
			Gamecounter = 0;
			break;

		default:
			break;
		}

	}

	public int getGameState() {
		return gameState;
	}

	/**
	 * When the app is hidden, frame updates stop, a running game is paused (otherwise the engine
	 * handles hiding), and sounds and music stop unless they are switched off.
	 */
	@Override
	public void hideNotify() {
		hideNotifyCalled = true;
		
		if (getGameState() == Constant.STATE_MAIN_MENU) {
			// The main menu container is prepared for display before the app goes into the
			// background.
			com.garlevel.miniframework.Util.prepareDisplay(mainMenuContainer);
		}
		if (gameState == Constant.STATE_GAME_START && TempleParadiseDashEngine.getInstance().getInGameStatus() == Constant.STATE_GAME_PLAY)
			TempleParadiseDashEngine.getInstance().setInGameStatus(Constant.STATE_GAME_PAUSE);
		else if (gameState == Constant.STATE_GAME_START){
			TempleParadiseDashEngine.getInstance().hideNotify();
		}
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().stopSound();
		if (!SoundManager.getInstance().isMusicOff())
			SoundManager.getInstance().stopBGMusic();
	}

	/**
	 * When the app returns, frame updates resume, menu screens restart music if it is on and track
	 * 2 is not playing, and gameplay lets the engine decide how to resume.
	 */
	@Override
	public void showNotify() {
		hideNotifyCalled = false;
		
		if ((gameState == Constant.STATE_MAIN_MENU
				|| gameState == Constant.STATE_CHALLENGS
				|| gameState == Constant.STATE_CHALLENG_MODE
				|| gameState == Constant.STATE_MENU_AVATAR_SELECTION)&& !SoundManager.getInstance()
						.isMusicOff()&& !SoundManager.getInstance().isPlaying(2)) {
			SoundManager.getInstance().playBGMusic();
		}
		
		
		if(gameState == Constant.STATE_GAME_START){
			hideNotifyCalled = false;
			TempleParadiseDashEngine.getInstance().showNotify();
		}

	}

	/**
	 * Builds and shows a new exit dialog on every call.
	 */
	public void rateUsAndExit() {
		exitShowDialogBox().show();
		return;
	}

	/**
	 * A new Paint for every frame, so colour or alpha changes from one frame do not carry into the
	 * next.
	 */
	public void paint(Canvas canvas) {
		Paint paint = new Paint();
		paint(canvas, paint);
	}

	/**
	 * Step index shared by all the loaders and unLoadResources; each resets it to 0 when it
	 * finishes, so only one sequence may run at a time.
	 */
	private static int Gamecounter;
	private boolean isExitAlertShowing = false;
	private static boolean isPlayingBDSound = false;

	public static boolean isPlayingBDSound() {
		return isPlayingBDSound;
	}

	public static void setPlayingBDSound(boolean isPlayingBDSound) {
		TempleParadiseDashCanvas.isPlayingBDSound = isPlayingBDSound;
	}

	/**
	 * Reused by getSystemStringWidth and overwritten on each call.
	 */
	static Rect bounds = new Rect();

	public static boolean rateNever = false;

	/**
	 * getTextBounds measures only the drawn glyphs, so each character removed by trim() is added
	 * back at Constant.HERO_POS pixels, e.g. "  ab " adds 3 * HERO_POS to the measured width.
	 */
	public int getSystemStringWidth(String str, Paint mPaint) {
		mPaint.getTextBounds(str, 0, str.length(), bounds);

		int spaceWidth = ((str.length() - str.trim().length())
				* Constant.HERO_POS  );

		int widthOfString = bounds.width();

		if (widthOfString < 0) {
			widthOfString = 0;
		}
		return widthOfString + spaceWidth;
	}

	/**
	 * Clamps the value to -100..100 and adds it to the red, green and blue channels; postConcat
	 * applies this after whatever the matrix already holds. A clamped value of zero leaves the
	 * matrix unchanged.
	 */
	public static void adjustBrightness(ColorMatrix cm, float value) {
		value = cleanValue(value, 100);
		if (value == 0) {
			return;
		}

		float[] mat = new float[] {

		1, 0, 0, 0, value,

		0, 1, 0, 0, value,

		0, 0, 1, 0, value,

		0, 0, 0, 1, 0,

		0, 0, 0, 0, 1,

		};
		cm.postConcat(new ColorMatrix(mat));
	}

	/**
	 * Clamps to the range -limit..limit, e.g. 150 with a limit of 100 gives 100 and -150 gives
	 * -100.
	 */
	protected static float cleanValue(float p_val, float p_limit) {
		return Math.min(p_limit, Math.max(-p_limit, p_val));
	}

	/**
	 * Saturation 0 turns colours to grey, and the brightness step then adds 10 per channel, so a
	 * grey of 100 becomes 110 when drawn through greyPaint.
	 */
	private void toGrayscale() {
		greyPaint.setColor(0xff666666);
		matrix = new ColorMatrix();
		matrix.setSaturation(0);
		adjustBrightness(matrix, 10);
		colorfilter = new ColorMatrixColorFilter(matrix);
		greyPaint.setColorFilter(colorfilter);

	}

	/**
	 * Opens the system chooser with a plain-text subject and message for the player to share.
	 */
	private void share() {
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Play Honey Bunny Run Game!");
		shareIntent
				.putExtra(
						android.content.Intent.EXTRA_TEXT,
						"I love playing Honey Bunny Run Game. Download it from Google play. : https://play.google.com/store/apps/details?id=com.garlevel.honeybunny.run");
		GameActivity.getInstance().startActivity(
				Intent.createChooser(shareIntent, "Share via"));
	}

	/**
	 * Starts the endless run straight from the menu. It uses easy-mode speeds, loads the jelly
	 * sprite set and jelly currency images on every call, unloads the coin and gem sets, turns off
	 * level mode at level 0, stops music, and enters gameplay without challenge loading.
	 */
	public void continueMode() {
		SoundManager.getInstance().playSound(9);

		challangeMode = Constant.CHALLANGE_MODE_EASY;
		Constant.MAX_GAME_SPEED = TempleParadiseDashEngine.getInstance().getMaxGameSpeed();
		Constant.MIN_GAME_SPEED = TempleParadiseDashEngine.getInstance().getMinGameSpeed();
		Camera.portCameraSpeed();
		Constant.gtJelly.Load(
				GTantra.getFileByteData("/jelly.GT",
						TempleParadiseRunActivity.getInstance()), true);

		Constant.IMG_PROCESS_BAR_HEART.loadImage();
		Constant.IMG_PROCESS_BAR_COIN.clear();
		Constant.IMG_PROCESS_BAR_GEM.clear();
		Constant.IMG_BAR = Constant.IMG_PROCESS_BAR_HEART.getImage();
		Constant.IMG_JELLY_BIG.loadImage();
		Constant.IMG_JELLY_SMALL.loadImage();

		Constant.IMG_HEART_BIG.clear();
		Constant.IMG_HEART_SMALL.clear();
		Constant.IMG_COIN_BIG.clear();
		Constant.IMG_COIN_SMALL.clear();
		Constant.IMG_GEM_BIG.clear();
		Constant.IMG_GEM_SMALL.clear();
		Constant.IMG_CURRENCY_SMALL = Constant.IMG_JELLY_SMALL.getImage();
		Constant.IMG_CURRENCY_BIG = Constant.IMG_JELLY_BIG.getImage();
		Constant.gtGems.unload();
		Constant.gtCoins.unload();
		TempleParadiseDashEngine.getInstance().levelGenerator.setInLevelMode(false);
		TempleParadiseDashEngine.getInstance().levelGenerator.setCurrentLevel(0);
		SoundManager.getInstance().stopBGMusic();
		getInstance(TempleParadiseRunActivity.getInstance()).setGameState(
				Constant.STATE_GAME_START);

	}

	/**
	 * Cancelling or pressing No realigns the main menu. Yes counts the exit, stores the counter
	 * and the rate flag in GlobalStorage, and ends the app.
	 */
	public AlertDialog exitShowDialogBox() {

		return new AlertDialog.Builder(TempleParadiseRunActivity.getInstance()).setTitle("Exit")
				.setMessage("Do you want to exit ?")

				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {

						com.garlevel.miniframework.Util.reallignContainer(mainMenuContainer);
					}
				}).setNeutralButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						isExitAlertShowing = false;
						com.garlevel.miniframework.Util.reallignContainer(mainMenuContainer);
						return;
					}
				}).setNegativeButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						rateCounter++;
						isExitAlertShowing = false;
						GlobalStorage.getInstance().addValue("rate", rateNever);
						GlobalStorage.getInstance().addValue("counter", rateCounter);
						TempleParadiseRunActivity.getInstance().destroyApp(true);

					}
				}).setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						// Returning false lets the dialog handle the back key itself, which
						// cancels it and runs the cancel listener.
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							isExitAlertShowing = false;
						}
						return false;
					}
				}).create();

	}

	/**
	 * Counts confirmed exits; it is restored during splash loading and saved under "counter" when
	 * the player confirms exit.
	 */
	public static int rateCounter = 0;
	public static int likeCount = 0;

}
