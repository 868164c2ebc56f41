/*
 * Holds the ad unit identifiers, timing values in milliseconds and notification texts that the ad
 * classes read. The final fields cannot be reassigned, while the non-final ones, such as
 * MIDDLE_AD_TIME_DELAY and the alert flags, can be changed at runtime and are read again at each
 * use.
 */
package com.garlevel.adssdk;

public class AdsConstants {

    public static String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

    public static final boolean IS_TEST_ADS_SHOW=false;
    public static final String FULLSCREEN_ADS="YOUR_FULLSCREEN_AD_UNIT_ID";
    public static final String FULLSCREEN_ADS1="YOUR_FULLSCREEN_AD_UNIT_ID_1";
    public static final String FULLSCREEN_ADS2="YOUR_FULLSCREEN_AD_UNIT_ID_2";
    public static final String TRIGGER_ADS="YOUR_TRIGGER_AD_UNIT_ID";
    public static final String banner_id="YOUR_BANNER_AD_UNIT_ID";
    public static final String ADMOB_APPID = "YOUR_ADMOB_APP_ID";
    /**
     * Minimum gap of 20000 ms, or 20 s, after lastAdShownTime before an interstitial or a trigger
     * ad counts as available. Because it is not final, a runtime change takes effect at the next
     * check.
     */
    public static int MIDDLE_AD_TIME_DELAY = 20000;
    /**
     * 4*60*60*1000 = 14,400,000 ms, which is four hours. It fits in an int because it is far below
     * Integer.MAX_VALUE, and the two values below use the same product.
     */
    public static final int SECOND_ALARM_TIME_DIFFRENCE = 4*60*60*1000;
    public static final int FIRST_TIME_ALARM_DIFFRENCE= 4*60*60*1000;
    public static final int THIRD_ALARM_TIME_DIFFRENCE = 4*60*60*1000;

    public static final boolean CONSIDER_REWARDS_IN_ALERTS= false;

    /**
     * 10 * 1000 = 10000 ms.
     */
    public static final int EXTRA_TIME_ON_FIRST = 10 * 1000;

    public static String REWARD_FULLSCREEN_Video_ADS="YOUR_REWARDED_VIDEO_AD_UNIT_ID";
    /**
     * Six entries. final fixes only the array reference, so its elements can still be replaced.
     */
    public static final String[] REWARD_BASED_ALERTS_TEXT = new String[]{
            "Honey Bunny Run 1.",
            "Honey Bunny Run 2.",
            "Honey Bunny Run 3.",
            "Honey Bunny Run 4",
            "Honey Bunny Run 5",
            "Honey Bunny Run 6"
    };
    public static boolean DEFAULT_ALERT_ON = true;

    public static final String[] NON_REWARD_BASED_ALERTS_TEXT = new String[]{
            "Kitty is waiting for you to impress her. Come collect the hearts",
            "Finished playing with Honey? Try playing with Bunny as well.",
            "Finished playing with Bunny? Try impressing Kitty with Honey as well.",
            "Kitty is waiting for you. Quick! get her those hearts.",
            "Quick! impress Kitty before Bunny does it",
            "Quick! impress Kitty before Honey does it"
    };
    public static boolean PLAY_SOUND_ON_1ST_ALERT = true;
    public static boolean PLAY_SOUND_ON_XST_ALERT = true;
}
