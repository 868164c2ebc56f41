/*
 * Gives the game one static entry point for each analytics event, such as level start, win, retry,
 * revive and rewarded video. Every method body is empty, so each call returns at once without
 * recording or sending anything.
 */
package com.garlevel.adssdk;

public class CustomAnalytics {

    /**
     * The arguments are accepted and ignored, so a null value has no effect here.
     */
    public static void apponEvent(String eventName, String subCategory, String Value) {
    }


    public static void GAME_MODE(String game_mode) {
    }

    public static void GAME_LEVEL_START(String level , String game_mode) {
    }
    public static void GAME_LEVEL_START_UNIQUE(String game_model, int id) {
    }
    public static void GAME_REVIVE(String level, int coins) {
    }
    public static void LEVEL_WIN(String level, int levelNumber, int strawberry) {
    }
    public static void LEVEL_OVER(String level, int levelNumber) {
    }
    public static void LEVEL_RETRY(String level,int levelNumber) {
    }
    public static void REWARDED_VIDEO(String level,int adCount) {
    }

    public static void GAME_LAUNCH() {
    }

    public static void CrossPromotion(String s) {
    }

    public static void ENDLESS_RUNNER_PLAY() {
    }

    public static void KITTY_BAR_FULL(int result) {
    }

    public static void AVATAR_SELECTED(String name) {
    }

    public static void MoreGame() {
    }
}
