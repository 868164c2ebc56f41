/*
 * Holds the game's tuning numbers, object and state ids, image descriptors and mutable global
 * state as static fields that other classes read and write directly. port() adapts sizes and
 * speeds to the device: it compares SCREEN_WIDTH and SCREEN_HEIGHT with the 480x320 master layout
 * and picks presets by resource directory name. It must run after the screen fields are assigned.
 * It rewrites fields from their own current values, so a second call would feed already adjusted
 * values back in. The remaining methods read per-mode data selected by
 * TempleParadiseDashCanvas.challangeMode: star targets per level, the highest unlocked level, and
 * the current level, which is loaded lazily from GlobalStorage and saved back as a decimal string.
 */
package com.garlevel.templeparadiserun;

import android.graphics.Bitmap;

import com.garlevel.camera.Camera;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.runner.RunnerManager;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

/**
 * All members are static, so every value here is process-wide and shared by every caller; a write
 * from one screen is seen by all others.
 */
public class Constant {

	public static boolean RECT_SHAPE_VISIBLE =false;
	public static String LEADER_BOARD_GAME_SCORE_ID ="YOUR_SCORE_LEADERBOARD_ID";
	public static String LEADER_BOARD_GAME_TOTAL_COINS_ID ="YOUR_TOTAL_COINS_LEADERBOARD_ID";
	

	/**
	 * Base value for the 480x320 layout; port() passes it to Util.getScaleValue with yScale.
	 */
	public static int HUD_POS_Y = 30;
	/**
	 * port() replaces HEADER_FONT_SIZE, HEADLINE_FONT_SIZE and REGULAR_FONT_SIZE only when the
	 * resource directory matches one of its six names; otherwise these defaults stay. The other
	 * font sizes in this block are never touched by port().
	 */
	public static int HEADER_FONT_SIZE = 40;
	public static int HEADLINE_FONT_SIZE = 32;
	public static int REGULAR_FONT_SIZE = 24;
	public static int SMALL_FONT_SIZE = 22;
	
	public static int  MENU_CUSTOM_FONT_SIZE = 34;
	public static int  MENU_FONT_ARIAL_SIZE = 42;
	public static int MENU_FONT_IMPACT_SIZE = 42;
	
	public static int BONUS_FONT_SIZE = 28;

	public static int AWASOME_FONT_SIZE = 100;
	public static int EVENT_CLICK_FONT_SIZE = 25;
	
	public static int SMALL_FONT_SIZE_FOR_XP = 20;
	public static int XP_FONT_SIZE = 32;
	
	/**
	 * port() rescales this with the horizontal percentage xScale.
	 */
	public static  int spaceBtwChar=2;
	public static int SOFT_KEY_Y = 0;
	/**
	 * Although vertical, port() rescales this with xScale, not yScale.
	 */
	public static int LOGOG_Y = 50;
	public static int RSK_X = 0;

	public static int LSK_X = 1;

	public static int STROKE_WIDTH = 2;
	
	public static final int LEVEL_STOPPER_LEFT = 0;
	public static final int LEVEL_STOPPER_RIGHT = 1;
	/**
	 * port() rescales this with runnerYScale.
	 */
	public static int GESTURE_DISTANCE = 45;

	public static int ROUN_RECT_LARGE = 5;
	public static int ROUN_RECT = 5;
	public static final int LSK_VALUE = 0;
	public static final int RSK_VALUE = 1;
	public static final int PADDING = 10;
	public static int UPY = 9;
	public static int HERO_POS = 5;
	/**
	 * Nothing in this class assigns MIN_GAME_SPEED or MAX_GAME_SPEED beyond these zero defaults.
	 */
	public static int MIN_GAME_SPEED = 0;

	public static int MAX_GAME_SPEED = 0;
	
	/**
	 * Per-mode speed ranges. port() rescales each MIN value inside the matched directory branch
	 * and each MAX value after the branch chain, both with runnerXScale.
	 */
	public static int LEVEL_EASY_MIN_GAME_SPEED = 900;
	public static int LEVEL_EASY_MAX_GAME_SPEED = 1150;
	public static int LEVEL_MEDIUM_MIN_GAME_SPEED = 1000;
	public static int LEVEL_MEDIUM_MAX_GAME_SPEED = 1250;
	public static int LEVEL_HARD_MIN_GAME_SPEED = 1000;
	public static int LEVEL_HARD_MAX_GAME_SPEED = 1250;
	public static int LEVEL_ENDLESS_MIN_GAME_SPEED = 900;
	public static int LEVEL_ENDLESS_MAX_GAME_SPEED = 1250;
	
	/**
	 * port() sets this per branch: a fixed 8 for "lres", a fixed 40 for "xhres", and a value
	 * rescaled with runnerYScale in the other matched branches. HERO_JUMP_SPEED_HIGH is always
	 * rescaled after the chain.
	 */
	public static int HERO_JUMP_SPEED = 15;
	public static int HERO_JUMP_SPEED_HIGH = 18;



	/**
	 * port() rescales HERO_X_POS with xScale. It rescales HERO_Y_POS, HERO_HEIGHT and PLATFORM_POS
	 * with runnerYScale.
	 */
	public static int HERO_X_POS = 120;
	public static int HERO_Y_POS = 255;
	public static int HERO_HEIGHT = 110;
	public static int PLATFORM_POS = 250;
	/**
	 * The Y threshold follows yScale and the X threshold follows xScale in port().
	 */
	public static int MAX_DISTANCE_IN_Y_CONSIDER = 20;
	public static int MAX_DISTANCE_IN_X_CONSIDER = 150;
	/**
	 * Only the "xhres" and "xlarges" branches of port() change this, setting it to 0.
	 */
	public static int CHAR_GAP = 2;
	public static int MAX_UNLOCKED_LEVELS = 1;
	
	/**
	 * Stored as a one-based count. GET_NEXT_LEVEL_CHALLENGE subtracts one, so the default of 1
	 * yields index 0.
	 */
	public static int MAX_UNLOACK_LEVEL_EASY = 1;
	/**
	 * -1 marks "not loaded yet". GET_CURRENT_LEVEL_CHALLENGE checks only this easy field before
	 * loading all three modes from storage.
	 */
	public static int CURRENT_LEVEL_CHALLANGE_EASY = -1;
	public static boolean IS_ENTERD_IN_LEVEL_EASY = false;
	
	public static int MAX_UNLOACK_LEVEL_MEDIUM = 1;
	public static int CURRENT_LEVEL_CHALLANGE_MEDIUM = -1;
	public static boolean IS_ENTERD_IN_LEVEL_MEDIUM = false;
	
	public static int MAX_UNLOACK_LEVEL_HARD = 1;
	public static int CURRENT_LEVEL_CHALLANGE_HARD = -1;
	public static boolean IS_ENTERD_IN_LEVEL_HARD = false;
	
	
	public static final int OBJECT_IS_ON_HERO = 0;
	public static final int MAX_CASE = 10;
	public static final int COINS_FOR_FB_SHARE = 100;

	public static Bitmap IMG_CURRENCY_SMALL;
	public static Bitmap IMG_CURRENCY_BIG;
	public static Bitmap IMG_LAND;
	public static Bitmap IMG_BAR;

	public static Camera camera;
	
	/**
	 * Percentage difference of the screen height from MASTER_VERSION_HEIGHT, assigned by port();
	 * it stays 0 until port() runs.
	 */
	public static int yScale;
	private static int FPS = 15;
	
	/**
	 * 90 equals three modes of 30 levels each, matching EASY_LEVEL, MIDIUM_LEVEL, HARD_LEVEL and
	 * the 30-entry star tables below.
	 */
	public static int TOTAL_LEVELS = 90;
	public static int TOTAL_LEVELS_PER_CHALLANGE = 30;
	public static final int EASY_LEVEL = 30;
	public static final int MIDIUM_LEVEL = 30;
	public static final int HARD_LEVEL = 30;

	/**
	 * Evaluated once at class initialisation, after FPS, because static initializers run in
	 * textual order: 1000 / 15 = 66 after integer division. Changing FPS later does not update it.
	 */
	public static int WAIT_TIME = 1000 / FPS;
	public static int xScale;
	/**
	 * Percentages that port() picks per resource directory. If no branch matches, they keep their
	 * previous values, which is 0 on the first call.
	 */
	public static int runnerXScale;
	public static int runnerYScale;

	public static GFont FONT_ARIAL;
	public static GFont SMALLFONT;
	public static GFont HEADER_FONT;
	public static GFont HEADLINE_FONT;
	public static GFont REGULAR_FONT;
	public static GFont GAME_WIN_NO_FONT;
	
	public static Bitmap BGIMG;
	/**
	 * Both must be assigned before port() runs, since its scale formulas divide their difference
	 * from the master size.
	 */
	public static int SCREEN_HEIGHT;
	public static int SCREEN_WIDTH;
	/**
	 * Each table has exactly 30 entries. FIX_COUNT_STAR_IN_LEVEL indexes them with a zero-based
	 * level, so valid indexes are 0..29; for example, easy level index 5 needs 60. The spacing
	 * only groups entries visually.
	 */
	public static final int[] STAR_LEVEL_EASY = new int[] { 20, 30, 30, 30, 35, 60,   40, 42, 53, 58,   50, 35, 32, 36, 40,   37, 37, 25, 30, 42,   59, 26, 32, 28, 47,   39, 29, 45, 33, 40};
	public static final int[] STAR_LEVEL_MEDIUM = new int[] { 20, 40, 40, 30, 40, 34,   40, 45, 60, 25,   30, 35, 40, 50, 24,   30, 35, 25, 45, 40,   30, 50, 40, 30, 45,   30, 50, 60, 40, 55};
	public static final int[] STAR_LEVEL_HARD = new int[] {   30, 25, 25, 30, 20, 32,   45, 34, 24, 45,   60, 60, 76, 35, 30,   30, 40, 40, 50, 30,    45, 40, 24, 40, 50,  60, 75, 40, 25, 30};
	
	/**
	 * Start empty; nothing in this class gives them a size, so indexing them before another class
	 * replaces them throws ArrayIndexOutOfBoundsException.
	 */
	public static int[] STAR_COLLECTED_EACH_LEVEL_EASY = new int[0];
	public static int[] STAR_COLLECTED_EACH_LEVEL_MEDIUM = new int[0];
	public static int[] STAR_COLLECTED_EACH_LEVEL_HARD = new int[0];

	public static int TOTAL_EASY_LEVEL_COLLECTED_STAR = -1;
	public static int TOTAL_MEDIUM_LEVEL_COLLECTED_STAR = -1;
	public static int TOTAL_HARD_LEVEL_COLLECTED_STAR = -1;
	public static int HIGH_SCORE_CONTINUE_MODE_COLLECTED_STAR = -1;
	/**
	 * Returned by FIX_COUNT_STAR_IN_LEVEL for every index when the level generator is not in level
	 * mode.
	 */
	public static final int STAR_LEVEL_CONTINUE = 200;

	/**
	 * Each GTantra is constructed once, at class load, and the same instances are shared by every
	 * user of this class.
	 */
	public static GTantra effectsTantra = new GTantra();
	public static GTantra gtCoins = new GTantra();
	public static GTantra gtGems = new GTantra();
	public static GTantra fireTantra = new GTantra();
	public static GTantra effectJumpTantra = new GTantra();
	public static GTantra gtJelly = new GTantra();

	public static final int HERO_JUMP_FRAME = 20;
	/**
	 * Evaluates to 20 + 9 = 29. HERO_STAND_FRAME_REVESE below is 8 + 10 = 18.
	 */
	public static final int HERO_JUMP_FRAME_REVESE = HERO_JUMP_FRAME + 9;
	public static final int HERO_STAND_FRAME = 8;
	public static final int HERO_STAND_FRAME_REVESE = HERO_STAND_FRAME + 10;

	public static final int CHECKPOINT_ID = 42;
	public static final int LEVEL_START_POINT_ID = 12;
	public static final int CHECKPOINT_START_POINT_ID = 43;
	public static final int LEVEL_END_ID = 2;

	public static final int STATE_HERO_RUNNIG = 0;
	public static final int STATE_HERO_JUMP = 1;
	public static final int STATE_HERO_JUMP_END = 2;
	public static final int STATE_HERO_FALL_DOWN  = 3;

	/**
	 * Several screen-state constants share values: GAME_PLAY and LOGO are 0; INGAME_LOADING and
	 * SPLASH_LOADING are 1; CLICK_TO_STRAT and SPLASH are 2; MENU_LOADING and GAME_WON are 3;
	 * MAIN_MENU and GAME_OVER are 4; GAME_REVIVE and CHALLENG_LOADING are 5; GAME_RESTART and
	 * CHALLENG_MODE are 6; GAME_PAUSE and CHALLENGS are 7. Java rejects duplicate case labels, so
	 * one switch cannot list both members of a pair.
	 */
	public static final int STATE_INGAME_LOADING = 1;
	public static final int STATE_MAIN_MENU = 4;
	public static final int STATE_MENU_LOADING = 3;
	public final static int STATE_GAME_PLAY = 0;
	public final static int STATE_GAME_WON = 3;
	public static final int STATE_CLICK_TO_STRAT = 2;
	public final static int STATE_GAME_OVER = 4;
	public final static int STATE_GAME_REVIVE = 5;
	public final static int STATE_GAME_RESTART = 6;
	public final static int STATE_CHALLENG_MODE = 6;
	public final static int STATE_GAME_PAUSE = 7;
	public final static int STATE_CHALLENGS = 7;
	public final static int STATE_CHALLENGS_UNLOAD = 8;
	public static final int STATE_GAME_START = 9;
	public static final int STATE_MENU_AVATAR_SELECTION = 11;
	public static final int STATE_CHALLENG_LOADING = 5;
	public static final int STATE_SPLASH_LOADING = 1;
	public static final int STATE_CREDITS = 10;
	public static final int STATE_SPLASH = 2;
	public static final int STATE_LOGO = 0;

	/**
	 * Every method below treats any mode other than 0 and 1 as hard.
	 */
	public static final int CHALLANGE_MODE_EASY = 0;
	public static final int CHALLANGE_MODE_MEDIUM = 1;
	public static final int CHALLANGE_MODE_HARD = 2;

	/**
	 * Hurdle ids are not contiguous: for example, HURDLE_9 is 30 while HURDLE_10 is 23.
	 * staticColldableObjToLog repeats these same values.
	 */
	public static final int HURDLE_1 = 3;
	public static final int HURDLE_2 = 4;
	public static final int HURDLE_3 = 5;
	public static final int HURDLE_4 = 6;
	/**
	 * Shares the value 11 with COIN_ID below.
	 */
	public static final int FIRE_CLS_ID = 11;
	public static final int HURDLE_5 = 18;
	public static final int HURDLE_6 = 19;
	public static final int HURDLE_7 = 20;
	public static final int HURDLE_8 = 21;
	public static final int HURDLE_9 = 30;

	public static final int HURDLE_10 = 23;
	public static final int HURDLE_11 = 24;
	public static final int HEART_COLLECT_CONTROL1 = 8;
	public static final int COIN_CLS_ID = 10;
	public static final int COIN_ID = 11;
	public static final int INCREASE_SPEED_ID = 15;
	public static final int DECRESE_SPEED_ID = 16;

	public static final int GAME_WON_HERO_CONTROL = 28;
	public static final int COIN_CONTROL = 12;

	/**
	 * Not final. Its value 31 is also the first entry of BG_USED_SHAPES.
	 */
	public static int JUMP_OBJECT_ID = 31;

	public static final int[] PATCH_CUST_ID = {14};
	public static final int[] BG_USED_SHAPES = { 31, 7, 8, 9};
	public static final int MOVE_CAMERA_ID = 13;
	/**
	 * Lists the values of HURDLE_1 through HURDLE_11 in the same order, as literals. Adding a
	 * hurdle constant does not update this list. Neither the reference nor the contents are final.
	 */
	public static int[] staticColldableObjToLog = new int[] { 3,
		4,
		5,
		6,
		18,
		19,
		20,
		21, 
		30,
		23,
		24,
	};

	/**
	 * Reference layout that port() compares the screen with; a screen of exactly 480x320 gives
	 * xScale and yScale of 0.
	 */
	public static final int MASTER_VERSION_WIDTH = 480;
	public static final int MASTER_VERSION_HEIGHT = 320;
	
	public static String CHALLANGE_RMS_NAME = "challangeOfTemplTrain";
	
	public static ImageLoadInfo LOGO_IMAGE  = new ImageLoadInfo("logo_Appon.png"   , 	(byte) 0);
	public static ImageLoadInfo LOGO_SONY_IMAGE  = new ImageLoadInfo("logo_Sony.png"   , 	(byte) 0);
	
	/**
	 * Only the three background JPEGs pass 4 as the byte argument; every other descriptor here
	 * passes 0.
	 */
	public static final ImageLoadInfo 	BGIMAGE_1 					= new ImageLoadInfo("bg1.jpg"  		, 	(byte) 4);
	public static final ImageLoadInfo 	BGIMAGE_2 					= new ImageLoadInfo("bg2.jpg"  		, 	(byte) 4);
	public static final ImageLoadInfo 	BGIMAGE_3 					= new ImageLoadInfo("bg3.jpg"  		, 	(byte) 4);
	public static final ImageLoadInfo 	IMAGE_PAUSE_BUTTON 			= new ImageLoadInfo("pause_button.png"  , 	(byte) 0);
	public static final ImageLoadInfo 	IMG_CHALLENGE_BOX 			= new ImageLoadInfo("challanges_box.png"  , 	(byte) 0);
	public static final ImageLoadInfo 	IMG_CHALLENGE_LOCK 	 		= new ImageLoadInfo("lock.png"  , 	(byte) 0);
	public static final ImageLoadInfo 	IMG_CHALLENGE_UNLOCK 		= new ImageLoadInfo("lock_unlock.png"  , 	(byte) 0);
	public static final ImageLoadInfo 	IMG_SELECTED_DOT 			= new ImageLoadInfo("selecteddot.png"  , 	(byte) 0);
	public static final ImageLoadInfo 	IMG_UNSELECTED_DOT 			= new ImageLoadInfo("unselecteddot.png"  , 	(byte) 0);
	public static final ImageLoadInfo 	IMG_INFO_OCN 				= new ImageLoadInfo("i_info.png"  , 	(byte) 0);
	public static final ImageLoadInfo 	IMG_CHALLENGE_ARROW			= new ImageLoadInfo("Arrow.png"  , 	(byte) 0);
	public static final ImageLoadInfo 	IMG_CHALLENGE_ARROWR		= new ImageLoadInfo("ArrowR.png"  , 	(byte) 0);
	public static final ImageLoadInfo 	IMG_SMALL_BUTTON			= new ImageLoadInfo("button_small.png"  , 	(byte) 0);
	public static final ImageLoadInfo 	IMG_SMALL_BUTTON_SELECT		= new ImageLoadInfo("button_small_p.png"  , 	(byte) 0);
	public static final ImageLoadInfo 	IMG_EFFECT_GLOW 			= new ImageLoadInfo("effect_star.png",	(byte) 0);
	
	public static final ImageLoadInfo 	IMG_LAND_1 					= new ImageLoadInfo("wall_1.png"  		, 	(byte) 0);
	public static final ImageLoadInfo 	IMG_LAND_2 					= new ImageLoadInfo("wall_2.png"  		, 	(byte) 0);
	public static final ImageLoadInfo 	IMG_LAND_3 					= new ImageLoadInfo("wall_3.png"  		, 	(byte) 0);
	
	public static final ImageLoadInfo 	IMG_SHARE 					= new ImageLoadInfo("share_button.png"  , 	(byte) 0);
	
	public static final ImageLoadInfo 	IMG_MOVE_LEFT 				= new ImageLoadInfo("arrow_move_left.png"  , 	(byte) 0);
	public static final ImageLoadInfo 	IMG_MOVE_RIGHT 				= new ImageLoadInfo("arrow_move_right.png"  , 	(byte) 0);
	public static final ImageLoadInfo 	IMG_WALL_JUMP 				= new ImageLoadInfo("wall_jump.png"  , 	(byte) 0);
	public static final ImageLoadInfo 	IMG_H1 = new ImageLoadInfo("h1.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_H2 = new ImageLoadInfo("h2.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_H3 = new ImageLoadInfo("h3.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_H4 = new ImageLoadInfo("h4.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_H5 = new ImageLoadInfo("h5.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_H7 = new ImageLoadInfo("h7.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_H6 = new ImageLoadInfo("h6.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_H8 = new ImageLoadInfo("h8.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_H9 = new ImageLoadInfo("h9.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_H10 = new ImageLoadInfo("h10.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_GAME_LOGO = new ImageLoadInfo("game_logo.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_CHECKPOINT = new ImageLoadInfo("checkpoint.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_FINISH = new ImageLoadInfo("finish.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_LEVEL_SPPED_UP = new ImageLoadInfo("i_fast.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_LEVEL_SPPED_DOWN = new ImageLoadInfo("i_slow.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_CROSS = new ImageLoadInfo("i_close.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_CHALLAGE_MODE = new ImageLoadInfo("mode_borad.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_HOME_ICON = new ImageLoadInfo("i_home.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_LEADERBORD_ICON = new ImageLoadInfo("i_lb.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_NEXT_ICON = new ImageLoadInfo("i_next.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_BACK_ICON = new ImageLoadInfo("i_back.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_MUSIC_ON = new ImageLoadInfo("i_music.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_MUSIC_OFF= new ImageLoadInfo("i_music_off.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_SOUND_ON = new ImageLoadInfo("i_sound.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_SOUND_OFF= new ImageLoadInfo("i_sound_off.png", (byte) 0);
	public static final ImageLoadInfo 	IMG_REPLAY_ICON= new ImageLoadInfo("i_replay.png", (byte) 0);
	public static final ImageLoadInfo IMG_BG_YELLOW_BOX = new ImageLoadInfo("popupbox.png", (byte) 0);
	public static final ImageLoadInfo IMG_BG_CREAM_BOX = new ImageLoadInfo("base_avtar_card.png", (byte) 0);
	public static final ImageLoadInfo IMG_BG_BLUE_BOX = new ImageLoadInfo("base_b.png", (byte) 0);
	public static final ImageLoadInfo IMG_STRIP_BLUE_BOX = new ImageLoadInfo("strip.png", (byte) 0);
	public static final ImageLoadInfo IMG_STRIP_RED_BOX = new ImageLoadInfo("strip_red.png", (byte) 0);
	public static final ImageLoadInfo IMG_PLAY = new ImageLoadInfo("play.png", (byte) 0);
	public static final ImageLoadInfo IMG_AD_KICHEN = new ImageLoadInfo("KS1.png", (byte) 0);
	public static final ImageLoadInfo IMG_AD_KICHEN_TYCOON = new ImageLoadInfo("CT1.png", (byte) 0);
	public static final ImageLoadInfo IMG_AD_LEGEND = new ImageLoadInfo("LZ1.png", (byte) 0);
	public static final ImageLoadInfo IMG_AD_CRICKET = new ImageLoadInfo("WC1.png", (byte) 0);
	public static final ImageLoadInfo IMG_HONEY = new ImageLoadInfo("Honey.png", (byte) 0);
	public static final ImageLoadInfo IMG_BONEY= new ImageLoadInfo("bunny.png", (byte) 0);
	public static final ImageLoadInfo IMG_TICK= new ImageLoadInfo("tick.png", (byte) 0);
	public static boolean IS_HONEY_CHAR = true;
	public static final ImageLoadInfo IMG_MOREGAMES = new ImageLoadInfo("i_moregames.png", (byte) 0);
	public static final ImageLoadInfo IMG_BUTTON_ME = new ImageLoadInfo("button_me.png", (byte) 0);
	public static final ImageLoadInfo IMG_BUTTON_GREEN_SMALL= new ImageLoadInfo("button_small_g.png", (byte) 0);
	public static final ImageLoadInfo IMG_BUTTON_BLUE_BIG= new ImageLoadInfo("button_blue.png", (byte) 0);
	public static final ImageLoadInfo IMG_BUTTON_RED_BIG= new ImageLoadInfo("button_red.png", (byte) 0);
	public static final ImageLoadInfo IMG_SPASH = new ImageLoadInfo("splash_image.png", (byte) 0);
	public static final ImageLoadInfo IMG_HEART_BIG = new ImageLoadInfo("heart_icon_b.png", (byte) 0);
	public static final ImageLoadInfo IMG_HEART_SMALL = new ImageLoadInfo("heart_icon.png", (byte) 0);
	public static final ImageLoadInfo IMG_COIN_BIG = new ImageLoadInfo("coin_icon_b.png", (byte) 0);
	public static final ImageLoadInfo IMG_COIN_SMALL = new ImageLoadInfo("coin_icon.png", (byte) 0);
	public static final ImageLoadInfo IMG_GEM_BIG = new ImageLoadInfo("gem_icon_b.png", (byte) 0);
	public static final ImageLoadInfo IMG_GEM_SMALL = new ImageLoadInfo("gem_icon.png", (byte) 0);
	public static final ImageLoadInfo IMG_JELLY_BIG = new ImageLoadInfo("jelly_icon_b.png", (byte) 0);
	public static final ImageLoadInfo IMG_JELLY_SMALL= new ImageLoadInfo("jelly_icon.png", (byte) 0);
	public static final ImageLoadInfo IMG_PROCESSBAR_BG_BIG = new ImageLoadInfo("bar_bg.png", (byte) 0);
	public static final ImageLoadInfo IMG_PROCESSBAR_BG = new ImageLoadInfo("bar_fill.png", (byte) 0);
	public static final ImageLoadInfo IMG_PROCESS_BAR_HEART = new ImageLoadInfo("bar_red.png", (byte) 0);
	public static final ImageLoadInfo IMG_PROCESS_BAR_COIN = new ImageLoadInfo("bar_coin.png", (byte) 0);
	public static final ImageLoadInfo IMG_PROCESS_BAR_GEM= new ImageLoadInfo("bar_gem.png", (byte) 0);
	public static final ImageLoadInfo IMG_KITY_WIN = new ImageLoadInfo("kity_win.png", (byte) 0);
	public static final ImageLoadInfo IMG_HONEY_WIN = new ImageLoadInfo("Honey_win.png", (byte) 0);
	public static final ImageLoadInfo IMG_BONEY_WIN = new ImageLoadInfo("Bunny_win.png", (byte) 0);
	public static final ImageLoadInfo IMG_BUTTON_GREEN= new ImageLoadInfo("button_green.png", (byte) 0);
	/**
	 * Points at the same file, mode_borad.png, as IMG_CHALLAGE_MODE.
	 */
	public static final ImageLoadInfo IMG_BUTTON_YELLOW_BIG= new ImageLoadInfo("mode_borad.png", (byte) 0);
	public static final ImageLoadInfo	ICON_VIDEO_ADS 					= new ImageLoadInfo("video.png",	(byte) 0);
	   
	 public static final ImageLoadInfo	ICON_VIDEO_75ADS = new ImageLoadInfo("video_68.png", (byte) 0);








	/**
	 * Adapts layout and speed fields to the current screen and resource directory, in three
	 * stages. First it measures xScale and yScale. Next an if/else chain on the directory name
	 * sets font sizes, runnerXScale/runnerYScale, jump speed, loading bar height and minimum
	 * speeds. Last, a common tail rescales the remaining positions, distances and maximum speeds.
	 */
	public static void port() {
		// Logs the directory name that drives the branch choice below.
		System.out.println("res dir " + Resources.getResDirectory());
		
		// percentage difference between the device screen and the 480x320 master layout
		xScale = ((SCREEN_WIDTH - MASTER_VERSION_WIDTH) * 100) / MASTER_VERSION_WIDTH;
		// Worked example for an 800x480 screen: xScale = 320*100/480 = 66 (66.67 truncated), and
		// yScale = 160*100/320 = 50. Smaller screens give negative values truncated toward zero;
		// for example, width 320 gives -33.
		yScale = ((SCREEN_HEIGHT - MASTER_VERSION_HEIGHT) * 100) / MASTER_VERSION_HEIGHT;
		// Both LOGOG_Y and HERO_X_POS use the horizontal percentage; HUD_POS_Y uses the vertical
		// one.
		LOGOG_Y = Util.getScaleValue(LOGOG_Y, xScale);
		HERO_X_POS = Util.getScaleValue(HERO_X_POS, xScale);
		HUD_POS_Y = Util.getScaleValue(HUD_POS_Y, yScale);
		// The comparison ignores case, and the first matching name wins. If no name matches,
		// fonts, minimum speeds, HERO_JUMP_SPEED and the runner percentages are left as they were.
		if (Util.equalsIgnoreCase(Resources.getResDirectory(), "xres")) {
			HEADER_FONT_SIZE = 40;
			HEADLINE_FONT_SIZE = 30;
			REGULAR_FONT_SIZE = 24;
			
			// These fixed values equal the master formula for a 1280x800 screen:
			// (1280-480)*100/480 = 166 and (800-320)*100/320 = 150. They are used instead of the
			// measured xScale and yScale.
			runnerYScale =  150;
		 	runnerXScale =  166;
		 	
		 		
		 	// The loading bar height follows the measured yScale, while the speeds below follow
		 	// the fixed runner percentages.
		 	TempleParadiseDashCanvas.loadingBarHeight  = Util.getScaleValue(TempleParadiseDashCanvas.loadingBarHeight,yScale);
		 	
		
		 	
		 	// For example, with runnerXScale 166 the easy minimum speed starts from its base value
		 	// of 900.
		 	HERO_JUMP_SPEED = Util.getScaleValue(HERO_JUMP_SPEED, runnerYScale);
			LEVEL_EASY_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_EASY_MIN_GAME_SPEED, runnerXScale);
			LEVEL_MEDIUM_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_MEDIUM_MIN_GAME_SPEED, runnerXScale);
			LEVEL_HARD_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_HARD_MIN_GAME_SPEED, runnerXScale);
			LEVEL_ENDLESS_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_ENDLESS_MIN_GAME_SPEED, runnerXScale);
			// Every matched branch ends by handing runnerYScale to RunnerManager, so runner-side
			// scaling matches HERO_Y_POS and PLATFORM_POS.
			RunnerManager.setPortPercent(runnerYScale);
		} else if (Util.equalsIgnoreCase(Resources.getResDirectory(), "lres")) {

			HEADER_FONT_SIZE = 18;
			HEADLINE_FONT_SIZE = 12;
			REGULAR_FONT_SIZE = 10;

			// These equal the master formula for 320x240: (320-480)*100/480 = -33 after
			// truncation, and (240-320)*100/320 = -25.
			runnerYScale =  -25;
			runnerXScale =  -33;
			
			TempleParadiseDashCanvas.loadingBarHeight  = Util.getScaleValue(TempleParadiseDashCanvas.loadingBarHeight,yScale);
		 	// This branch uses a fixed jump speed rather than rescaling the base value of 15.
		 	HERO_JUMP_SPEED = 8;
		 	LEVEL_EASY_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_EASY_MIN_GAME_SPEED, runnerXScale);
			LEVEL_MEDIUM_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_MEDIUM_MIN_GAME_SPEED, runnerXScale);
			LEVEL_HARD_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_HARD_MIN_GAME_SPEED, runnerXScale);
			LEVEL_ENDLESS_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_ENDLESS_MIN_GAME_SPEED, runnerXScale);
			RunnerManager.setPortPercent(runnerYScale);
		} else if (Util.equalsIgnoreCase(Resources.getResDirectory(), "mres")) {

			HEADER_FONT_SIZE = 24;
			HEADLINE_FONT_SIZE = 18;
			REGULAR_FONT_SIZE = 12;

			// Zero percentages treat this directory as the master layout itself, which is what the
			// formula gives for 480x320.
			runnerYScale =  0;
		 	runnerXScale =  0;
		 	TempleParadiseDashCanvas.loadingBarHeight  = Util.getScaleValue(TempleParadiseDashCanvas.loadingBarHeight,yScale);
		 	
		 	HERO_JUMP_SPEED = Util.getScaleValue(HERO_JUMP_SPEED, runnerYScale);
		 	
		 	LEVEL_EASY_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_EASY_MIN_GAME_SPEED, runnerXScale);
			LEVEL_MEDIUM_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_MEDIUM_MIN_GAME_SPEED, runnerXScale);
			LEVEL_HARD_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_HARD_MIN_GAME_SPEED, runnerXScale);
			LEVEL_ENDLESS_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_ENDLESS_MIN_GAME_SPEED, runnerXScale);
			
			RunnerManager.setPortPercent(runnerYScale);
		} else if (Util.equalsIgnoreCase(Resources.getResDirectory(), "hres")) {
			HEADER_FONT_SIZE = 36;
			HEADLINE_FONT_SIZE = 24;
			REGULAR_FONT_SIZE = 20;

			// These match the measured values for 800x480 computed in the example above: 66 across
			// and 50 down.
			runnerYScale =  50;
		 	runnerXScale =  66;
		 	TempleParadiseDashCanvas.loadingBarHeight  = Util.getScaleValue(TempleParadiseDashCanvas.loadingBarHeight,yScale);
		 	HERO_JUMP_SPEED = Util.getScaleValue(HERO_JUMP_SPEED, runnerYScale);
		 	
		 	LEVEL_EASY_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_EASY_MIN_GAME_SPEED, runnerXScale);
			LEVEL_MEDIUM_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_MEDIUM_MIN_GAME_SPEED, runnerXScale);
			LEVEL_HARD_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_HARD_MIN_GAME_SPEED, runnerXScale);
			LEVEL_ENDLESS_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_ENDLESS_MIN_GAME_SPEED, runnerXScale);
			RunnerManager.setPortPercent(runnerYScale);
		} else if (Util.equalsIgnoreCase(Resources.getResDirectory(),
				"xhres")) {
			HEADER_FONT_SIZE = 50;
			HEADLINE_FONT_SIZE = 42;
			REGULAR_FONT_SIZE = 36;

			// Unlike the fixed presets, "xhres" and "xlarges" derive the runner percentages from
			// the actual screen with the same formula as xScale and yScale, so both scale pairs
			// agree here.
			runnerYScale =  (SCREEN_HEIGHT - MASTER_VERSION_HEIGHT) * 100 / MASTER_VERSION_HEIGHT;
		 	runnerXScale =  (SCREEN_WIDTH - MASTER_VERSION_WIDTH) * 100 / MASTER_VERSION_WIDTH;
		 	CHAR_GAP =  0;
		 	// The loading bar height and jump speed are fixed here, not rescaled from their
		 	// current values.
		 	TempleParadiseDashCanvas.loadingBarHeight = 20;
		 	HERO_JUMP_SPEED = 40;
		 	
		 	LEVEL_EASY_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_EASY_MIN_GAME_SPEED, runnerXScale);
			LEVEL_MEDIUM_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_MEDIUM_MIN_GAME_SPEED, runnerXScale);
			LEVEL_HARD_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_HARD_MIN_GAME_SPEED, runnerXScale);
			LEVEL_ENDLESS_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_ENDLESS_MIN_GAME_SPEED, runnerXScale);
			
			RunnerManager.setPortPercent(runnerYScale);
		}else if (Util.equalsIgnoreCase(Resources.getResDirectory(), "xlarges")) {

			HEADER_FONT_SIZE = 55;
			HEADLINE_FONT_SIZE = 46;
			REGULAR_FONT_SIZE = 40;

			runnerYScale =  (SCREEN_HEIGHT - MASTER_VERSION_HEIGHT) * 100 / MASTER_VERSION_HEIGHT;
		 	runnerXScale =  (SCREEN_WIDTH - MASTER_VERSION_WIDTH) * 100 / MASTER_VERSION_WIDTH;
		 	CHAR_GAP =  0;
		 	
		 	// The loading bar height is fixed at 30, but the jump speed is rescaled from its
		 	// current value, unlike the fixed 40 in "xhres".
		 	TempleParadiseDashCanvas.loadingBarHeight =30 ;
		 	HERO_JUMP_SPEED = Util.getScaleValue(HERO_JUMP_SPEED, runnerYScale);
		 	
		 	LEVEL_EASY_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_EASY_MIN_GAME_SPEED, runnerXScale);
			LEVEL_MEDIUM_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_MEDIUM_MIN_GAME_SPEED, runnerXScale);
			LEVEL_HARD_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_HARD_MIN_GAME_SPEED, runnerXScale);
			LEVEL_ENDLESS_MIN_GAME_SPEED = Util.getScaleValue(LEVEL_ENDLESS_MIN_GAME_SPEED, runnerXScale);
			
			RunnerManager.setPortPercent(runnerYScale);
		}

		// From here on, every step runs for any directory, including an unmatched one, whose
		// runner percentages are whatever the fields already held.
		spaceBtwChar = Util.getScaleValue(spaceBtwChar, xScale);
		HERO_JUMP_SPEED_HIGH = Util.getScaleValue(HERO_JUMP_SPEED_HIGH, runnerYScale);
		

		// Maximum speeds are rescaled here and minimum speeds inside the branch. For an unmatched
		// directory the maximums are therefore rescaled while the minimums are not.
		LEVEL_EASY_MAX_GAME_SPEED = Util.getScaleValue(LEVEL_EASY_MAX_GAME_SPEED, runnerXScale);
		LEVEL_MEDIUM_MAX_GAME_SPEED = Util.getScaleValue(LEVEL_MEDIUM_MAX_GAME_SPEED, runnerXScale);
		LEVEL_HARD_MAX_GAME_SPEED = Util.getScaleValue(LEVEL_HARD_MAX_GAME_SPEED, runnerXScale);
	 	LEVEL_ENDLESS_MAX_GAME_SPEED = Util.getScaleValue(LEVEL_ENDLESS_MAX_GAME_SPEED, runnerXScale);
		
		// Hero and platform heights follow runnerYScale, while the hit-distance thresholds follow
		// the measured xScale and yScale.
		HERO_HEIGHT = Util.getScaleValue(HERO_HEIGHT, runnerYScale);
		MAX_DISTANCE_IN_Y_CONSIDER = Util.getScaleValue(MAX_DISTANCE_IN_Y_CONSIDER, yScale);
		MAX_DISTANCE_IN_X_CONSIDER = Util.getScaleValue(MAX_DISTANCE_IN_X_CONSIDER, xScale);
		GESTURE_DISTANCE = Util.getScaleValue(GESTURE_DISTANCE, runnerYScale);
		HERO_Y_POS = Util.getScaleValue(HERO_Y_POS, runnerYScale);
		HERO_POS = Util.getScaleValue(HERO_POS, runnerYScale);
		PLATFORM_POS = Util.getScaleValue(PLATFORM_POS, runnerYScale);
		// The scaled width is replaced on the next line, so the loading bar always ends up exactly
		// SCREEN_WIDTH wide.
		TempleParadiseDashCanvas.lodingBarWidth = Util.getScaleValue(TempleParadiseDashCanvas.lodingBarWidth , xScale);
		TempleParadiseDashCanvas.lodingBarWidth = SCREEN_WIDTH;

	}

	/**
	 * Returns the star target for a level. In level mode it indexes the 30-entry table for the
	 * current challenge mode; otherwise it returns STAR_LEVEL_CONTINUE without using levelIndex.
	 * An index outside 0..29 in level mode throws ArrayIndexOutOfBoundsException.
	 */
	public static int FIX_COUNT_STAR_IN_LEVEL(int levelIndex) {
		if (TempleParadiseDashEngine.getInstance().levelGenerator.isInLevelMode()) {
			// Modes 0 and 1 get their own tables; any other value falls through to the hard table.
			if(TempleParadiseDashCanvas.challangeMode == CHALLANGE_MODE_EASY){
				return STAR_LEVEL_EASY[levelIndex];
			}else if(TempleParadiseDashCanvas.challangeMode == CHALLANGE_MODE_MEDIUM  ){
				return STAR_LEVEL_MEDIUM[levelIndex];
			}else{
				return STAR_LEVEL_HARD[levelIndex];
			}
		} else {
			return STAR_LEVEL_CONTINUE;
		}
	}

	/**
	 * Returns the zero-based index of the highest unlocked level for the current mode, computed as
	 * the stored one-based count minus one. For example, MAX_UNLOACK_LEVEL_MEDIUM = 3 in medium
	 * mode yields 2.
	 */
	public static int GET_NEXT_LEVEL_CHALLENGE() {
		
			return (TempleParadiseDashCanvas.challangeMode == CHALLANGE_MODE_EASY  ?  MAX_UNLOACK_LEVEL_EASY :(TempleParadiseDashCanvas.challangeMode == CHALLANGE_MODE_MEDIUM  ? MAX_UNLOACK_LEVEL_MEDIUM : MAX_UNLOACK_LEVEL_HARD))-1;
		
	}
	
	/**
	 * Returns the current level for the active mode. On first use it fills all three per-mode
	 * fields from GlobalStorage in one pass.
	 */
	public static int GET_CURRENT_LEVEL_CHALLENGE() {
		
		// Only the easy field is checked. Once it holds a real value, medium and hard are not
		// reloaded even if they still hold -1.
		if(CURRENT_LEVEL_CHALLANGE_EASY==-1){
			// The stored value is cast to String and parsed. A non-String value throws
			// ClassCastException, and non-numeric text throws NumberFormatException.
			Object levelNumberObj = GlobalStorage.getInstance().getValue("CURRENT_LEVEL_CHALLANGE_EASY");
			if(levelNumberObj != null){
				CURRENT_LEVEL_CHALLANGE_EASY = Integer.parseInt((String)levelNumberObj) ;
			}else{
				// A missing key is written as level 0 through SET_CURRENT_LEVEL_CHALLENGE, so the
				// key exists on the next load.
				SET_CURRENT_LEVEL_CHALLENGE(0 ,  CHALLANGE_MODE_EASY);
			}
			
			levelNumberObj = GlobalStorage.getInstance().getValue("CURRENT_LEVEL_CHALLANGE_MEDIUM");
			if(levelNumberObj != null){
				CURRENT_LEVEL_CHALLANGE_MEDIUM = Integer.parseInt((String)levelNumberObj) ;
			}else{
				SET_CURRENT_LEVEL_CHALLENGE(0 ,  CHALLANGE_MODE_MEDIUM);
			}
			levelNumberObj = GlobalStorage.getInstance().getValue("CURRENT_LEVEL_CHALLANGE_HARD");
			if(levelNumberObj != null){
				CURRENT_LEVEL_CHALLANGE_HARD = Integer.parseInt((String)levelNumberObj) ;
			}else{
				SET_CURRENT_LEVEL_CHALLENGE(0 ,  CHALLANGE_MODE_HARD);
			}
			
		}
		
		// The same nested choice as GET_NEXT_LEVEL_CHALLENGE: easy, medium, or hard for any other
		// mode value.
		return  TempleParadiseDashCanvas.challangeMode == CHALLANGE_MODE_EASY ? CURRENT_LEVEL_CHALLANGE_EASY : (TempleParadiseDashCanvas.challangeMode == CHALLANGE_MODE_MEDIUM?CURRENT_LEVEL_CHALLANGE_MEDIUM : CURRENT_LEVEL_CHALLANGE_HARD);
		
	}

	/**
	 * Sets the in-memory level for the given mode and saves it under the key that
	 * GET_CURRENT_LEVEL_CHALLENGE reads. Any mode value other than easy or medium writes the hard
	 * slot.
	 */
	public static void SET_CURRENT_LEVEL_CHALLENGE( int levelNumber,int challangeMode) {
		
	if(challangeMode == CHALLANGE_MODE_EASY) {
		CURRENT_LEVEL_CHALLANGE_EASY  = levelNumber;
		// Concatenating with an empty string stores the decimal text, for example "7", which
		// Integer.parseInt reads back on the next load.
		GlobalStorage.getInstance().addValue("CURRENT_LEVEL_CHALLANGE_EASY", "" + CURRENT_LEVEL_CHALLANGE_EASY);
	}else if(challangeMode == CHALLANGE_MODE_MEDIUM){
		CURRENT_LEVEL_CHALLANGE_MEDIUM = levelNumber;
		GlobalStorage.getInstance().addValue("CURRENT_LEVEL_CHALLANGE_MEDIUM", "" + CURRENT_LEVEL_CHALLANGE_MEDIUM);
	}else{
		CURRENT_LEVEL_CHALLANGE_HARD= levelNumber;
		GlobalStorage.getInstance().addValue("CURRENT_LEVEL_CHALLANGE_HARD", "" + CURRENT_LEVEL_CHALLANGE_HARD);
	}
	
	}

 }
