/*
 * Shows the challenge-mode menu, where the player picks easy or hard mode or goes back.
 * loadChallangeModeContainer must run first. It fills resource slots, builds the shared static
 * container from a menu file, attaches the event handler and then clears the resource manager.
 * paint and the pointer methods pass straight to that container. rest sets the labels of controls
 * 20 and 21 again and realigns the layout.
 */
package com.garlevel.templeparadiserun.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.honeybunny.run.TempleParadiseRunActivity;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;

public class ChallanageMode {

    /**
     * Shared by every static method here and null until loadChallangeModeContainer succeeds, so
     * painting or pointer calls made before that throw a NullPointerException.
     */
    public static ScrollableContainer challangeaModeContainer;

    public static void paint(Canvas g, Paint paint) {
        challangeaModeContainer.paintUI(g, paint);
    }

    public static void rest() {

        // Controls are found by id, and the casts assume ids 20 and 21 are TextControls; the
        // container is realigned only after both labels are set.
        TextControl easy = (TextControl) Util.findControl(challangeaModeContainer, 20);
        easy.setText("Easy");
        TextControl hard = (TextControl) Util.findControl(challangeaModeContainer, 21);
        hard.setText("Hard");
        Util.reallignContainer(challangeaModeContainer);

    }

    /**
     * Key input is ignored, so only pointer events drive this menu.
     */
    public static void callKeyPressed(int keyCode, int action) {
    }

    public static void pointerPressed(int x, int y) {
        challangeaModeContainer.pointerPressed(x, y);
    }

    public static void pointerReleased(int x, int y) {
        challangeaModeContainer.pointerReleased(x, y);

    }

    public static void pointerDragged(int x, int y) {
        challangeaModeContainer.pointerDragged(x, y);
    }

    public static void loadChallangeModeContainer() {
        // Font slot 0 and image slots 0, 4, 5, 6 and 7 are filled before loadContainer runs and
        // cleared after it, so they are available only while the container is being built.
        ResourceManager.getInstance().setFontResource(0, Constant.SMALLFONT);
        ResourceManager.getInstance().setImageResource(
                0,
                TempleParadiseDashCanvas
                        .getInstance(TempleParadiseRunActivity.getInstance())
                        .loadImage("mode_borad.png"));

        ResourceManager.getInstance().setImageResource(
                4,
                TempleParadiseDashCanvas
                        .getInstance(TempleParadiseRunActivity.getInstance())
                        .loadImage("button_small.png"));

        ResourceManager.getInstance().setImageResource(
                5,
                TempleParadiseDashCanvas
                        .getInstance(TempleParadiseRunActivity.getInstance())
                        .loadImage("button_small_p.png"));

        ResourceManager.getInstance().setImageResource(
                6,
                TempleParadiseDashCanvas
                        .getInstance(TempleParadiseRunActivity.getInstance())
                        .loadImage("i_home.png"));

        ResourceManager.getInstance().setImageResource(7,
                Constant.IMG_GAME_LOGO.getImage());

        try {

            // Passes 640x360 as the layout's base size together with the real screen size from
            // Constant.
            challangeaModeContainer = Util
                    .loadContainer(GTantra.getFileByteData(
                            "/challange_mode.menuex",
                            TempleParadiseRunActivity.getInstance()), 640, 360,
                            Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, true);
            challangeaModeContainer.setEventManager(new EventManager() {

                @Override
                public void event(Event event) {
                    // Only event id 0 is handled: source 7 selects easy, 13 selects hard and 18
                    // goes back, while any other source does nothing.
                    if (event.getEventId() == 0) {

                        if (event.getSource().getId() == 7) {// EASY

                            // The mode is stored in the static field before the state changes, so
                            // the challenge-loading state can read it.
                            TempleParadiseDashCanvas.challangeMode = Constant.CHALLANGE_MODE_EASY;
                            TempleParadiseDashCanvas
                                    .getInstance(
                                            TempleParadiseRunActivity
                                                    .getInstance())
                                    .setGameState(Constant.STATE_CHALLENG_LOADING);
                        } else if (event.getSource().getId() == 13) {// HARD

                            TempleParadiseDashCanvas.challangeMode = Constant.CHALLANGE_MODE_HARD;
                            TempleParadiseDashCanvas
                                    .getInstance(
                                            TempleParadiseRunActivity
                                                    .getInstance())
                                    .setGameState(Constant.STATE_CHALLENG_LOADING);
                        } else if (event.getSource().getId() == 18) {// BACK
                            // Going back turns level mode off in the engine's level generator
                            // before switching to the unload state.
                            TempleParadiseDashEngine.getInstance().levelGenerator
                                    .setInLevelMode(false);
                            TempleParadiseDashCanvas.getInstance().setGameState(Constant.STATE_CHALLENGS_UNLOAD);
                        }
                    }

                }
            });

        } catch (Exception e) {
            // A failed load only prints the stack trace, so the container keeps its previous
            // value, which is null on a first load.
            e.printStackTrace();

        }
        // Runs whether or not loading succeeded, so the resource slots never stay filled after
        // this method returns.
        ResourceManager.getInstance().clear();

    }

}
