/*
 * Builds and caches a fixed table of FontStyle presets for drawing text, with one preset per
 * integer id below MAX_STYLES. The first getInst call runs the private constructor. It calls
 * createFontStyle for every index from 0 to MAX_STYLES - 1 and appends each result to fontStyles,
 * so a preset's list position equals its id constant. Many presets read
 * Resources.getResDirectory() and, depending on the result, use a smaller shadow, a plain fallback
 * color or a different size. Every preset built by a case passes 800 and Constant.SCREEN_HEIGHT to
 * FontStyle.port. These values are read only while the table is built, so resetInstance followed
 * by getInst is the way to rebuild the table against current values.
 */
package com.garlevel.fontstyle;

import android.graphics.Color;

import com.garlevel.templeparadiserun.Constant;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

import java.util.ArrayList;

/**
 * The int constants below serve two roles: they are switch labels in createFontStyle and they are
 * list indices for getFontStyle. They need not be contiguous, and every index in range still gets
 * a slot whether or not a case builds it.
 */
public class FontStyleGenerator {
	/**
	 * Each id must lie in 0..MAX_STYLES - 1, or it never gets built and getFontStyle throws
	 * IndexOutOfBoundsException for it. Two names sharing a value fetch the same slot, and the
	 * compiler rejects the switch if both are used as case labels.
	 */
	public static final int IMAPCT_BIG_1 = 0;
	public static final int WHITE_WITH_BLACK_BORDER_36 = 72;
	public static final int COLOR_ID_WHITE_24 = 6;
	public static final int COLOR_ID_WHITE_22 = 4;
	public static final int COLOR_ID_WHITE_20 = 7;
	public static final int COLOR_ID_WHITE_35 = 8;
	public static final int COLOR_ID_WHITE_18 = 16;
	
	public static final int IMAPCT_BIG_1_RED = 39;
	public static final int BLUE_FONT_SYTLE_36 = 30;
	public static final int COLOR_ID_RED_24 = 11;
	public static final int COLOR_ID_RED_22 = 13;
	public static final int COLOR_ID_RED_20 = 12;
	public static final int COLOR_ID_WHITE_TITTLE_36 = 9;
	public static final int NEW_HIGH_SCORE = 10;
	public static final int BONUS_PERCENT_FONT_STYLE = 54;
	public static final int STARTER_PACK_OFFER_FONT_24 = 53;
	public static final int FREE_POWERUP = 29;
	public static final int SELECT_YOUR_POWERUP = 32;
	public static final int WATCH_VIDEO_TO_GET_A = 28 ;
	public static final int SMALL_FONT_SIZE_FOR_XP_1 = 26;
    public static final int XP_FONT_SIZE_1_FOR_POPUP = 41;
    public static final int XP_FONT_SIZE_3_LARGE = 42;
    public static final int XP_FONT_SIZE_SMALL = 43;
	public static final int SYNC_DATA_LEVEL_FONT = 44;
	public static final int COUNTRY_AVATAR_TITLE_1 = 46;
	public static final int COUNTRY_AVATAR_TITLE = 45;
    public static final int COUNTRY_AVATAR_SUB_TITLE = 48;
    public static final int CURRENCY_SHOP_DISCOUNT = 47;
    public static final int CURRENCY_SHOP_TITLE_FONT = 49;
    public static final int FONT_FOR_GEMS_VALUE_IAP = 50;
    public static final int FONT_STRIKE_THROUGH_36 = 51;
	public static final int COLOR_ID_BLUE_COMBO_DEAL_MEDIUM = 52;
    public static final int FONT_FOR_OFFER_ENDS = 55;
    public static final int COLOR_FOR_DAILY_REWARD = 56;
    public static final int TIMER_FONT = 57;
    public static final int CHRISTMAS_SPECIAL = 58;
    public static final int COLOR_ID_WHITE_40 = 33;
    public static final int COLOR_ID_WHITE_60 = 73;
    public static final int COLOR_ID_WHITE_BORDER_NARANGI_60 = 61;
    public static final int COLOR_ID_GRADIENT_WHITE_YELLOW_BORDER_NARANGI_45 = 60;
    public static final int COLOR_ID_GRADIENT_WHITE_TO_BLUE_BORER_BLUE_30 = 62;
    public static final int COLOR_ID_WHITE_28 = 63;
    public static final int COLOR_ID_GREDIENT_WHITE_YELLOW_55 = 64;
    public static final int COLOR_ID_GRADIANT_YELLOW_TO_RED_60 = 65;
    public static final int COLOR_ID_GRADIENT_WHITE_TO_BLUE_BORDER_BLUE_40 = 66;
    public static final int COLOR_ID_CONGRATULATION = 67;
    public static final int COLOR_ID_CONGRATULATION_50 = 68;
    public static final int COLOR_ID_NARANGI_30 = 69;
    

    public static final int COLOR_ID_GRADIENT_WHITE_TO_YELLOW_60 = 70;
    public static final int COLOR_ID_GRADIENT_WHITE_YELLOW_BORDER_BLACK_50 = 71;
	public static final int COLOR_ID_NARANGI_45 = 15;
	public static final int COLOR_ID_WHITE_BORDER_NARAGI_26 = 77;
	public static final int COLOR_ID_WHITE_32 = 59;
	public static final int COLOR_ID_GRADIENT_WHITE_TO_BLUE_BORDER_BLUE_50 = 78;
	public static final int COLOR_ID_WHITE_16 = 14;
	
    
	public static final int COLOR_ID_CONGRATULATION_100 = 74;
	/**
	 * Sets both how many slots the constructor builds and the exclusive upper bound for ids. The
	 * highest declared id is 78, so 79 gives every id a slot. Raising it adds slots holding bare
	 * FontStyle objects. Lowering it below 79 leaves the top ids unbuilt.
	 */
	public static final int MAX_STYLES = 79;
	public static final int COLOR_ID_WHITE_TITTLE_50 = 75;
	public static final int COLOR_ID_POWER_UP_NAME = 76;
	
	
	/**
	 * Null until the first getInst call, and null again after resetInstance.
	 */
	private static FontStyleGenerator inst;

	/**
	 * Indexed by style id. It is filled once by the constructor and emptied only by resetInstance,
	 * so a live instance holds exactly MAX_STYLES entries.
	 */
	ArrayList<FontStyle> fontStyles = new ArrayList<FontStyle>();

	/**
	 * Appending in loop order is what makes index i hold createFontStyle(i). With MAX_STYLES at
	 * 79, construction creates 79 FontStyle objects at once, so the first caller bears the whole
	 * build cost.
	 */
	private FontStyleGenerator() {
		for (int i = 0; i < MAX_STYLES; i++) {
			fontStyles.add(createFontStyle(i));
		}
	}

	/**
	 * Check-then-create. The first call builds every style; later calls return the cached instance
	 * until resetInstance clears it.
	 */
	public static FontStyleGenerator getInst() {
		if (inst == null) {
			inst = new FontStyleGenerator();
		}
		return inst;
	}

	/**
	 * An instance must already exist: inst is dereferenced before it is nulled, so calling this
	 * before any getInst throws NullPointerException. Clearing the list also empties it for code
	 * still holding the old generator, while FontStyle objects fetched earlier stay usable. The
	 * next getInst rebuilds every preset, reading the resource directory and
	 * Constant.SCREEN_HEIGHT again.
	 */
	public static void resetInstance() {
		inst.fontStyles.clear();
		inst = null;
	}

	/**
	 * Returns the shared cached object itself, so changing its fields changes the style for every
	 * caller using that id. The index must be in 0..MAX_STYLES - 1. ArrayList.get throws
	 * IndexOutOfBoundsException otherwise, and also on an instance already emptied by
	 * resetInstance.
	 */
	public FontStyle getFontStyle(int index) {
		return fontStyles.get(index);
	}

	/**
	 * Each case creates a new FontStyle, runs its setters, optionally calls customizeFont, calls
	 * port(800, Constant.SCREEN_HEIGHT) and returns the object. A setter that runs later overrides
	 * an earlier one on the same field, so the built value is the last one set on the branch
	 * taken. The directory checks run here, so the result depends on Resources.getResDirectory()
	 * at build time.
	 */
	private FontStyle createFontStyle(int index) {
		switch (index) {
        case IMAPCT_BIG_1: {
			FontStyle fontstyle = new FontStyle();
			// The size is taken from Constant.MENU_FONT_IMPACT_SIZE, so this preset follows
			// whatever that constant holds when the table is built.
			fontstyle.setFontSize(Constant.MENU_FONT_IMPACT_SIZE);
			fontstyle.setFontStyle(1);

			fontstyle.setFontColor(Color.WHITE);
			fontstyle.setBorderColor(Color.BLACK);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(2);
			fontstyle.setReverseBorderDrawSequence(true);

			fontstyle.setUseShadow(true);
			// The comparison ignores case, so "LRES" also matches. On lres the shadow shrinks to
			// radius 0.5 with a 1,1 offset. Every other directory, mres included, gets radius 2
			// with a 2,2 offset.
			if (Resources.getResDirectory().equalsIgnoreCase("lres")) {
				fontstyle.setShadowRadious(0.5f);
				fontstyle.setShadowDy(1f);
				fontstyle.setShadowDx(1f);
			} else {
				fontstyle.setShadowRadious(2f);
				fontstyle.setShadowDy(2f);
				fontstyle.setShadowDx(2f);
			}
			fontstyle.setShadowColor(Color.BLACK);

			// port comes after every setter in all cases except WATCH_VIDEO_TO_GET_A, where
			// customizeFont follows it.
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
			
		// Same settings as IMAPCT_BIG_1 apart from a fixed size of 22. As in the other white
		// presets with the lres shadow split, customizeFont is not called.
		case COLOR_ID_WHITE_22: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(22);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(Color.WHITE);

			fontstyle.setBorderColor(Color.BLACK);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(2);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setUseShadow(true);
			if (Resources.getResDirectory().equalsIgnoreCase("lres")) {
				fontstyle.setShadowRadious(0.5f);
				fontstyle.setShadowDy(1f);
				fontstyle.setShadowDx(1f);
			} else {
				fontstyle.setShadowRadious(2f);
				fontstyle.setShadowDy(2f);
				fontstyle.setShadowDx(2f);
			}
			fontstyle.setShadowColor(Color.BLACK);

			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
			
		// Font and border share Color.RED, and the size comes from Constant.MENU_CUSTOM_FONT_SIZE.
		// No stroke size and no shadow values are set, so those fields keep the FontStyle
		// defaults.
		case IMAPCT_BIG_1_RED: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(Constant.MENU_CUSTOM_FONT_SIZE);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(Color.RED);
			fontstyle.setBorderColor(Color.RED);
			fontstyle.setEnableBorder(true);

			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

		// Font style 0 with a 1-pixel 0xffffffff border. The 2,2,2 shadow applies on every
		// directory, and customizeFont runs before port.
		case BLUE_FONT_SYTLE_36: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(36);
			fontstyle.setFontStyle(0);
			fontstyle.setFontColor(0xff2e51d5);
			fontstyle.setBorderColor(0xffffffff);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(1);
			fontstyle.setReverseBorderDrawSequence(true);

			fontstyle.setUseShadow(true);
			fontstyle.setShadowRadious(2f);
			fontstyle.setShadowDy(2f);
			fontstyle.setShadowDx(2f);
			fontstyle.setShadowColor(Color.BLACK);
			fontstyle.customizeFont();
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
		// Differs from COLOR_ID_WHITE_24 only in size 40, a fixed 2,2,2 shadow with no lres split,
		// and the customizeFont call.
		case COLOR_ID_WHITE_40: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(40);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(Color.WHITE);

			fontstyle.setBorderColor(Color.BLACK);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(2);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setUseShadow(true);
			fontstyle.setShadowRadious(2f);
			fontstyle.setShadowDy(2f);
			fontstyle.setShadowDx(2f);
			fontstyle.setShadowColor(Color.BLACK);
			fontstyle.customizeFont();
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

		// The three 0xffff2323 presets differ only in size: 24, 22 and 20. They set shadow values
		// but never call setUseShadow or setEnableBorder, so both flags keep whatever FontStyle
		// defaults to.
		case COLOR_ID_RED_24: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(24);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(0xffff2323);
			fontstyle.setShadowRadious(2f);
			fontstyle.setShadowDy(2f);
			fontstyle.setShadowDx(2f);
			fontstyle.setShadowColor(Color.BLACK);
			fontstyle.customizeFont();
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
		case COLOR_ID_RED_22: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(22);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(0xffff2323);
			fontstyle.setShadowRadious(2f);
			fontstyle.setShadowDy(2f);
			fontstyle.setShadowDx(2f);
			fontstyle.setShadowColor(Color.BLACK);
			fontstyle.customizeFont();
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
		case COLOR_ID_RED_20: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(20);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(0xffff2323);
			fontstyle.setShadowRadious(2f);
			fontstyle.setShadowDy(2f);
			fontstyle.setShadowDx(2f);
			fontstyle.setShadowColor(Color.BLACK);
			fontstyle.customizeFont();
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

		// This is the template for the lres-split white presets: white fill, a black 2-pixel
		// border with reversed draw sequence, a black shadow and no customizeFont. Ids 4, 6, 7,
		// 14, 16, 59, 63, 72 and 75 repeat it with only the size changed, to 22, 24, 20, 16, 18,
		// 32, 28, 36 and 50.
		case COLOR_ID_WHITE_24: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(24);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(Color.WHITE);

			fontstyle.setBorderColor(Color.BLACK);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(2);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setUseShadow(true);
			if (Resources.getResDirectory().equalsIgnoreCase("lres")) {
				fontstyle.setShadowRadious(0.5f);
				fontstyle.setShadowDy(1f);
				fontstyle.setShadowDx(1f);
			} else {
				fontstyle.setShadowRadious(2f);
				fontstyle.setShadowDy(2f);
				fontstyle.setShadowDx(2f);
			}
			fontstyle.setShadowColor(Color.BLACK);
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
		
		case COLOR_ID_WHITE_18: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(18);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(Color.WHITE);

			fontstyle.setBorderColor(Color.BLACK);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(2);
			fontstyle.setReverseBorderDrawSequence(true);

			fontstyle.setUseShadow(true);
			if (Resources.getResDirectory().equalsIgnoreCase("lres")) {
				fontstyle.setShadowRadious(0.5f);
				fontstyle.setShadowDy(1f);
				fontstyle.setShadowDx(1f);
			} else {
				fontstyle.setShadowRadious(2f);
				fontstyle.setShadowDy(2f);
				fontstyle.setShadowDx(2f);
			}
			fontstyle.setShadowColor(Color.BLACK);

			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

			
		// Matches COLOR_ID_WHITE_TITTLE_36 at size 36, except that it has the lres shadow split
		// and does not call customizeFont.
		case WHITE_WITH_BLACK_BORDER_36: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(36);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(Color.WHITE);

			fontstyle.setBorderColor(Color.BLACK);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(2);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setUseShadow(true);
			if (Resources.getResDirectory().equalsIgnoreCase("lres")) {
				fontstyle.setShadowRadious(0.5f);
				fontstyle.setShadowDy(1f);
				fontstyle.setShadowDx(1f);
			} else {
				fontstyle.setShadowRadious(2f);
				fontstyle.setShadowDy(2f);
				fontstyle.setShadowDx(2f);
			}
			fontstyle.setShadowColor(Color.BLACK);
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
		
		// Unlike WHITE_WITH_BLACK_BORDER_36, it keeps the 2,2,2 shadow on lres and runs
		// customizeFont before port.
		case COLOR_ID_WHITE_TITTLE_36: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(36);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(Color.WHITE);

			fontstyle.setBorderColor(Color.BLACK);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(2);
			fontstyle.setReverseBorderDrawSequence(true);

			fontstyle.setUseShadow(true);
			fontstyle.setShadowRadious(2f);
			fontstyle.setShadowDy(2f);
			fontstyle.setShadowDx(2f);

			fontstyle.setShadowColor(Color.BLACK);
			fontstyle.customizeFont();
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

		// Identical to COLOR_ID_WHITE_40 except for size 35 and font style 0.
		case COLOR_ID_WHITE_35: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(35);
			fontstyle.setFontStyle(0);
			fontstyle.setFontColor(Color.WHITE);

			fontstyle.setBorderColor(Color.BLACK);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(2);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setUseShadow(true);
			fontstyle.setShadowRadious(2f);
			fontstyle.setShadowDy(2f);
			fontstyle.setShadowDx(2f);
			fontstyle.setShadowColor(Color.BLACK);

			fontstyle.customizeFont();
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
		
		case COLOR_ID_WHITE_20: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(20);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(Color.WHITE);

			fontstyle.setBorderColor(Color.BLACK);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(2);
			fontstyle.setReverseBorderDrawSequence(true);

			fontstyle.setUseShadow(true);
			if (Resources.getResDirectory().equalsIgnoreCase("lres")) {
				fontstyle.setShadowRadious(0.5f);
				fontstyle.setShadowDy(1f);
				fontstyle.setShadowDx(1f);
			} else {
				fontstyle.setShadowRadious(2f);
				fontstyle.setShadowDy(2f);
				fontstyle.setShadowDx(2f);
			}
			fontstyle.setShadowColor(Color.BLACK);

			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
		
		// Shadow and border are both switched off explicitly. No stroke size is set and
		// customizeFont is not called.
		case COLOR_ID_NARANGI_45: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(45);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(0xffa73c12);
			fontstyle.setUseShadow(false);
			fontstyle.setEnableBorder(false);

			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

		case COLOR_ID_WHITE_16: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(16);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(Color.WHITE);

			fontstyle.setBorderColor(Color.BLACK);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(2);
			fontstyle.setReverseBorderDrawSequence(true);

			fontstyle.setUseShadow(true);
			if (Resources.getResDirectory().equalsIgnoreCase("lres")) {
				fontstyle.setShadowRadious(0.5f);
				fontstyle.setShadowDy(1f);
				fontstyle.setShadowDx(1f);
			} else {
				fontstyle.setShadowRadious(2f);
				fontstyle.setShadowDy(2f);
				fontstyle.setShadowDx(2f);
			}
			fontstyle.setShadowColor(Color.BLACK);

			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

		
		
		case COLOR_ID_WHITE_TITTLE_50: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(50);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(Color.WHITE);
			fontstyle.setBorderColor(Color.BLACK);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(2);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setUseShadow(true);
			if (Resources.getResDirectory().equalsIgnoreCase("lres")) {
				fontstyle.setShadowRadious(0.5f);
				fontstyle.setShadowDy(1f);
				fontstyle.setShadowDx(1f);
			} else {
				fontstyle.setShadowRadious(2f);
				fontstyle.setShadowDy(2f);
				fontstyle.setShadowDx(2f);
			}
			fontstyle.setShadowColor(Color.BLACK);

			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
		

		// Square joins and a 5-pixel border. The border color 0xff6d0b0a is also used as the
		// shadow color. setApplyShadowOnBorder(true) is set, but setUseShadow is never called
		// here, so that flag keeps its FontStyle default.
		case COLOR_ID_WHITE_BORDER_NARANGI_60: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(60);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(0xffffffff);
			fontstyle.setRoundJoint(false);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(5);
			fontstyle.setBorderColor(0xff6d0b0a);
			fontstyle.setApplyShadowOnBorder(true);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setShadowRadious(1.5f);
			fontstyle.setShadowDx(3);
			fontstyle.setShadowDy(3);
			fontstyle.setShadowColor(0xff6d0b0a);
			fontstyle.customizeFont();
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

		case COLOR_ID_WHITE_32: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(32);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(Color.WHITE);
			fontstyle.setBorderColor(Color.BLACK);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(2);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setUseShadow(true);
			if (Resources.getResDirectory().equalsIgnoreCase("lres")) {
				fontstyle.setShadowRadious(0.5f);
				fontstyle.setShadowDy(1f);
				fontstyle.setShadowDx(1f);
			} else {
				fontstyle.setShadowRadious(2f);
				fontstyle.setShadowDy(2f);
				fontstyle.setShadowDx(2f);
			}
			fontstyle.setShadowColor(Color.BLACK);

			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
		
		// Enables a gradient ending at 0xfff7c252 over a white fill. The border and shadow color
		// 0xff710606, the stroke of 3, the 0.5 radius and the 1,2 offset are the same values
		// NEW_HIGH_SCORE ends up with.
		case COLOR_ID_GREDIENT_WHITE_YELLOW_55: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(55);
			fontstyle.setFontStyle(0);
			fontstyle.setFontColor(Color.WHITE);
			fontstyle.setRoundJoint(false);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(3);
			fontstyle.setBorderColor(0xff710606);
			fontstyle.setApplyShadowOnBorder(true);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setShadowRadious(0.5f);
			fontstyle.setShadowDx(1);
			fontstyle.setShadowDy(2);
			fontstyle.setShadowColor(0xff710606);
			fontstyle.setUseGradient(true);
			fontstyle.setGradientEndColor(0xfff7c252);
			fontstyle.customizeFont();
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
		
		// Border, stroke, shadow values and font style 1 all match
		// COLOR_ID_WHITE_BORDER_NARANGI_60. This preset adds a gradient ending at 0xffff9b6a over
		// a 0xfffcea00 fill.
		case COLOR_ID_GRADIANT_YELLOW_TO_RED_60: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(60);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(0xfffcea00);
			fontstyle.setRoundJoint(false);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(5);
			fontstyle.setBorderColor(0xff6d0b0a);
			fontstyle.setApplyShadowOnBorder(true);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setShadowRadious(1.5f);
			fontstyle.setShadowDx(3);
			fontstyle.setShadowDy(3);
			fontstyle.setShadowColor(0xff6d0b0a);
			fontstyle.setUseGradient(true);
			fontstyle.setGradientEndColor(0xffff9b6a);
			fontstyle.customizeFont();
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
		
		// Font style 0. The border uses 0xff700404 while the shadow uses 0xff710606, so the two
		// colors are not the same value here.
		case COLOR_ID_GRADIENT_WHITE_TO_YELLOW_60: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(60);
			fontstyle.setFontStyle(0);
			fontstyle.setFontColor(Color.WHITE);
			fontstyle.setRoundJoint(false);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(5);
			fontstyle.setBorderColor(0xff700404);
			fontstyle.setApplyShadowOnBorder(true);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setShadowRadious(1.5f);
			fontstyle.setShadowDx(3);
			fontstyle.setShadowDy(3);
			fontstyle.setShadowColor(0xff710606);
			fontstyle.setUseGradient(true);
			fontstyle.setGradientEndColor(0xfffff15c);
			fontstyle.customizeFont();
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
		
		
		case COLOR_ID_GRADIENT_WHITE_YELLOW_BORDER_BLACK_50: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(50);
			fontstyle.setFontStyle(0);
			// On lres or mres, only the fill is set, to 0xfffff15c, which is the gradient end
			// color of the other branch. Border, shadow and gradient keep the FontStyle defaults.
			// Every other directory gets the full white, black-bordered gradient look. Both
			// branches then run customizeFont and port in that order.
			if(Resources.getResDirectory().equalsIgnoreCase("lres") || Resources.getResDirectory().equalsIgnoreCase("mres")){
				fontstyle.setFontColor(0xfffff15c);
			}else{
				fontstyle.setFontColor(Color.WHITE);
				fontstyle.setRoundJoint(false);
				fontstyle.setEnableBorder(true);
				fontstyle.setStrokeSize(5);
				fontstyle.setBorderColor(Color.BLACK);
				fontstyle.setApplyShadowOnBorder(true);
				fontstyle.setReverseBorderDrawSequence(true);
				fontstyle.setShadowRadious(0.5f);
				fontstyle.setShadowDx(2);
				fontstyle.setShadowDy(2);
				fontstyle.setShadowColor(Color.BLACK);
				fontstyle.setUseGradient(true);
				fontstyle.setGradientEndColor(0xfffff15c);
			}
			
			fontstyle.customizeFont();
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
		
		// Uses the same directory split as id 71. The full branch uses a 0xff064856 border, a
		// black shadow and a gradient ending at 0xff23b2f6. Ids 66 and 62 copy every setting here
		// except the size.
		case COLOR_ID_GRADIENT_WHITE_TO_BLUE_BORDER_BLUE_50: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(50);
			fontstyle.setFontStyle(0);
			if(Resources.getResDirectory().equalsIgnoreCase("lres") || Resources.getResDirectory().equalsIgnoreCase("mres")){
				fontstyle.setFontColor(0xfffff15c);
			}else{
				fontstyle.setFontColor(Color.WHITE);
				fontstyle.setRoundJoint(false);
				fontstyle.setEnableBorder(true);
				fontstyle.setStrokeSize(5);
				fontstyle.setBorderColor(0xff064856);
				fontstyle.setApplyShadowOnBorder(true);
				fontstyle.setReverseBorderDrawSequence(true);
				fontstyle.setShadowRadious(0.5f);
				fontstyle.setShadowDx(2);
				fontstyle.setShadowDy(2);
				fontstyle.setShadowColor(Color.BLACK);
				fontstyle.setUseGradient(true);
				fontstyle.setGradientEndColor(0xff23b2f6);
			}
			
			fontstyle.customizeFont();
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
		
		// Identical to id 78 except for size 40.
		case COLOR_ID_GRADIENT_WHITE_TO_BLUE_BORDER_BLUE_40: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(40);
			fontstyle.setFontStyle(0);
			if(Resources.getResDirectory().equalsIgnoreCase("lres") || Resources.getResDirectory().equalsIgnoreCase("mres")){
				fontstyle.setFontColor(0xfffff15c);
			}else{
				fontstyle.setFontColor(Color.WHITE);
				fontstyle.setRoundJoint(false);
				fontstyle.setEnableBorder(true);
				fontstyle.setStrokeSize(5);
				fontstyle.setBorderColor(0xff064856);
				fontstyle.setApplyShadowOnBorder(true);
				fontstyle.setReverseBorderDrawSequence(true);
				fontstyle.setShadowRadious(0.5f);
				fontstyle.setShadowDx(2);
				fontstyle.setShadowDy(2);
				fontstyle.setShadowColor(Color.BLACK);
				fontstyle.setUseGradient(true);
				fontstyle.setGradientEndColor(0xff23b2f6);
			}
			
			fontstyle.customizeFont();
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
		
		// Another member of the lres-split white family, here at size 28.
		case COLOR_ID_WHITE_28: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(28);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(Color.WHITE);
			fontstyle.setBorderColor(Color.BLACK);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(2);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setUseShadow(true);
			if (Resources.getResDirectory().equalsIgnoreCase("lres")) {
				fontstyle.setShadowRadious(0.5f);
				fontstyle.setShadowDy(1f);
				fontstyle.setShadowDx(1f);
			} else {
				fontstyle.setShadowRadious(2f);
				fontstyle.setShadowDy(2f);
				fontstyle.setShadowDx(2f);
			}
			fontstyle.setShadowColor(Color.BLACK);

			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

		// Identical to id 78 except for size 30.
		case COLOR_ID_GRADIENT_WHITE_TO_BLUE_BORER_BLUE_30: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(30);
			fontstyle.setFontStyle(0);

			if(Resources.getResDirectory().equalsIgnoreCase("lres") || Resources.getResDirectory().equalsIgnoreCase("mres")){
				fontstyle.setFontColor(0xfffff15c);
			}else{
				fontstyle.setFontColor(Color.WHITE);
				fontstyle.setRoundJoint(false);
				fontstyle.setEnableBorder(true);
				fontstyle.setStrokeSize(5);
				fontstyle.setBorderColor(0xff064856);
				fontstyle.setApplyShadowOnBorder(true);
				fontstyle.setReverseBorderDrawSequence(true);
				fontstyle.setShadowRadious(0.5f);
				fontstyle.setShadowDx(2);
				fontstyle.setShadowDy(2);
				fontstyle.setShadowColor(Color.BLACK);
				fontstyle.setUseGradient(true);
				fontstyle.setGradientEndColor(0xff23b2f6);
			}
			
			fontstyle.customizeFont();
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

		// The full branch reuses 0xffa73c12 for both border and shadow. That is the same value
		// used as the fill of COLOR_ID_NARANGI_45 and COLOR_ID_NARANGI_30.
		case COLOR_ID_GRADIENT_WHITE_YELLOW_BORDER_NARANGI_45: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(45);
			fontstyle.setFontStyle(0);
			if(Resources.getResDirectory().equalsIgnoreCase("lres") || Resources.getResDirectory().equalsIgnoreCase("mres")){
				fontstyle.setFontColor(0xfffff15c);
			}else{
				fontstyle.setFontColor(Color.WHITE);
				fontstyle.setRoundJoint(false);
				fontstyle.setEnableBorder(true);
				fontstyle.setStrokeSize(5);
				fontstyle.setBorderColor(0xffa73c12);
				fontstyle.setApplyShadowOnBorder(true);
				fontstyle.setReverseBorderDrawSequence(true);
				fontstyle.setShadowRadious(0.5f);
				fontstyle.setShadowDx(2);
				fontstyle.setShadowDy(2);
				fontstyle.setShadowColor(0xffa73c12);
				fontstyle.setUseGradient(true);
				fontstyle.setGradientEndColor(0xfffff15c);
			}
			
			fontstyle.customizeFont();
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
		

		// setFontStyle is never called, so the style stays at the FontStyle default. Border and
		// shadow match SELECT_YOUR_POWERUP and COLOR_ID_CONGRATULATION: stroke 2, radius 1 and a
		// 1,1 offset.
		case COLOR_ID_WHITE_60: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(60);
			fontstyle.setFontColor(Color.WHITE);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(2);
			fontstyle.setBorderColor(Color.BLACK);
			fontstyle.setUseShadow(true);
			fontstyle.setShadowRadious(1f);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setShadowDx(1f);
			fontstyle.setShadowDy(1f);
			fontstyle.setShadowColor(Color.BLACK);
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

		// Font style and fill are each set twice, and the later calls win. The built preset
		// therefore has font style 0 and fill 0xfffff334; the first pair has no effect on the
		// result.
		case NEW_HIGH_SCORE: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(55);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(0xfffaef00);

			fontstyle.setFontStyle(0);
			fontstyle.setFontColor(0xfffff334);
			fontstyle.setRoundJoint(false);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(3);
			fontstyle.setBorderColor(0xff710606);
			fontstyle.setApplyShadowOnBorder(true);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setShadowColor(0xff710606);
			fontstyle.setUseGradient(true);
			fontstyle.setGradientEndColor(0xfffbd137);
			fontstyle.setShadowRadious(0.5f);
			fontstyle.setShadowDx(1f);
			fontstyle.setShadowDy(2f);
			fontstyle.customizeFont();
			fontstyle.port(800, Constant.SCREEN_HEIGHT);

			return fontstyle;

		}

		// Size starts at 35 and drops to 28 only on lres. No border or shadow is configured, so
		// those fields stay at their defaults.
		case COLOR_ID_BLUE_COMBO_DEAL_MEDIUM: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(35);
			fontstyle.setFontStyle(0);
			fontstyle.setFontColor(Color.WHITE);
			if (Resources.getResDirectory().equalsIgnoreCase("lres")) {
				fontstyle.setFontSize(28);
			}
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}
		// customizeFont runs only on lres and mres; other directories skip it. On mres the fill
		// 0xffff00ff is then replaced by Color.BLACK, and setFontStyle(1) repeats the value
		// already set. Only a y shadow offset of 2 is given, so the radius and x offset stay at
		// their defaults.
		case FREE_POWERUP: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(60);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(0xffff00ff);
			fontstyle.setBorderColor(0xffffff00);
			fontstyle.setStrokeSize(6);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setShadowColor(Color.BLACK);
			fontstyle.setShadowDy(2f);
			fontstyle.setRoundJoint(true);
			fontstyle.setUseShadow(true);
			fontstyle.setEnableBorder(true);
			if (Util.equalsIgnoreCase(Resources.getResDirectory(), "lres")) {
				fontstyle.customizeFont();
			} else if (Util.equalsIgnoreCase(Resources.getResDirectory(), "mres")) {
				fontstyle.customizeFont();
				fontstyle.setFontStyle(1);
				fontstyle.setFontColor(Color.BLACK);
			}
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

		// Default is size 18 with style 0. On lres, Constant.EVENT_CLICK_FONT_SIZE and style 1
		// replace both values, and the white fill applies either way.
		case SMALL_FONT_SIZE_FOR_XP_1: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(18);
			fontstyle.setFontStyle(0);
			if (Util.equalsIgnoreCase(Resources.getResDirectory(), "lres")) {
				fontstyle.setFontSize(Constant.EVENT_CLICK_FONT_SIZE);
				fontstyle.setFontStyle(1);
			}
			fontstyle.setFontColor(Color.WHITE);
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

		// Stroke 3 with a 2 radius, 1.2 offset shadow. Here port runs before customizeFont, the
		// reverse of the order in the other cases that call both.
		case WATCH_VIDEO_TO_GET_A: {
			FontStyle boldCustomStyleForRewardNotification = new FontStyle();
			boldCustomStyleForRewardNotification.setFontSize(38);
			boldCustomStyleForRewardNotification.setFontStyle(0);
			boldCustomStyleForRewardNotification.setFontColor(Color.WHITE);
			boldCustomStyleForRewardNotification.setEnableBorder(true);
			boldCustomStyleForRewardNotification.setStrokeSize(3);
			boldCustomStyleForRewardNotification.setBorderColor(Color.BLACK);
			boldCustomStyleForRewardNotification.setUseShadow(true);
			boldCustomStyleForRewardNotification.setShadowRadious(2f);
			boldCustomStyleForRewardNotification.setReverseBorderDrawSequence(true);
			boldCustomStyleForRewardNotification.setShadowDx(1.2f);
			boldCustomStyleForRewardNotification.setShadowDy(1.2f);
			boldCustomStyleForRewardNotification.setShadowColor(Color.BLACK);
			boldCustomStyleForRewardNotification.port(800, Constant.SCREEN_HEIGHT);
			boldCustomStyleForRewardNotification.customizeFont();
			return boldCustomStyleForRewardNotification;
		}

		// Same border and shadow as COLOR_ID_WHITE_60, but at size 35 with an explicit font style
		// 0.
		case SELECT_YOUR_POWERUP: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(35);
			fontstyle.setFontStyle(0);
			fontstyle.setFontColor(Color.WHITE);

			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(2);
			fontstyle.setBorderColor(Color.BLACK);
			fontstyle.setUseShadow(true);
			fontstyle.setShadowRadious(1f);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setShadowDx(1f);
			fontstyle.setShadowDy(1f);
			fontstyle.setShadowColor(Color.BLACK);
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

		// With an x offset of 0 and a y offset of 2, the shadow sits directly below the text, and
		// no radius is set. No border is enabled.
		case BONUS_PERCENT_FONT_STYLE: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(25);
			fontstyle.setFontStyle(0);
			fontstyle.setFontColor(Color.WHITE);
			fontstyle.setUseShadow(true);
			fontstyle.setShadowDx(0f);
			fontstyle.setShadowDy(2f);
			fontstyle.setShadowColor(Color.BLACK);
			fontstyle.setRoundJoint(false);
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

		// Follows the same directory logic as FREE_POWERUP. customizeFont runs on lres and mres
		// only, and on mres Color.BLACK replaces the 0xffffffff fill. The 1-pixel black border and
		// the y shadow offset of 2 apply on every directory.
		case CHRISTMAS_SPECIAL: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(22);
			fontstyle.setFontStyle(1);

			fontstyle.setFontColor(0xffffffff);
			fontstyle.setBorderColor(Color.BLACK);
			fontstyle.setStrokeSize(1);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setShadowColor(Color.BLACK);
			fontstyle.setShadowDy(2f);
			fontstyle.setRoundJoint(true);
			fontstyle.setUseShadow(true);
			fontstyle.setEnableBorder(true);
			if (Util.equalsIgnoreCase(Resources.getResDirectory(), "lres")) {
				fontstyle.customizeFont();
			} else if (Util.equalsIgnoreCase(Resources.getResDirectory(), "mres")) {
				fontstyle.customizeFont();
				fontstyle.setFontStyle(1);
				fontstyle.setFontColor(Color.BLACK);
			}
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

		// Same flow as CHRISTMAS_SPECIAL, apart from size Constant.HEADLINE_FONT_SIZE and fill
		// 0xfffff400. On mres that fill is again replaced by Color.BLACK.
		case FONT_FOR_OFFER_ENDS: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(Constant.HEADLINE_FONT_SIZE);
			fontstyle.setFontStyle(1);

			fontstyle.setFontColor(0xfffff400);
			fontstyle.setBorderColor(Color.BLACK);
			fontstyle.setStrokeSize(1);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setShadowColor(Color.BLACK);
			fontstyle.setShadowDy(2f);
			fontstyle.setRoundJoint(true);
			fontstyle.setUseShadow(true);
			fontstyle.setEnableBorder(true);
			if (Util.equalsIgnoreCase(Resources.getResDirectory(), "lres")) {
				fontstyle.customizeFont();
			} else if (Util.equalsIgnoreCase(Resources.getResDirectory(), "mres")) {
				fontstyle.customizeFont();
				fontstyle.setFontStyle(1);
				fontstyle.setFontColor(Color.BLACK);
			}
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

		// customizeFont runs while the size is still Constant.BONUS_FONT_SIZE. The lres switch to
		// Constant.XP_FONT_SIZE comes after it, just before port.
		case TIMER_FONT: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(Constant.BONUS_FONT_SIZE);
			fontstyle.setFontStyle(0);
			fontstyle.setFontColor(Color.BLACK);
			fontstyle.customizeFont();
			if (Util.equalsIgnoreCase(Resources.getResDirectory(), "lres")) {
				fontstyle.setFontSize(Constant.XP_FONT_SIZE);
			}
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

		// On directories other than lres and mres, the result is a gradient from 0xffa0fe01 to
		// 0xff3aae07 with a 0xff216005 border and a downward black shadow, and customizeFont is
		// not called.
		case COLOR_FOR_DAILY_REWARD: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(Constant.XP_FONT_SIZE);
			fontstyle.setFontStyle(0);
			fontstyle.setFontColor(0xffa0fe01);
			fontstyle.setRoundJoint(false);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(2);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.setBorderColor(0xff216005);
			fontstyle.setUseShadow(true);
			fontstyle.setShadowDy(2f);
			fontstyle.setShadowDx(0f);

			fontstyle.setShadowColor(Color.BLACK);

			fontstyle.setUseGradient(true);
			fontstyle.setGradientEndColor(0xff3aae07);

			// Undoes part of the setup above. Gradient and shadow are switched off, the fill
			// becomes 0xffffff74 and customizeFont runs. The border stays enabled with its
			// 0xff216005 color.
			if (Util.equalsIgnoreCase(Resources.getResDirectory(), "lres") || Util.equalsIgnoreCase(Resources.getResDirectory(), "mres")) {
				fontstyle.setUseGradient(false);
				fontstyle.setUseShadow(false);
				fontstyle.setFontColor(0xffffff74);
				fontstyle.customizeFont();
			}
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

            // The 0xfffaef00 fill is the same value NEW_HIGH_SCORE sets first and then overrides.
            case COLOR_ID_CONGRATULATION: {
                FontStyle fontstyle = new FontStyle();
                fontstyle.setFontSize(38);
                fontstyle.setFontStyle(0);

                fontstyle.setFontColor(0xfffaef00);
                fontstyle.setEnableBorder(true);
                fontstyle.setStrokeSize(2);
                fontstyle.setBorderColor(Color.BLACK);
                fontstyle.setUseShadow(true);
                fontstyle.setShadowRadious(1f);
                fontstyle.setReverseBorderDrawSequence(true);
                fontstyle.setShadowDx(1f);
                fontstyle.setShadowDy(1f);
                fontstyle.setShadowColor(Color.BLACK);
                fontstyle.port(800, Constant.SCREEN_HEIGHT);
                return fontstyle;
            }
            // Stroke, shadow radius and both offsets are all 4 here, where the size-38
            // COLOR_ID_CONGRATULATION uses 2, 1 and 1.
            case COLOR_ID_CONGRATULATION_50: {
                FontStyle fontstyle = new FontStyle();
                fontstyle.setFontSize(50);
                fontstyle.setFontStyle(0);

                fontstyle.setFontColor(0xfffaef00);
                fontstyle.setEnableBorder(true);
                fontstyle.setStrokeSize(4);
                fontstyle.setBorderColor(Color.BLACK);
                fontstyle.setUseShadow(true);
                fontstyle.setShadowRadious(4f);
                fontstyle.setReverseBorderDrawSequence(true);
                fontstyle.setShadowDx(4f);
                fontstyle.setShadowDy(4f);
                fontstyle.setShadowColor(Color.BLACK);
                fontstyle.port(800, Constant.SCREEN_HEIGHT);
                return fontstyle;
            }

            // The border is off and the shadow flag is never touched, so only size, style and fill
            // differ from the defaults.
            case COLOR_ID_NARANGI_30: {
                FontStyle fontstyle = new FontStyle();
                fontstyle.setFontSize(30);
                fontstyle.setFontStyle(0);
                fontstyle.setFontColor(0xffa73c12);
                fontstyle.setEnableBorder(false);

                fontstyle.port(800, Constant.SCREEN_HEIGHT);
                return fontstyle;
            }

            // Size 100 is the largest literal size in the table. Border 2 with a radius-2 shadow
            // offset by 1.5 on each axis.
            case COLOR_ID_CONGRATULATION_100: {
                FontStyle fontstyle = new FontStyle();
                fontstyle.setFontSize(100);
                fontstyle.setFontStyle(0);

                fontstyle.setFontColor(0xffffffff);
                fontstyle.setEnableBorder(true);
                fontstyle.setStrokeSize(2);
                fontstyle.setBorderColor(Color.BLACK);
                fontstyle.setUseShadow(true);
                fontstyle.setShadowRadious(2f);
                fontstyle.setReverseBorderDrawSequence(true);
                fontstyle.setShadowDx(1.5f);
                fontstyle.setShadowDy(1.5f);
                fontstyle.setShadowColor(Color.BLACK);
                fontstyle.port(800, Constant.SCREEN_HEIGHT);
                return fontstyle;
            }
		
		// A 4-pixel 0xff662c1c border, with no shadow values set at all.
		case COLOR_ID_WHITE_BORDER_NARAGI_26: {
			FontStyle fontstyle = new FontStyle();
			fontstyle.setFontSize(26);
			fontstyle.setFontStyle(1);
			fontstyle.setFontColor(0xffffffff);
			fontstyle.setBorderColor( 0xff662c1c);
			fontstyle.setEnableBorder(true);
			fontstyle.setStrokeSize(4);
			fontstyle.setReverseBorderDrawSequence(true);
			fontstyle.port(800, Constant.SCREEN_HEIGHT);
			return fontstyle;
		}

            // Default is fill 0xffa52a2a at size 28. On lres or mres, Color.BLACK at size 25
            // replaces both before customizeFont runs, so customizeFont sees the final size and
            // color on every directory.
            case COLOR_ID_POWER_UP_NAME: {
                FontStyle fontstyle = new FontStyle();
                fontstyle.setFontSize(28);
                fontstyle.setFontStyle(0);

                fontstyle.setFontColor(0xffa52a2a);
                if (Resources.getResDirectory().equalsIgnoreCase("lres") || Resources.getResDirectory().equalsIgnoreCase("mres")) {
                    fontstyle.setFontColor(Color.BLACK);
                    fontstyle.setFontSize(25);
                }
                fontstyle.customizeFont();
                fontstyle.port(800, Constant.SCREEN_HEIGHT);
                return fontstyle;
            }
		
		// Ids below MAX_STYLES with no case end up here, including the declared constants 41
		// through 51 and 53.
		default:
			break;
		}
		// Reached only through default, since every case returns from inside its block. The result
		// is a bare FontStyle with no setter or port call applied.
		return new FontStyle();
	}

}
