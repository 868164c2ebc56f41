/*
 * Holds the level-mode flag and the current level number. nextLevel and updateLevel stop below
 * TOTAL_LEVELS, while isNextLevelThere tests against TOTAL_LEVELS_PER_CHALLANGE.
 */
package com.garlevel.templeparadiserun.helper;

import com.garlevel.honeybunny.run.TempleParadiseRunActivity;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;

public class LevelGenerator {

    private boolean inLevelMode = false;
    private boolean levelCompleted = false;
    private int currentLevel=0;

    public void reset()
    {
        // Only the mode flag is cleared; the current level and the completed flag keep their
        // values.
        inLevelMode=false;
    }

    public void updateLevel () {
        // Unlocks the next level in the challenges menu only while one exists below TOTAL_LEVELS.
        if ( ( currentLevel + 1 ) < Constant.TOTAL_LEVELS )
        TempleParadiseDashCanvas.getInstance( TempleParadiseRunActivity.getInstance()).getChalengsMenu().updateChallange(currentLevel+1);
    }

    public boolean isNextLevelThere() {
        return ( currentLevel + 1 ) < Constant.TOTAL_LEVELS_PER_CHALLANGE;
    }

    public void nextLevel() {
         // Caps at TOTAL_LEVELS - 1, so calls at the last level do nothing.
         if ( ( currentLevel + 1 ) < Constant.TOTAL_LEVELS )
             currentLevel++;
    }

    public boolean isInLevelMode() {
        return inLevelMode;
    }

    public void setInLevelMode(boolean inLevelMode) {
        this.inLevelMode = inLevelMode;
    }

    public void setLevelCompleted(boolean b) {

        this.levelCompleted = b;
    }

    public void setCurrentLevel(int level) {
        this.currentLevel = level;
        // Also stores the level for the current challenge mode in Constant.
        Constant.SET_CURRENT_LEVEL_CHALLENGE ( level ,TempleParadiseDashCanvas.challangeMode );
    }

    public int getCurrentLevel ( ) {
        return currentLevel;
    }
}
