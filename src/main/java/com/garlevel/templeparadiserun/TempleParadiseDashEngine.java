/*
 * Runs one level of a side-scrolling runner: it loads assets in numbered steps, moves through a
 * set of statuses (loading, tap to start, play, pause, revive, game over, won), moves the camera
 * and the hero each frame, and reacts to shape callbacks from RunnerManager. update() advances
 * loading or simulation for the current status, paint() draws the world, the HUD and that status's
 * overlay, and the pointer methods send touches to the hero or to the active menu container.
 * Almost every status change goes through setInGameStatus, which also handles sounds, ads,
 * analytics and filling the win and fail screens. Collected counts are kept per mode and level in
 * static arrays on Constant and saved through Util records and GlobalStorage. The engine is a
 * lazily created singleton whose main state is static, so each new level is reset through init()
 * instead of by building a new engine.
 */
package com.garlevel.templeparadiserun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.adssdk.AppOnAds;
import com.garlevel.adssdk.CustomAnalytics;
import com.garlevel.camera.Camera;
import com.garlevel.fontstyle.FontStyleGenerator;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.honeybunny.run.TempleParadiseRunActivity;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.EventQueue;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.ProgressBar;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.runner.RunnerListener;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.ImageShape;
import com.garlevel.runner.model.RectangleShape;
import com.garlevel.templeparadiserun.customShapes.Coin;
import com.garlevel.templeparadiserun.customShapes.Fire;
import com.garlevel.templeparadiserun.helper.LevelGenerator;
import com.garlevel.templeparadiserun.helper.SoundManager;
import com.garlevel.templeparadiserun.ui.ChallengesMenu;
import com.garlevel.templeparadiserun.ui.MenuMainCustomControlTriggerAds;
import com.garlevel.templeparadiserun.ui.MenuWinConfity;
import com.garlevel.templeparadiserun.ui.MenuWinKitty;
import com.garlevel.templeparadiserun.ui.VideoStartTimer;
import com.garlevel.util.BoxUtil;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameThread;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Util;
import com.garlevel.util.Serilize;
import com.garlevel.videoads.RewardedVideoAd;
import com.garlevel.videoads.RewardedVideoAdListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * Receives collision, enter and leave callbacks from RunnerManager through RunnerListener, because
 * the constructor registers this instance. The counters and flags below are shared between those
 * callbacks, update() and paint(), which all run against the same singleton and the same static
 * status.
 */
public class TempleParadiseDashEngine implements RunnerListener {
    /**
     * Frame count used by addMovingHeart on the win screen. It rises on every call; stars are
     * spawned only on even values below MAX_HEART, and the progress bar gets its final value once
     * the count passes MAX_HEART - 4. setInGameStatus resets it to 0 on each win.
     */
    int countHeart;
    /**
     * Start and end points of the flying win stars. loadGameWonContainer reads them once from the
     * on-screen positions of the big and small currency icons (controls 35 and 46), and
     * paintMovingStars passes them to every new star.
     */
    int xStart;
    int yStart;
    int xEnd;
    int yEnd;
    /**
     * Top-left positions of the ad trigger drawn on the fail screen and the win screen.
     * setInGameStatus recomputes them, scaled to the screen, whenever it enters one of the
     * statuses that enable the banner: over, pause or won.
     */
    int xTriggerOver;
    int yTriggerOver;
    int xTriggerWin;
    int yTriggerWin;

    /**
     * Centre of the HUD currency icon. Zero means not yet computed; both HUD paint helpers then
     * fill it from HERO_POS, the icon width and hud_coinHeight before the first draw, and it keeps
     * that value afterwards.
     */
    public int xHeart;
    public int yHeart;
    private Bitmap bgImg;
    private int downPadding;

    /**
     * Set when the hero touches a direction-switch shape while fully entered. update() clears it
     * once the hero has been walked back to LEFT_HERO_X or RIGHT_HERO_X, at which point camera
     * scrolling resumes; init() also clears it.
     */
    public static boolean isCollideToShape;
    /**
     * True after a speed-up shape is hit; cleared by a slow-down shape and by init() step 0 at the
     * start of every run.
     */
    public static boolean isRabbitSpeed;

    /**
     * Storage index of the level just won, computed in saveLevelInRms as the level number plus 0,
     * 30 or 60 for easy, medium or hard. The same offsets are used when init() loads the level
     * data.
     */
    int currentLevel;

    ScrollableContainer reviveContainer;

    RmsDataStore rmsObj;

    private static final String RMS_EachLevelCollectedStar = "RMS_EachLevelCollectedStar";

    /**
     * Upper bound for the frame count in addMovingHeart. Since a star is added only on even counts
     * below this bound, at most ten stars fly on the win screen: at counts 0, 2, 4 and so on up to
     * 18.
     */
    public static final int MAX_HEART = 20;

    /**
     * Items collected in the current run. init() step 7 sets it to zero for a fresh run, or
     * restores it from the checkpoint snapshot when reviving; shapeCollisionOcurrent increments it
     * for each item picked up.
     */
    private static int currentLevelCollectedHeart = 0;
    /**
     * Snapshot of the collected count taken whenever a checkpoint is passed. It is initialised
     * from the field above, which is zero at class load, and is what a revive restores.
     */
    private static int currentLevelCheckePointHeart = currentLevelCollectedHeart;

    /**
     * Stars flying on the win screen. paintMovingStars paints them each frame and addMovingHeart
     * appends new ones; the list is static, so the same one is shared by every caller of
     * getMovingStarList.
     */
    private static Vector<MovingStar> movingStarList = new Vector<MovingStar>();

    /**
     * Running speed in fixed point with seven fraction bits, so shifting right by 7 gives pixels
     * per frame. init() sets it to the mode's minimum, and the speed-up and slow-down shapes
     * switch it between minimum and maximum.
     */
    private static int gameSpeed = Constant.MIN_GAME_SPEED;

    /**
     * Sum of collectable items over the current mode's levels, or the single endless target.
     * CalculateTOTALE_HEART_IN_ALL_LEVELS recomputes it on every win, and it scales the win
     * progress bar and the kitty-menu thresholds.
     */
    public static int TOTALE_HEART_IN_ALL_LEVELS = 100;

    /**
     * Saved per-level records. saveLevelInRms reads and replaces the entry at the won level's
     * storage index, then sums every entry's best score.
     */
    public static Vector rmsVector;
    /**
     * Items picked up across runs; incremented for each collected item and used in the HUD box
     * width text.
     */
    public static int totalCollectedCoins;
    /**
     * Zeroed in init() step 0; after a win is saved, increased by the sum of the best scores of
     * all stored levels.
     */
    public static int totalScore;

    private ScrollableContainer inGameMenuContainer;

    /**
     * Set by setReviveState and read by init() step 7 to restore the checkpoint count instead of
     * starting at zero. init() step 10 clears it again, after step 7 has already used it.
     */
    private static boolean isHeroRevive = false;

    /**
     * Losses in medium or hard level mode since the last win or rewarded slow-down. Once it is at
     * least 3 and a video ad is loaded, the fail screen shows the video button (control 17); a win
     * or a granted reward resets it to 0.
     */
    public int counterGameOverVideoButton = 0;
    /**
     * Set when a rewarded video is completed in hard or medium mode. getMinGameSpeed and
     * getMaxGameSpeed then return the next easier mode's speeds for that mode until a win clears
     * both flags.
     */
    public boolean isHardLevelSlow = false;
    public boolean isMediumLevelSlow = false;

    /**
     * Animation drawn after resuming from pause. While isGameResumd is set, update() waits for it
     * to end and the pointer handlers ignore input during play; it is reset once over so it
     * replays on the next resume.
     */
    private GAnim readyAnim;
    private GTantra goTantra = new GTantra();

    /**
     * Limits interstitial requests to one per run; setInGameStatus sets it when it requests one,
     * and init() step 0 clears it.
     */
    boolean isAddShown = false;

    /**
     * Floating-text offsets. A value of SCREEN_HEIGHT / 2 means idle; setting one to 0 starts its
     * text, which is drawn at half height minus the offset and so rises from mid-screen until the
     * offset grows back to half the height. The high-score text instead uses the full height as
     * its limit.
     */
    int yPosCheckPoint = Constant.SCREEN_HEIGHT >> 1;
    int yPosSpeedUp = Constant.SCREEN_HEIGHT >> 1;
    int yPosSpeedDown = Constant.SCREEN_HEIGHT >> 1;
    int yPosNewHighScore = Constant.SCREEN_HEIGHT >> 1;
    /**
     * Keeps the new-high-score banner to once per run; set when the banner starts and cleared by
     * init() step 0.
     */
    boolean isPosNewHighScoreDone = false;

    /**
     * Pixels per frame, scaled to the screen height, that each floating text rises before
     * getOptimizedValue adjusts the step for frame rate.
     */
    public final int speedCheckPointText = Util.getScaleValue(10, Constant.yScale);
    String strCheckPoint = "Checkpoint";
    String strSpeedUp = "Speed Up";

    String strSpeedDown = "Speed Down";
    String strTapTojump = "Tap to Jump.";
    String strNewHighScore = "New High Score";

    static int speed;
    /**
     * Frame counter for the blinking tap-to-jump hint; wrapped back to 0 once it passes 1000.
     */
    int counterTapToJump = 0;

    /**
     * Ensures the level-end collision marks the level complete only once per run; cleared by
     * init() step 0.
     */
    private boolean isWonSoundPlayed = false;
    /**
     * Size of the HUD background box. The width is the icon width plus the width of the count text
     * plus HERO_POS padding; the height is the taller of icon and font plus the same padding.
     */
    private int hud_coinWidth;
    private int hud_coinHeight;
    public static boolean isHeroYSet;
    /**
     * Screen x at which the hero is pinned after a direction switch: a quarter of the width when
     * running right, three quarters when reversed. For example, an 800 px screen gives 200 and
     * 600.
     */
    public static int LEFT_HERO_X;
    public static int RIGHT_HERO_X;
    public static int MAX_CAM_DISTANCE = 300;
    /**
     * True from resuming out of pause until readyAnim ends; during that time update() skips
     * simulation and the play branches of all pointer handlers return at once.
     */
    public boolean isGameResumd = false;
    /**
     * Set when the hero picks one of the tutorial coins on the first level. While set, the camera
     * and the hero hold still and the tap-to-jump hint blinks; the next press in play clears it.
     */
    public boolean isGamePauseForJumpFTUE = false;
    /**
     * Camera x in the same fixed point as gameSpeed; getCamX shifts out the seven fraction bits to
     * give pixels.
     */
    private static int camX;
    /**
     * Set on entering the win status so paint() plays the level-win sound once, and only if the
     * screen was on at that moment.
     */
    private boolean isSoundPlay = false;
    public static int _w;
    public static int _h;
    public static int _x;
    public static int _y;
    public static int _w1;
    public static int _h1;
    public static int _x1;
    public static int _y1;

    /**
     * Becomes true at the last resource step. From then on, loading in update() skips resource
     * steps and runs only init(), so later levels reuse the loaded assets.
     */
    private static boolean imagesLoaded;
    /**
     * Resource step index for loadMainGameResources; the loading bar is also scaled from it during
     * the first load.
     */
    private static int inGameCounter;

    /**
     * Moves the engine to status -1, which paint(), update() and the pointer switches treat as no
     * game, so nothing of the run is drawn or updated. It also clears the game-over loading flag
     * and advances inGameCounter; no image is released here.
     */
    public void unloadMainGameResources() {
        loadingCompleteOnGameOver = false;
        inGameStatus = -1;
        inGameCounter++;
    }

    /**
     * Runs one loading step per call, chosen by inGameCounter, so loading is spread over several
     * frames while update() keeps calling it in STATE_INGAME_LOADING. After the step it sets the
     * loading bar and calls init(), whose own counter advances in step with this one, so init step
     * k always runs right after resource step k. Step 10 only sets imagesLoaded; the matching init
     * step then starts play and resets both counters.
     */
    private void loadMainGameResources() {
        switch (inGameCounter) {
        case 0:
            // Step 0 clears the failed flag and marks this as a first load, so the loading bar
            // follows these resource steps rather than the init steps.
            loadingFirstTime = 0;
            levelFailed = false;
            Constant.IMG_MOVE_LEFT.loadImage();
            Constant.IMG_MOVE_RIGHT.loadImage();
            Constant.IMG_H3.loadImage();
            Constant.IMG_H1.loadImage();
            Constant.IMG_H2.loadImage();
            Constant.IMG_H4.loadImage();
            Constant.IMG_H8.loadImage();

            Constant.IMG_H9.loadImage();
            Constant.IMG_H10.loadImage();
            Constant.IMG_H5.loadImage();
            Constant.IMG_LAND_1.loadImage();
            Constant.IMG_WALL_JUMP.loadImage();

            Constant.IMG_H6.loadImage();
            Constant.IMG_H7.loadImage();

            Constant.IMG_FINISH.loadImage();
            Constant.IMG_CHECKPOINT.loadImage();

            inGameCounter++;
            break;

        case 1:
            // Loads the small currency icon only if no earlier screen has already set it.
            if (Constant.IMG_CURRENCY_SMALL == null) {
                Constant.IMG_HEART_SMALL.loadImage();
                Constant.IMG_CURRENCY_SMALL = Constant.IMG_HEART_SMALL.getImage();
            }
            // Pin positions depend on the current screen width; for example a width of 800 gives
            // LEFT_HERO_X 200 and RIGHT_HERO_X 600.
            LEFT_HERO_X = Constant.SCREEN_WIDTH - Constant.SCREEN_WIDTH * 3 / 4;
            RIGHT_HERO_X = Constant.SCREEN_WIDTH * 3 / 4;

            inGameCounter++;
            break;
        case 2:

            // Loads the hero sprite sheet for the selected character and records which one is in
            // memory, so init() step 2 swaps it later only if the choice has changed.
            if (Constant.IS_HONEY_CHAR) {
                Hero.getHeroInstance().heroTantra.Load(GTantra.getFileByteData("/Honey.GT", TempleParadiseRunActivity.getInstance()), true);
                Hero.isHoneyLoaded = true;

            } else {
                Hero.getHeroInstance().heroTantra.Load(GTantra.getFileByteData("/run.GT", TempleParadiseRunActivity.getInstance()), true);
                Hero.isHoneyLoaded = false;

            }
            inGameCounter++;
            break;
        case 3:
            PikeAnimTantra.Load(GTantra.getFileByteData("/spikedWheel.GT", TempleParadiseRunActivity.getInstance()), true);
            checkPOintTantra.Load(GTantra.getFileByteData("/checkpoint.GT", TempleParadiseRunActivity.getInstance()), true);
            Constant.effectsTantra.Load(GTantra.getFileByteData("/coin_heart.GT", TempleParadiseRunActivity.getInstance()), true);
            Constant.fireTantra.Load(GTantra.getFileByteData("/fire.GT", TempleParadiseRunActivity.getInstance()), true);
            Constant.effectJumpTantra.Load(GTantra.getFileByteData("/effects.GT", TempleParadiseRunActivity.getInstance()), true);
            // Only the collectable sheet for the current mode stays loaded: medium loads coins and
            // unloads gems, hard does the reverse, and easy leaves both as they were.
            if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {
                Constant.gtCoins.Load(GTantra.getFileByteData("/coin.GT", TempleParadiseRunActivity.getInstance()), true);
                Constant.gtGems.unload();
            } else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_HARD) {
                Constant.gtGems.Load(GTantra.getFileByteData("/gem.GT", TempleParadiseRunActivity.getInstance()), true);
                Constant.gtCoins.unload();

            }
            // The jelly sheet, which the HUD draws in endless mode, is unloaded in level mode.
            if (levelGenerator.isInLevelMode()) {
                Constant.gtJelly.unload();
            }
            inGameCounter++;
            break;

        case 4:
            inGameCounter++;
            break;

        case 5:
            // Loads the countdown sheet and wraps it in an animation used when play resumes after
            // pause.
            goTantra.Load(GTantra.getFileByteData("/go.GT", TempleParadiseRunActivity.getInstance()), true);

            readyAnim = new GAnim(goTantra, 0);

            Hero.getHeroInstance().load();

            // Digit-only font; its character set is the ten digits, so any other character is
            // outside it.
            Constant.GAME_WIN_NO_FONT = new GFont(GTantra.getFileByteData("/win_no_font.GT", TempleParadiseRunActivity.getInstance()),
                    "0123456789", false);
            inGameCounter++;
            break;

        case 6:
            inGameCounter++;
            break;
        case 7:

            Constant.IMG_LEVEL_SPPED_UP.loadImage();
            Constant.IMG_LEVEL_SPPED_DOWN.loadImage();

            if (Constant.IMG_CURRENCY_SMALL == null) {
                Constant.IMG_HEART_SMALL.loadImage();
                Constant.IMG_CURRENCY_SMALL = Constant.IMG_HEART_SMALL.getImage();
            }
            // Scales the small currency icon to 70 percent; the call passes 70 percent of the
            // height first and of the width second, so an icon 40 high and 30 wide gives 28 and
            // 21.
            coinbitmap = GraphicsUtil.getResizedBitmap(Constant.IMG_CURRENCY_SMALL, Constant.IMG_CURRENCY_SMALL.getHeight() * 70 / 100, Constant.IMG_CURRENCY_SMALL.getWidth() * 70 / 100);
            Constant.IMG_BUTTON_YELLOW_BIG.loadImage();

            Constant.ICON_VIDEO_ADS.loadImage();
            Constant.ICON_VIDEO_75ADS.loadImage();
            Constant.IMG_CROSS.loadImage();

            // Builds the fail, win and revive screens here, since the button and icon images they
            // use were loaded in this and earlier steps.
            loadGameOverContainer();
            loadGameWonContainer();
            loadGameReviveContainer();
            bgImg = Constant.IMG_BG_YELLOW_BOX.getImage();
            inGameCounter++;
            break;
        case 8:
            // Intialize in game container
            loadInGameMenuContainer();

            inGameCounter++;
            break;
        case 9:

            Constant.SMALLFONT.setColor(71);
            // HUD box width is the icon width plus the text width of the count string plus
            // HERO_POS; the height is the larger of icon and font height plus HERO_POS.
            hud_coinWidth = Constant.IMG_CURRENCY_SMALL.getWidth()
                    + Constant.SMALLFONT.getStringWidth("xXX " + totalCollectedCoins) + Constant.HERO_POS;
            hud_coinHeight = (Constant.IMG_CURRENCY_SMALL.getHeight() > Constant.SMALLFONT.getFontHeight() ? Constant.IMG_CURRENCY_SMALL
                    .getHeight() : Constant.SMALLFONT.getFontHeight())
                    + Constant.HERO_POS;

            inGameCounter++;
            break;

        case 10:

            // Last step: marks resources ready without advancing the counter, so update() calls
            // init() alone from the next frame on.
            imagesLoaded = true;
            break;

        }
        // Bar fill in pixels from the step counter; for example after step 4 the counter is 5, so
        // a 200 px bar fills 200 * 5 / 10 = 100 px.
        loadingComplete = (TempleParadiseDashCanvas.lodingBarWidth * inGameCounter) / 10;
        init();
    }

    /**
     * Builds the pause menu from a layout file designed at 640 x 360 and scaled to the screen. The
     * font and the images are put in ResourceManager slots before the layout is loaded, then two
     * text controls are styled and an event handler is installed that maps control ids to resume,
     * restart, home and the sound and music toggles. Any exception while loading is printed and
     * the menu stays unset.
     */
    private void loadInGameMenuContainer() {
        Constant.IMG_BUTTON_GREEN.loadImage();
        ResourceManager.getInstance().setFontResource(0, Constant.SMALLFONT);

        ResourceManager.getInstance().setImageResource(4, Constant.IMG_BUTTON_GREEN.getImage());
        ResourceManager.getInstance().setImageResource(5, Constant.IMG_BUTTON_GREEN.getImage());
        ResourceManager.getInstance().setImageResource(6, Constant.IMG_SMALL_BUTTON.getImage());
        ResourceManager.getInstance().setImageResource(7, Constant.IMG_SMALL_BUTTON_SELECT.getImage());
        ResourceManager.getInstance().setImageResource(8, Constant.IMG_HOME_ICON.getImage());
        ResourceManager.getInstance().setImageResource(9, Constant.IMG_REPLAY_ICON.getImage());
        ResourceManager.getInstance().setImageResource(10, Constant.IMG_MUSIC_ON.getImage());
        ResourceManager.getInstance().setImageResource(11, Constant.IMG_MUSIC_OFF.getImage());
        ResourceManager.getInstance().setImageResource(12, Constant.IMG_SOUND_ON.getImage());
        ResourceManager.getInstance().setImageResource(13, Constant.IMG_SOUND_OFF.getImage());
        ResourceManager.getInstance().setImageResource(14, Constant.IMG_BG_YELLOW_BOX.getImage());
        ResourceManager.getInstance().setImageResource(15, Constant.IMG_BG_BLUE_BOX.getImage());
        try {
            inGameMenuContainer = com.garlevel.miniframework.Util.loadContainer(
                    GTantra.getFileByteData("/ingamePopupMenu.menuex", TempleParadiseRunActivity.getInstance()),
                    640, 360, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, true);
            // Controls are found by their layout ids and given the same gradient palette for
            // normal and selected states.
            TextControl selectChallengesHeading = (TextControl) com.garlevel.miniframework.Util.findControl(
                    inGameMenuContainer, 13);
            selectChallengesHeading.setPallate(FontStyleGenerator.COLOR_ID_GRADIANT_YELLOW_TO_RED_60);
            selectChallengesHeading.setSelectionPallate(FontStyleGenerator.COLOR_ID_GRADIANT_YELLOW_TO_RED_60);
            TextControl buttonResume = (TextControl) com.garlevel.miniframework.Util.findControl(inGameMenuContainer,
                    2);
            buttonResume.setPallate(FontStyleGenerator.COLOR_ID_WHITE_TITTLE_50);
            buttonResume.setSelectionPallate(FontStyleGenerator.COLOR_ID_WHITE_TITTLE_50);
            inGameMenuContainer.setEventManager(new EventManager() {
                @Override
                public void event(Event event) {
                    // Event id 0 is handled for controls 2, 10 and 7; event id 2 for toggles 9 and
                    // 8.
                    if (event.getEventId() == 0) {
                        if (event.getSource().getId() == 2) {

                            SoundManager.getInstance().playSound(9);
                            TempleParadiseDashCanvas.hideNotifyCalled = false;
                            // If the hero had already hit something before the pause, resume
                            // cannot continue the run: it opens the revive screen when a video ad
                            // is loaded and a checkpoint was passed, and otherwise ends the run
                            // through checkGameOverSate.
                            if (Hero.heroCoolideToPlatform) {
                                if (RewardedVideoAd.getInstance().isVideoAdLoaded() && TempleParadiseDashEngine.getCheckPointShape() != null) {
                                    setInGameStatus(Constant.STATE_GAME_REVIVE);
                                } else {
                                    TempleParadiseDashEngine.getInstance().checkGameOverSate();
                                }
                            } else {

                                // Otherwise play resumes behind the ready animation, which holds
                                // input and simulation until it ends.
                                isGameResumd = true;
                                setInGameStatus(Constant.STATE_GAME_PLAY);
                            }

                        }
                        if (event.getSource().getId() == 10) {
                            SoundManager.getInstance().playSound(9);
                            // Restart (10) and home (7) drop the checkpoint and the revive flag,
                            // so the next load starts the level from its beginning.
                            TempleParadiseDashEngine.setCheckPointShape(null);
                            setRevive(false);
                            setInGameStatus(Constant.STATE_INGAME_LOADING);
                        }
                        if (event.getSource().getId() == 7) {
                            SoundManager.getInstance().playSound(9);
                            TempleParadiseDashEngine.setCheckPointShape(null);
                            setRevive(false);
                            TempleParadiseDashCanvas.getInstance(TempleParadiseRunActivity.getInstance()).setGameState(Constant.STATE_MENU_LOADING);
                        }
                        TempleParadiseDashCanvas.hideNotifyCalled = false;
                    } else if (event.getEventId() == 2) {
                        // Control 9 toggles sound effects and control 8 toggles music, each after
                        // a click sound.
                        if (event.getSource().getId() == 9) {
                            SoundManager.getInstance().playSound(9);
                            SoundManager.getInstance().soundSwitchToggle();
                        } else if (event.getSource().getId() == 8) {
                            SoundManager.getInstance().playSound(9);
                            SoundManager.getInstance().bgSoundSwitchToggle();
                        }
                    }
                    // Empties the resource slots after every event the menu sends.
                    ResourceManager.getInstance().clear();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private GTantra PikeAnimTantra = new GTantra();
    private GTantra checkPOintTantra = new GTantra();

    /**
     * Prepares the revive screen, which SaveMe paints and handles while the status is
     * STATE_GAME_REVIVE.
     */
    private void loadGameReviveContainer() {
        SaveMe.getInstance().load();

    }

    /**
     * Builds the win screen. It loads the progress-bar and win images, keeps only the chosen
     * character's win picture, picks the big currency image for the mode if none is set, fills the
     * slots the layout uses and loads the layout. It then reads the start and end points for the
     * flying stars, styles the text controls and installs the handler for home, replay and next.
     * The slots are cleared at the end.
     */
    private void loadGameWonContainer() {
        Constant.IMG_PROCESS_BAR_HEART.loadImage();
        Constant.IMG_PROCESSBAR_BG.loadImage();
        Constant.IMG_PROCESSBAR_BG_BIG.loadImage();
        Constant.IMG_KITY_WIN.loadImage();
        Constant.IMG_NEXT_ICON.loadImage();

        if (Constant.IS_HONEY_CHAR) {
            Constant.IMG_HONEY_WIN.loadImage();
            Constant.IMG_BONEY_WIN.clear();
        } else {
            Constant.IMG_BONEY_WIN.loadImage();
            Constant.IMG_HONEY_WIN.clear();
        }

        ResourceManager.getInstance().setFontResource(0, Constant.SMALLFONT);
        ResourceManager.getInstance().setFontResource(1, Constant.SMALLFONT);

        // Selected-state button image scaled to 105 percent; the call passes height first, so a
        // button 40 high and 60 wide gives 42 and 63.
        Bitmap big_Button_Select = GraphicsUtil.getResizedBitmap(Constant.IMG_SMALL_BUTTON.getImage(),
                (int) (Constant.IMG_SMALL_BUTTON.getHeight() * 1.05f),
                (int) (Constant.IMG_SMALL_BUTTON.getWidth() * 1.05f));
        ResourceManager.getInstance().setImageResource(0, Constant.IMG_SMALL_BUTTON.getImage());
        ResourceManager.getInstance().setImageResource(1, big_Button_Select);

        ResourceManager.getInstance().setImageResource(6, Constant.IMG_HOME_ICON.getImage());
        ResourceManager.getInstance().setImageResource(7, Constant.IMG_REPLAY_ICON.getImage());
        ResourceManager.getInstance().setImageResource(8, Constant.IMG_NEXT_ICON.getImage());

        // Reuses a big currency image chosen earlier; otherwise picks coin for medium, gem for
        // hard and heart for any other mode, and stores it on Constant for later screens.
        if (Constant.IMG_CURRENCY_BIG != null) {
            ResourceManager.getInstance().setImageResource(9, Constant.IMG_CURRENCY_BIG);
        } else {
            if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {
                Constant.IMG_COIN_BIG.loadImage();
                Constant.IMG_CURRENCY_BIG = Constant.IMG_COIN_BIG.getImage();
                ResourceManager.getInstance().setImageResource(9, Constant.IMG_COIN_BIG.getImage());
            } else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_HARD) {
                Constant.IMG_GEM_BIG.loadImage();
                Constant.IMG_CURRENCY_BIG = Constant.IMG_GEM_BIG.getImage();
                ResourceManager.getInstance().setImageResource(9, Constant.IMG_GEM_BIG.getImage());
            } else {
                Constant.IMG_HEART_BIG.loadImage();
                Constant.IMG_CURRENCY_BIG = Constant.IMG_HEART_BIG.getImage();
                ResourceManager.getInstance().setImageResource(9, Constant.IMG_HEART_BIG.getImage());
            }
        }

        ResourceManager.getInstance().setImageResource(10, Constant.IMG_STRIP_RED_BOX.getImage());
        ResourceManager.getInstance().setImageResource(11, Constant.IMG_BG_YELLOW_BOX.getImage());
        ResourceManager.getInstance().setImageResource(12, Constant.IMG_BG_BLUE_BOX.getImage());

        if (Constant.IS_HONEY_CHAR) {
            ResourceManager.getInstance().setImageResource(13, Constant.IMG_HONEY_WIN.getImage());
        } else {
            ResourceManager.getInstance().setImageResource(13, Constant.IMG_BONEY_WIN.getImage());
        }
        ResourceManager.getInstance().setImageResource(14, Constant.IMG_KITY_WIN.getImage());
        ResourceManager.getInstance().setImageResource(15, Constant.IMG_PROCESSBAR_BG_BIG.getImage());
        ResourceManager.getInstance().setImageResource(16, Constant.IMG_PROCESSBAR_BG.getImage());
        ResourceManager.getInstance().setImageResource(17, Constant.IMG_BAR);
        ResourceManager.getInstance().setImageResource(18, Constant.IMG_CURRENCY_SMALL);

        try {
            winLevelContainer = com.garlevel.miniframework.Util.loadContainer(
                    GTantra.getFileByteData("/levelCompleteMenu.menuex", TempleParadiseRunActivity.getInstance()), Constant.MASTER_VERSION_WIDTH, Constant.MASTER_VERSION_HEIGHT,
                    Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, true);

            Control heartContrl = com.garlevel.miniframework.Util.findControl(winLevelContainer, 35);
            Control heartSmall = com.garlevel.miniframework.Util.findControl(winLevelContainer, 46);
            progressBarWin = (ProgressBar) com.garlevel.miniframework.Util.findControl(winLevelContainer, 44);
            // Screen coordinates of the big and small currency icons; each win star flies from the
            // first to the second.
            xStart = com.garlevel.miniframework.Util.getActualX(heartContrl);
            yStart = com.garlevel.miniframework.Util.getActualY(heartContrl);
            xEnd = com.garlevel.miniframework.Util.getActualX(heartSmall);
            yEnd = com.garlevel.miniframework.Util.getActualY(heartSmall);

            TextControl currentLevelText = (TextControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 39);
            currentLevelText.setPallate(FontStyleGenerator.COLOR_ID_GRADIENT_WHITE_TO_YELLOW_60);
            currentLevelText.setSelectionPallate(FontStyleGenerator.COLOR_ID_GRADIENT_WHITE_TO_YELLOW_60);

            TextControl currentlevelNo = (TextControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 2);
            currentlevelNo.setPallate(FontStyleGenerator.COLOR_ID_GRADIENT_WHITE_YELLOW_BORDER_BLACK_50);
            currentlevelNo.setSelectionPallate(FontStyleGenerator.COLOR_ID_GRADIENT_WHITE_YELLOW_BORDER_BLACK_50);

            TextControl collectedStars = (TextControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 15);
            collectedStars.setPallate(FontStyleGenerator.COLOR_ID_GRADIENT_WHITE_TO_YELLOW_60);
            collectedStars.setSelectionPallate(FontStyleGenerator.COLOR_ID_GRADIENT_WHITE_TO_YELLOW_60);

            TextControl totalStars = (TextControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 16);
            totalStars.setPallate(FontStyleGenerator.COLOR_ID_NARANGI_45);
            totalStars.setSelectionPallate(FontStyleGenerator.COLOR_ID_NARANGI_45);

            TextControl textControlLastScore = (TextControl) com.garlevel.miniframework.Util.findControl(winLevelContainer,
                    49);
            textControlLastScore.setPallate(FontStyleGenerator.COLOR_ID_NARANGI_30);
            textControlLastScore.setSelectionPallate(FontStyleGenerator.COLOR_ID_NARANGI_30);

            TextControl textControlAllScore = (TextControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 50);
            textControlAllScore.setPallate(FontStyleGenerator.COLOR_ID_WHITE_BORDER_NARAGI_26);
            textControlAllScore.setSelectionPallate(FontStyleGenerator.COLOR_ID_WHITE_BORDER_NARAGI_26);

            ((ImageControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 31)).setBgImage(Constant.IMG_BUTTON_GREEN_SMALL.getImage());

            winLevelContainer.setEventManager(new EventManager() {

                @Override
                public void event(Event event) {
                    if (event.getEventId() == 0) {
                        // Control 29 goes home, 30 replays the level and 31 goes on; each first
                        // plays the click sound and clears the checkpoint and revive flag so the
                        // next load starts fresh.
                        if (event.getSource().getId() == 29) {

                            SoundManager.getInstance().playSound(9);
                            TempleParadiseDashEngine.setCheckPointShape(null);
                            setRevive(false);
                            TempleParadiseDashCanvas.getInstance(TempleParadiseRunActivity.getInstance()).setGameState(Constant.STATE_MENU_LOADING);
                        } else if (event.getSource().getId() == 30) {

                            SoundManager.getInstance().playSound(9);
                            TempleParadiseDashEngine.setCheckPointShape(null);
                            setRevive(false);
                            // Stops the win sound started by setInGameStatus before reloading.
                            if (SoundManager.getInstance().isPlaying(3))
                                SoundManager.getInstance().stopSound(3);
                            setInGameStatus(Constant.STATE_INGAME_LOADING);

                        } else if (event.getSource().getId() == 31) {
                            SoundManager.getInstance().playSound(9);
                            TempleParadiseDashEngine.setCheckPointShape(null);
                            setRevive(false);

                            // Inside a mode the next level index is loaded. At the end of easy or
                            // medium, level mode is switched on at level 0 of the following mode
                            // and the mode's level count is updated; in hard mode neither changes,
                            // so the current level is loaded again.
                            if (levelGenerator.isNextLevelThere()) {
                                levelGenerator.setCurrentLevel(levelGenerator.getCurrentLevel() + 1);
                                setInGameStatus(Constant.STATE_INGAME_LOADING);
                            } else {
                                // Move on to the next challenge mode
                                if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
                                    getInstance().levelGenerator.setInLevelMode(true);
                                    getInstance().levelGenerator.setCurrentLevel(0);
                                    TempleParadiseDashCanvas.challangeMode = Constant.CHALLANGE_MODE_MEDIUM;
                                    Constant.TOTAL_LEVELS_PER_CHALLANGE = Constant.MIDIUM_LEVEL;
                                }

                                else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {
                                    getInstance().levelGenerator.setInLevelMode(true);
                                    getInstance().levelGenerator.setCurrentLevel(0);
                                    TempleParadiseDashCanvas.challangeMode = Constant.CHALLANGE_MODE_HARD;
                                    Constant.TOTAL_LEVELS_PER_CHALLANGE = Constant.HARD_LEVEL;

                                }
                                setInGameStatus(Constant.STATE_INGAME_LOADING);
                            }
                            if (SoundManager.getInstance().isPlaying(3))
                                SoundManager.getInstance().stopSound(3);
                        }
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        ResourceManager.getInstance().clear();
    }

    /**
     * Win screen layout, built once in loadGameWonContainer and refilled on each win by
     * setInGameStatus.
     */
    private ScrollableContainer winLevelContainer;
    /**
     * Win-screen bar whose maximum is the mode total plus a tenth; addMovingHeart fills it while
     * the stars fly.
     */
    public ProgressBar progressBarWin;

    /**
     * Background choice for an endless run: a random value taken modulo 3 in init() step 7 picks
     * one of three background images.
     */
    public int endLessRandomId;

    /**
     * Builds the fail screen from its layout: registers the slot images, styles the title, main
     * button, speed label and a random encouragement line, and gives the video button a 105.1
     * percent selected image. The handler maps control 7 to home, 10 to retry with a retry
     * analytics event, and 17 to a rewarded video whose reward sets the slow flag for the mode and
     * reloads the level. The slots are cleared at the end.
     */
    private void loadGameOverContainer() {
        ResourceManager.getInstance().setFontResource(0, Constant.SMALLFONT);

        Constant.IMG_BUTTON_GREEN_SMALL.loadImage();

        ResourceManager.getInstance().setImageResource(6, Constant.IMG_SMALL_BUTTON.getImage());
        ResourceManager.getInstance().setImageResource(7, Constant.IMG_SMALL_BUTTON_SELECT.getImage());
        ResourceManager.getInstance().setImageResource(8, Constant.IMG_HOME_ICON.getImage());
        ResourceManager.getInstance().setImageResource(9, Constant.IMG_REPLAY_ICON.getImage());
        ResourceManager.getInstance().setImageResource(10, Constant.IMG_STRIP_RED_BOX.getImage());
        ResourceManager.getInstance().setImageResource(14, Constant.IMG_BG_YELLOW_BOX.getImage());
        ResourceManager.getInstance().setImageResource(15, Constant.IMG_BG_BLUE_BOX.getImage());
        ResourceManager.getInstance().setImageResource(16, Constant.IMG_BUTTON_GREEN.getImage());
        ResourceManager.getInstance().setImageResource(17, Constant.ICON_VIDEO_ADS.getImage());
        try {
            levelFailContainer = com.garlevel.miniframework.Util.loadContainer(
                    GTantra.getFileByteData("/YouLost.menuex", TempleParadiseRunActivity.getInstance()), 640, 360,
                    Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, true);
            TextControl selectChallengesHeading = (TextControl) com.garlevel.miniframework.Util.findControl(
                    levelFailContainer, 13);
            selectChallengesHeading.setPallate(FontStyleGenerator.COLOR_ID_GRADIENT_WHITE_TO_YELLOW_60);
            selectChallengesHeading.setSelectionPallate(FontStyleGenerator.COLOR_ID_GRADIENT_WHITE_TO_YELLOW_60);

            TextControl buttonMainMenu = (TextControl) com.garlevel.miniframework.Util.findControl(levelFailContainer,
                    2);
            buttonMainMenu.setPallate(FontStyleGenerator.COLOR_ID_WHITE_TITTLE_50);
            buttonMainMenu.setSelectionPallate(FontStyleGenerator.COLOR_ID_WHITE_TITTLE_50);

            TextControl lowSpeedText = (TextControl) com.garlevel.miniframework.Util.findControl(levelFailContainer, 19);
            lowSpeedText.setText("Low Speed");
            lowSpeedText.setPallate(FontStyleGenerator.COLOR_ID_WHITE_40);
            lowSpeedText.setSelectionPallate(FontStyleGenerator.COLOR_ID_WHITE_40);

            MultilineTextControl textGameOver = (MultilineTextControl) com.garlevel.miniframework.Util.findControl(levelFailContainer, 21);
            textGameOver.setPallate(FontStyleGenerator.COLOR_ID_NARANGI_30);
            textGameOver.setSelectionPallate(FontStyleGenerator.COLOR_ID_NARANGI_30);
            textGameOver.setText(getStrGameOver());

            // Selected image for the video button, 5.1 percent larger; for example 100 x 40 gives
            // 105 x 42 after truncation.
            com.garlevel.miniframework.Util.findControl(levelFailContainer, 17).setSelectionBgImage(Util.resizeImageWithTransperency(Constant.IMG_BUTTON_GREEN.getImage(), (int) (Constant.IMG_BUTTON_GREEN.getWidth() * 1.051f), (int) (Constant.IMG_BUTTON_GREEN.getHeight() * 1.051f)));
            ((ImageControl) com.garlevel.miniframework.Util.findControl(levelFailContainer, 10)).setBgImage(Constant.IMG_BUTTON_GREEN_SMALL.getImage());
            levelFailContainer.setEventManager(new EventManager() {

                @Override
                public void event(Event event) {
                    if (event.getEventId() == 0) {
                        if (event.getSource().getId() == 7) {
                            SoundManager.getInstance().playSound(9);
                            TempleParadiseDashEngine.setCheckPointShape(null);
                            setRevive(false);
                            TempleParadiseDashCanvas.getInstance(TempleParadiseRunActivity.getInstance()).setGameState(Constant.STATE_MENU_LOADING);
                        } else if (event.getSource().getId() == 10) {
                            SoundManager.getInstance().playSound(9);
                            TempleParadiseDashEngine.setCheckPointShape(null);
                            setRevive(false);
                            CustomAnalytics.LEVEL_RETRY(
                                    ""
                                            + TempleParadiseDashEngine.getInstance().levelGenerator
                                                    .getCurrentLevel(), TempleParadiseDashCanvas.challangeMode);
                            setInGameStatus(Constant.STATE_INGAME_LOADING);
                        } else if (event.getSource().getId() == 17) {
                            SoundManager.getInstance().playSound(9);
                            // The reload happens inside the listener callback, not right after the
                            // ad is shown, so the level reloads only when that callback runs.
                            RewardedVideoAd.getInstance().setListener(new RewardedVideoAdListener() {

                                @Override
                                public void rewardCoins() {
                                    TempleParadiseDashEngine.setCheckPointShape(null);
                                    setRevive(false);
                                    // Only hard and medium have a slower tier; in easy the reload
                                    // keeps the normal speeds.
                                    if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_HARD) {

                                        isHardLevelSlow = true;

                                    } else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {
                                        isMediumLevelSlow = true;
                                    }
                                    counterGameOverVideoButton = 0;
                                    setInGameStatus(Constant.STATE_INGAME_LOADING);

                                }
                            });

                            RewardedVideoAd.getInstance().showRewardedAd();
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        ResourceManager.getInstance().clear();

    }

    private ScrollableContainer levelFailContainer;
    /**
     * Frames since a hurdle hit; update() counts it while playGameOverCondition is set and clears
     * the flag once it passes 20.
     */
    private int gameOverCounter;
    /**
     * Set by a hurdle hit; while true, paint() in STATE_GAME_OVER draws only the hero and holds
     * back the fail screen.
     */
    private boolean playGameOverCondition = false;
    /**
     * Loading bar fill in pixels; reset to 0 on every status change.
     */
    private int loadingComplete = 0;
    public static boolean loadingCompleteOnGameOver;
    public static boolean levelFailed;
    /**
     * Current status, static so static helpers and other classes read the same value; -1 means no
     * game is shown.
     */
    private static int inGameStatus = -1;
    /**
     * Zero from the first resource step until the first STATE_GAME_PLAY; while zero, init() does
     * not drive the loading bar.
     */
    private static int loadingFirstTime;
    /**
     * When true, update() scrolls the camera; when false, the hero moves across the screen
     * instead. init() clears it, and update() sets it again once the hero reaches a pin position
     * after a direction switch.
     */
    public static boolean isUpdateCamera;
    /**
     * Set when the hero touches the level-end shape; taps and drags then no longer reach the hero.
     */
    public static boolean levelCompleted;
    /**
     * Step index for init(); reset to 0 whenever STATE_INGAME_LOADING is entered.
     */
    private static int initCounter = 0;

    /**
     * Holds whether the run is in level mode or endless and the current level index inside the
     * mode.
     */
    public LevelGenerator levelGenerator = new LevelGenerator();
    private static TempleParadiseDashEngine anTempleParadiseDashEngine;
    private Bitmap coinbitmap;

    public int getInGameStatus() {
        return inGameStatus;
    }

    /**
     * Central status switch. Every call clears the loading bar. A win first resets the slow-speed
     * state and, if game-over ads are active, requests a full-screen ad and sleeps 1.3 s. Over,
     * pause and won enable the banner and place the ad triggers; all other statuses disable it.
     * The branch for the requested status then prepares sounds, screens and analytics, the new
     * status is stored, and an interstitial may be requested for a win or a loss.
     */
    public void setInGameStatus(int inGameStatus) {
        loadingComplete = 0;
        if (inGameStatus == Constant.STATE_GAME_WON) {

            if (inGameStatus == Constant.STATE_GAME_WON) {
                isHardLevelSlow = false;
                isMediumLevelSlow = false;
                counterGameOverVideoButton = 0;

            }

            if (TempleParadiseDashCanvas.IS_GAME_OVER_ADS_ACTIVE) {
                AppOnAds.getInstance().showFullScreenAds();
                // If no full-screen ad is available, the win sound is marked as already played so
                // showNotify does not play it again.
                if (!AppOnAds.getInstance().isFullScreenAdsAvaibleForDisplay()) {
                    isShowNotiyaSoundPlay = true;
                }
                try {
                    Thread.sleep(1300);
                } catch (Exception e) {

                }

            }

        }
        // Ad trigger positions come from scaled fixed offsets: 5 units from the top-left on the
        // fail screen, and on the win screen 5 units left of the right edge minus the trigger
        // width, 50 units down.
        if (inGameStatus != Constant.STATE_GAME_OVER && inGameStatus != Constant.STATE_GAME_PAUSE && inGameStatus != Constant.STATE_GAME_WON) {
            GameActivity.getInstance().disableAdvertise();

        } else {
            if (inGameStatus == Constant.STATE_GAME_WON) {
                TempleParadiseDashEngine.inGameStatus = inGameStatus;
            }
            GameActivity.getInstance().enableAdvertise();
            xTriggerOver = Util.getScaleValue(5, Constant.yScale);
            yTriggerOver = Util.getScaleValue(5, Constant.yScale);
            xTriggerWin = Constant.SCREEN_WIDTH - MenuMainCustomControlTriggerAds.getWidth(1)
                    - Util.getScaleValue(5, Constant.yScale);
            yTriggerWin = Util.getScaleValue(50, Constant.yScale);
        }
        // Each entry into play resets the input queue and counts in loadingFirstTime, which lets
        // later loads show init() progress on the bar.
        if (inGameStatus == Constant.STATE_GAME_PLAY) {
            EventQueue.getInstance().reset();

            loadingFirstTime++;
        }

        else if (inGameStatus == Constant.STATE_INGAME_LOADING) {
            // Loading stops the fail sound, logs the level start twice with different arguments,
            // and resets init() so it runs again from step 0 for this level.
            if (SoundManager.getInstance().isPlaying(4))
                SoundManager.getInstance().stopSound(4);
            CustomAnalytics.GAME_LEVEL_START("" + getInstance().levelGenerator.getCurrentLevel(),
                    TempleParadiseDashCanvas.getStrGameMode());
            CustomAnalytics.GAME_LEVEL_START_UNIQUE("" + getInstance().levelGenerator.getCurrentLevel(),
                    TempleParadiseDashCanvas.challangeMode);
            isBgPlay = false;
            initCounter = 0;
            TempleParadiseDashEngine.inGameStatus = inGameStatus;

        } else if (inGameStatus == Constant.STATE_GAME_OVER) {

            CustomAnalytics.LEVEL_OVER("" + getInstance().levelGenerator.getCurrentLevel(),
                    TempleParadiseDashCanvas.challangeMode);
            // Game over puts the hero back at the height of the platform it stood on, stops music
            // and decides whether the video button shows.
            Hero.getHeroInstance().setHeroY(Hero.getHeroInstance().getCurrentPlatFormY());
            if (!SoundManager.getInstance().isMusicOff()) {
                SoundManager.getInstance().stopBGMusic();
            }
            com.garlevel.miniframework.Util.findControl(levelFailContainer, 17).setVisible(false);
            // The video button shows only in medium or hard level mode, with a loaded video ad and
            // a counter of at least 3. With the counter at 0, the first three such losses each add
            // one, so the fourth loss can show it.
            if (levelGenerator.isInLevelMode()) {

                if (RewardedVideoAd.getInstance().isVideoAdLoaded() && counterGameOverVideoButton >= 3 && (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_HARD || TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM)) {
                    com.garlevel.miniframework.Util.findControl(levelFailContainer, 17).setVisible(true);

                } else {
                    com.garlevel.miniframework.Util.findControl(levelFailContainer, 17).setVisible(false);
                    if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_HARD || TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {
                        counterGameOverVideoButton++;
                    }
                }
                ((MultilineTextControl) com.garlevel.miniframework.Util.findControl(levelFailContainer, 21)).setText(getStrGameOver());
            }
            com.garlevel.miniframework.Util.reallignContainer(levelFailContainer);
            // Plays sound 37 only when the random number is below 5.
            if (Util.getRandomNumber(0, 10) < 5) {
                SoundManager.getInstance().playSound(37);

            }
            levelFailed = true;
            isBgPlay = false;

            // The first loss or win switches game-over ads on and saves the flag as a serialized
            // Boolean record, so later wins request full-screen ads.
            if (!TempleParadiseDashCanvas.IS_GAME_OVER_ADS_ACTIVE) {
                TempleParadiseDashCanvas.IS_GAME_OVER_ADS_ACTIVE = true;
                try {

                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    Serilize.serialize(new Boolean(TempleParadiseDashCanvas.IS_GAME_OVER_ADS_ACTIVE), os);
                    os.flush();
                    Util.updateRecord("IS_GAME_OVER_ADS_ACTIVE", os.toByteArray());
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (inGameStatus == Constant.STATE_GAME_REVIVE) {
            // Revive stops music and, only when a checkpoint exists, resets the video timer and
            // the SaveMe screen and marks the level failed.
            Hero.getHeroInstance().setHeroY(Hero.getHeroInstance().getCurrentPlatFormY());

            isBgPlay = false;
            if (!SoundManager.getInstance().isMusicOff()) {
                SoundManager.getInstance().stopBGMusic();
            }
            if (TempleParadiseDashEngine.getCheckPointShape() != null) {
                VideoStartTimer.reset();
                SaveMe.getInstance().reset();
                SaveMe.getInstance().resetSaveMe();
                levelFailed = true;
            }

        } else if (inGameStatus == Constant.STATE_GAME_WON) {
            // On a win the sound flag lets paint() play the win sound once, the confetti and kitty
            // menus restart, the win jingle plays, and slow-speed state is cleared.
            isSoundPlay = true;

            MenuWinConfity.getInstance().reset();
            MenuWinKitty.getInstance().reset();
            if (!SoundManager.getInstance().isSoundOff()) {
                SoundManager.getInstance().playSound(3);
            }
            isHardLevelSlow = false;
            isMediumLevelSlow = false;
            counterGameOverVideoButton = 0;
            CustomAnalytics
                    .LEVEL_WIN("" + getInstance().levelGenerator.getCurrentLevel(),
                            TempleParadiseDashCanvas.challangeMode, currentLevelCollectedHeart);
            // Shows the chosen character's win picture in control 42 and frees the other
            // character's image.
            if (Constant.IS_HONEY_CHAR) {
                Constant.IMG_HONEY_WIN.loadImage();
                Constant.IMG_BONEY_WIN.clear();

                ImageControl honeywin = (ImageControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 42);
                honeywin.setIcon(Constant.IMG_HONEY_WIN.getImage());
            } else {
                Constant.IMG_BONEY_WIN.loadImage();
                Constant.IMG_HONEY_WIN.clear();

                ImageControl boneywin = (ImageControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 42);
                boneywin.setIcon(Constant.IMG_BONEY_WIN.getImage());
            }
            isBgPlay = false;
            if (!SoundManager.getInstance().isMusicOff()) {
                SoundManager.getInstance().stopBGMusic();
            }
            TempleParadiseDashEngine.setCheckPointShape(null);
            setRevive(false);

            if (levelGenerator.isInLevelMode()) {

                // Finds the mode's level count and sets the big currency image for the mode if
                // none is set yet; the level flag in ChallengesMenu is cleared on the mode's last
                // level.
                int totalLevelPerMode = -1;
                if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
                    totalLevelPerMode = Constant.MAX_UNLOACK_LEVEL_EASY;
                    if (Constant.IMG_CURRENCY_BIG == null) {
                        Constant.IMG_HEART_BIG.loadImage();
                        Constant.IMG_CURRENCY_BIG = Constant.IMG_HEART_BIG.getImage();
                    }
                }
                if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {

                    totalLevelPerMode = Constant.MAX_UNLOACK_LEVEL_MEDIUM;
                    if (Constant.IMG_CURRENCY_BIG == null) {
                        Constant.IMG_COIN_BIG.loadImage();
                        Constant.IMG_CURRENCY_BIG = Constant.IMG_COIN_BIG.getImage();
                    }
                }
                if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_HARD) {
                    totalLevelPerMode = Constant.MAX_UNLOACK_LEVEL_HARD;
                    if (Constant.IMG_CURRENCY_BIG == null) {
                        Constant.IMG_GEM_BIG.loadImage();
                        Constant.IMG_CURRENCY_BIG = Constant.IMG_GEM_BIG.getImage();
                    }
                }

                // Level indexes start at 0, so the last level is the count minus one.
                if (levelGenerator.getCurrentLevel() == totalLevelPerMode - 1) {
                    ChallengesMenu.SET_ENTERD_IN_LEVEL(false);
                }

            } else {
                if (Constant.IMG_CURRENCY_BIG == null) {
                    Constant.IMG_JELLY_BIG.loadImage();
                    Constant.IMG_CURRENCY_BIG = Constant.IMG_JELLY_BIG.getImage();

                }

            }

            progressBarWin.setProgressImage(Constant.IMG_BAR);

            ImageControl bigCurrencyObj = ((ImageControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 35));
            bigCurrencyObj.setIcon(Constant.IMG_CURRENCY_BIG);

            ImageControl samllCurrencyObj = ((ImageControl) com.garlevel.miniframework.Util
                    .findControl(winLevelContainer, 46));
            samllCurrencyObj.setIcon(Constant.IMG_CURRENCY_SMALL);

            // Level mode shows the count over the level's fixed total and the stored best. The
            // best is read before this run is saved below, so it still shows the previous score.
            if (levelGenerator.isInLevelMode()) {
                int totleStars = Constant.FIX_COUNT_STAR_IN_LEVEL(levelGenerator.getCurrentLevel());

                TextControl collectedStars = (TextControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 15);
                collectedStars.setText("" + currentLevelCollectedHeart);

                TextControl totalStars = (TextControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 16);
                totalStars.setText(" /" + totleStars);

                TextControl lastTotaleScore = (TextControl) com.garlevel.miniframework.Util.findControl(winLevelContainer,
                        49);
                if (get_EACH_LEVEL_COLLECTED_STAR(levelGenerator.getCurrentLevel()) > 0) {
                    lastTotaleScore.setText("Last score: " + get_EACH_LEVEL_COLLECTED_STAR(levelGenerator.getCurrentLevel())
                            + "/" + totleStars);
                } else {
                    lastTotaleScore.setText("");
                }

                TextControl currentlevelNo = (TextControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 2);
                currentlevelNo.setText("Level " + (levelGenerator.getCurrentLevel() + 1) + " Won");
            } else {
                // Endless shows only the run's count; it is saved first, so the high-score text
                // already includes this run if it beats the old record.
                Constant.FIX_COUNT_STAR_IN_LEVEL(levelGenerator.getCurrentLevel());

                TextControl collectedStars = (TextControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 15);
                collectedStars.setText("" + currentLevelCollectedHeart);

                TextControl totalStars = (TextControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 16);
                totalStars.setText("");

                set_EACH_LEVEL_COLLECTED_STAR(levelGenerator.getCurrentLevel(), currentLevelCollectedHeart);

                TextControl lastTotaleScore = (TextControl) com.garlevel.miniframework.Util.findControl(winLevelContainer,
                        49);
                lastTotaleScore.setText("High score: " + getTOTAL_MODE_WISE_LEVEL_COLLECTED_HEART());

                TextControl currentlevelNo = (TextControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 2);
                currentlevelNo.setText("YOUR SCORE");
            }

            // The progress bar maximum is the mode total plus a tenth; for example a total of 300
            // gives 330.
            TOTALE_HEART_IN_ALL_LEVELS = 0;
            CalculateTOTALE_HEART_IN_ALL_LEVELS();
            progressBarWin.setMaxProgress((TOTALE_HEART_IN_ALL_LEVELS + TOTALE_HEART_IN_ALL_LEVELS / 10));

            // Stores the run's count if it beats the saved one; in level mode this may also switch
            // on the kitty menu.
            set_EACH_LEVEL_COLLECTED_STAR(levelGenerator.getCurrentLevel(), currentLevelCollectedHeart);

            // The kitty menu also opens after level index 29 in level mode, or in endless when the
            // run reaches STAR_LEVEL_CONTINUE.
            if (levelGenerator.isInLevelMode()) {
                if (levelGenerator.getCurrentLevel() == 29) {
                    MenuWinKitty.setIsMenuWinKittyActive(true);
                }

            } else {
                if (currentLevelCollectedHeart >= Constant.STAR_LEVEL_CONTINUE) {
                    MenuWinKitty.setIsMenuWinKittyActive(true);
                }
            }

            TextControl totaleCoins = (TextControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 50);
            totaleCoins.setText(getTOTAL_MODE_WISE_LEVEL_COLLECTED_HEART() + "/" + TOTALE_HEART_IN_ALL_LEVELS);

            // Bar and star animation start from zero; addMovingHeart fills them over the following
            // frames.
            progressBarWin.setCurrentProgress(0);
            istrueProgressBar = false;
            countHeart = 0;
            // Button layout: when another level follows, control 31 shows the next icon and replay
            // stays visible; at the end of easy or medium, 31 still shows next because its handler
            // moves to the next mode; otherwise 31 becomes replay and 30 is hidden.
            if (levelGenerator.isInLevelMode() && levelGenerator.isNextLevelThere()) {

                ((Container) com.garlevel.miniframework.Util.findControl(winLevelContainer, 20)).selectChild(2, true);

                ImageControl imageToPlay = (ImageControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 31);
                ImageControl imageToReplay = (ImageControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 30);
                imageToReplay.setVisible(true);
                imageToPlay.setIcon(Constant.IMG_NEXT_ICON.getImage());
            } else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
                ImageControl imageToPlay = (ImageControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 31);
                imageToPlay.setIcon(Constant.IMG_NEXT_ICON.getImage());
                imageToPlay.setVisible(true);
                ImageControl imageToReplay = (ImageControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 30);
                imageToReplay.setVisible(true);
            } else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {
                ImageControl imageToPlay = (ImageControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 31);
                imageToPlay.setIcon(Constant.IMG_NEXT_ICON.getImage());
                imageToPlay.setVisible(true);
                ImageControl imageToReplay = (ImageControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 30);
                imageToReplay.setVisible(true);
            } else {
                ImageControl imageToReplay = (ImageControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 31);
                ImageControl imageToPlayOrHome = (ImageControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 30);
                imageToReplay.setIcon(Constant.IMG_REPLAY_ICON.getImage());
                imageToPlayOrHome.setVisible(false);
            }

            ImageControl imageControlHome = (ImageControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 29);
            imageControlHome.setIcon(Constant.IMG_HOME_ICON.getImage());

            // Level index 29, or the first easy level, hides the next button, and the first easy
            // level also hides replay. Hidden controls are flagged so the parent skips them when
            // sizing itself; the other case restores both.
            if (levelGenerator.isInLevelMode()) {
                if (levelGenerator.getCurrentLevel() + 1 == 30 || (levelGenerator.getCurrentLevel() == 0 && TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY)) {

                    if (levelGenerator.getCurrentLevel() == 0 && TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
                        com.garlevel.miniframework.Util.findControl(winLevelContainer, 30).setVisible(false);
                        com.garlevel.miniframework.Util.findControl(winLevelContainer, 30).setSkipParentWrapSizeCalc(true);
                    }
                    com.garlevel.miniframework.Util.findControl(winLevelContainer, 31).setVisible(false);
                    com.garlevel.miniframework.Util.findControl(winLevelContainer, 31).setSkipParentWrapSizeCalc(true);

                } else {
                    com.garlevel.miniframework.Util.findControl(winLevelContainer, 30).setVisible(true);
                    com.garlevel.miniframework.Util.findControl(winLevelContainer, 30).setSkipParentWrapSizeCalc(false);
                    com.garlevel.miniframework.Util.findControl(winLevelContainer, 31).setVisible(true);
                    com.garlevel.miniframework.Util.findControl(winLevelContainer, 31).setSkipParentWrapSizeCalc(false);

                }

            } else {
                // Endless shows the run count over the target, hides next and shows replay.
                totaleCoins = (TextControl) com.garlevel.miniframework.Util.findControl(winLevelContainer, 50);
                totaleCoins.setText(currentLevelCollectedHeart + "/" + TOTALE_HEART_IN_ALL_LEVELS);
                com.garlevel.miniframework.Util.findControl(winLevelContainer, 31).setVisible(false);
                com.garlevel.miniframework.Util.findControl(winLevelContainer, 31).setSkipParentWrapSizeCalc(true);
                com.garlevel.miniframework.Util.findControl(winLevelContainer, 30).setVisible(true);
                com.garlevel.miniframework.Util.findControl(winLevelContainer, 30).setSkipParentWrapSizeCalc(false);
            }

            if (winLevelContainer != null) {
                // Re-lays out the screen after the visibility changes.
                com.garlevel.miniframework.Util.reallignContainer(winLevelContainer);
            }

            if (!TempleParadiseDashCanvas.IS_GAME_OVER_ADS_ACTIVE) {
                TempleParadiseDashCanvas.IS_GAME_OVER_ADS_ACTIVE = true;
                try {

                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    Serilize.serialize(new Boolean(TempleParadiseDashCanvas.IS_GAME_OVER_ADS_ACTIVE), os);
                    os.flush();
                    Util.updateRecord("IS_GAME_OVER_ADS_ACTIVE", os.toByteArray());
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // levelGenerator is told to update only when another level follows, and only after the
            // screen texts have used the current level number.
            if (levelGenerator.isInLevelMode() && levelGenerator.isNextLevelThere()) {
                levelGenerator.updateLevel();
            }
            if (winLevelContainer != null) {
                // Lays out the screen again after that update.
                com.garlevel.miniframework.Util.reallignContainer(winLevelContainer);
            }

        } else if (inGameStatus == Constant.STATE_GAME_PAUSE) {
            // Pause syncs the toggles with the sound and music settings (selected means off), lays
            // out the menu and stops all audio.
            if (!SoundManager.getInstance().isSoundOff()) {
                ((ToggleIconControl) com.garlevel.miniframework.Util.findControl(inGameMenuContainer, 9)).setToggleSelected(false);
            } else {
                ((ToggleIconControl) com.garlevel.miniframework.Util.findControl(inGameMenuContainer, 9)).setToggleSelected(true);
            }
            if (!SoundManager.getInstance().isMusicOff()) {
                ((ToggleIconControl) com.garlevel.miniframework.Util.findControl(inGameMenuContainer, 8)).setToggleSelected(false);
            } else {
                ((ToggleIconControl) com.garlevel.miniframework.Util.findControl(inGameMenuContainer, 8)).setToggleSelected(true);
            }
            com.garlevel.miniframework.Util.reallignContainer(inGameMenuContainer);
            if (!SoundManager.getInstance().isSoundOff()) {
                SoundManager.getInstance().stopSound();
            }
            if (!SoundManager.getInstance().isMusicOff()) {
                SoundManager.getInstance().stopBGMusic();
            }
            TempleParadiseDashEngine.inGameStatus = inGameStatus;
            isBgPlay = false;
        } else if (TempleParadiseDashEngine.inGameStatus == Constant.STATE_GAME_RESTART) {
            isBgPlay = false;

            initCounter = 0;
        } else if (inGameStatus == Constant.STATE_CLICK_TO_STRAT) {

            // Tap-to-start requests the start interstitial once, then sets the canvas flag so it
            // is not requested again.
            if (!TempleParadiseDashCanvas.isStarAddShown) {
                GameActivity.enableInterestail(GameActivity.INT_APP_ID_START_GAME);
                TempleParadiseDashCanvas.isStarAddShown = true;
            }

        }
        // Stores the new status; every branch above that depended on it has already run.
        TempleParadiseDashEngine.inGameStatus = inGameStatus;

        // Interstitials: one on a win; on a loss, one when levelLossCounter is 0, otherwise when
        // it is a multiple of 3 (3, 6, 9 and so on). isAddShown keeps this to one per run.
        if (inGameStatus == Constant.STATE_GAME_WON) {

            if (!isAddShown) {
                isAddShown = true;
                GameActivity.enableInterestail(GameActivity.INT_APP_ID_GAME_WIN);
            }

        } else if (inGameStatus == Constant.STATE_GAME_OVER) {
            if (!isAddShown && TempleParadiseDashCanvas.levelLossCounter == 0) {
                isAddShown = true;
                GameActivity.enableInterestail(GameActivity.INT_APP_ID_FIRST_LOST);
            } else if (!isAddShown && TempleParadiseDashCanvas.levelLossCounter % 3 == 0) {

                isAddShown = true;
                GameActivity.enableInterestail(GameActivity.INT_APP_ID_EVERY_THIRD_LOST);
            }

        }

    }

    /**
     * Sums the per-level item counts of the current mode into TOTALE_HEART_IN_ALL_LEVELS; endless
     * uses the single STAR_LEVEL_CONTINUE target. The win screen uses the result for the progress
     * bar and the kitty thresholds.
     */
    public static void CalculateTOTALE_HEART_IN_ALL_LEVELS() {
        TOTALE_HEART_IN_ALL_LEVELS = 0;
        if (getInstance().levelGenerator.isInLevelMode()) {
            if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
                for (int i = 0; i < Constant.STAR_LEVEL_EASY.length; i++) {
                    TOTALE_HEART_IN_ALL_LEVELS += Constant.STAR_LEVEL_EASY[i];
                }
            } else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {
                for (int i = 0; i < Constant.STAR_LEVEL_MEDIUM.length; i++) {
                    TOTALE_HEART_IN_ALL_LEVELS += Constant.STAR_LEVEL_MEDIUM[i];
                }
            } else {
                for (int i = 0; i < Constant.STAR_LEVEL_HARD.length; i++) {
                    TOTALE_HEART_IN_ALL_LEVELS += Constant.STAR_LEVEL_HARD[i];
                }
            }
        } else {
            TOTALE_HEART_IN_ALL_LEVELS = Constant.STAR_LEVEL_CONTINUE;
        }
    }

    /**
     * Creates the shared camera, starts the camera at the current speed and registers for runner
     * callbacks. Calling get_EACH_LEVEL_COLLECTED_STAR the first time loads the saved per-level
     * counts into Constant; the level passed only selects the returned value, which is not kept.
     */
    private TempleParadiseDashEngine(GFont fontToBeUsed, String buttonCharacterSet, String font6Image,
            String font3Image) {

        Constant.camera = new Camera();
        // The singleton field is still null here, so getGameSpeed returns the pixel speed without
        // frame-rate scaling.
        camX = getGameSpeed();
        RunnerManager.getManager().setListener(this);

        get_EACH_LEVEL_COLLECTED_STAR(1);
    }

    private TempleParadiseDashEngine() {
        this(Constant.SMALLFONT, null, null, null);
        // Records this instance as the singleton.
        anTempleParadiseDashEngine = this;

    }

    /**
     * Resets run state in numbered steps, one per call, so loading can progress between frames.
     * The steps reset flags, swap the hero sprite if the character changed, set speeds, restore or
     * clear the collected count, pick an endless background and load the level data. The last step
     * resets the hero, clears checkpoint and revive, primes the runner at the camera position and
     * moves to tap-to-start, or to pause if the app was hidden meanwhile.
     */
    public void init() {
        switch (initCounter) {
        case 0:

            // Stops the fail voice in case it is still playing from the previous run.
            if (SoundManager.getInstance().isPlaying(37)) {
                SoundManager.getInstance().stopSound(37);
            }
            isShowNotiyaSoundPlay = false;
            isGameResumd = false;
            playGameOverCondition = false;
            gameOverCounter = 0;
            isAddShown = false;
            isRabbitSpeed = false;
            isWonSoundPlayed = false;
            isCollideToShape = false;

            totalScore = 0;
            collideWithHole = false;
            levelEndEnter = false;
            isPosNewHighScoreDone = false;

            initCounter++;
            break;
        case 1:
            isHeroYSet = false;
            Constant.SMALLFONT.setColor(71);
            hud_coinWidth = Constant.IMG_CURRENCY_SMALL.getWidth()
                    + Constant.SMALLFONT.getStringWidth("xX " + totalCollectedCoins) + Constant.HERO_POS;
            levelCompleted = false;

            initCounter++;
            break;
        case 2:
            // Swaps the hero sheet only when the loaded one differs from the chosen character,
            // unloading before and reloading the hero after.
            if (Constant.IS_HONEY_CHAR && (!Hero.isHoneyLoaded)) {
                Hero.getHeroInstance().unload();
                Hero.getHeroInstance().heroTantra.Load(GTantra.getFileByteData("/Honey.GT", TempleParadiseRunActivity.getInstance()), true);
                Hero.isHoneyLoaded = true;
                Hero.getHeroInstance().load();
            } else if ((!Constant.IS_HONEY_CHAR) && Hero.isHoneyLoaded) {
                Hero.getHeroInstance().unload();
                Hero.getHeroInstance().heroTantra.Load(GTantra.getFileByteData("/run.GT", TempleParadiseRunActivity.getInstance()), true);
                Hero.isHoneyLoaded = false;
                Hero.getHeroInstance().load();

            }

            initCounter++;
            break;
        case 3:

            initCounter++;
            break;

        case 4:
            isUpdateCamera = false;

            isGamePauseForJumpFTUE = false;

            initCounter++;
            break;

        case 5:
            // Speeds come from the mode, adjusted by the slow flags, and the run starts at the
            // minimum.
            Constant.MIN_GAME_SPEED = getMinGameSpeed();
            Constant.MAX_GAME_SPEED = getMaxGameSpeed();
            setGameSpeed(Constant.MIN_GAME_SPEED);
            initCounter++;
            break;
        case 6:
            // Sets the ChallengesMenu flag when entering the mode's last level; the count stays -1
            // for any other mode.
            int maxLevelsPerMode = -1;
            if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
                maxLevelsPerMode = Constant.MAX_UNLOACK_LEVEL_EASY;
            }

            if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {
                maxLevelsPerMode = Constant.MAX_UNLOACK_LEVEL_MEDIUM;
            }

            if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_HARD) {
                maxLevelsPerMode = Constant.MAX_UNLOACK_LEVEL_HARD;
            }
            if (levelGenerator.getCurrentLevel() == maxLevelsPerMode - 1) {
                ChallengesMenu.SET_ENTERD_IN_LEVEL(true);
            }
            initCounter++;
            break;

        case 7:
            // A fresh run starts at zero items; a revive continues with the count saved at the
            // checkpoint. This must run before step 10, which clears the revive flag.
            if (!isRevive()) {
                currentLevelCollectedHeart = 0;
                currentLevelCheckePointHeart = 0;

                if (!levelGenerator.isInLevelMode()) {
                    // Picks one of three backgrounds and frees the other two; for example a random
                    // 58 gives 58 % 3 = 1, the second image.
                    endLessRandomId = Util.getRandomNumber(0, 100);
                    endLessRandomId %= 3;
                    if (endLessRandomId == 0) {
                        Constant.BGIMAGE_2.clear();
                        Constant.BGIMAGE_3.clear();

                        Constant.BGIMAGE_1.loadImage();
                        Constant.BGIMG = Constant.BGIMAGE_1.getImage();
                    } else if (endLessRandomId == 1) {

                        Constant.BGIMAGE_1.clear();
                        Constant.BGIMAGE_3.clear();

                        Constant.BGIMAGE_2.loadImage();
                        Constant.BGIMG = Constant.BGIMAGE_2.getImage();
                    } else {

                        Constant.BGIMAGE_1.clear();
                        Constant.BGIMAGE_2.clear();

                        Constant.BGIMAGE_3.loadImage();
                        Constant.BGIMG = Constant.BGIMAGE_3.getImage();
                    }
                }

            } else {
                currentLevelCollectedHeart = currentLevelCheckePointHeart;

            }

            initCounter++;
            break;
        case 8:

            initCounter++;
            break;

        case 9:
            try {

                // Endless loads the quick-play data with argument 2; level mode loads from the
                // same file at the level index offset by 0, 30 or 60 for easy, medium and hard, as
                // saveLevelInRms does.
                if (!levelGenerator.isInLevelMode()) {
                    RunnerManager.getManager().loadQuickPlayLevel(
                            new ByteArrayInputStream(GTantra.getFileByteData("/level.rd",
                                    TempleParadiseRunActivity.getInstance())),
                            2);
                } else {
                    if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {

                        currentGameLevel = levelGenerator.getCurrentLevel() + 1;
                        currentMode = "Pro";

                        RunnerManager.getManager().loadLevel(
                                levelGenerator.getCurrentLevel(),
                                new ByteArrayInputStream(GTantra.getFileByteData("/level.rd",
                                        TempleParadiseRunActivity.getInstance())));
                    }

                    else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {
                        currentGameLevel = levelGenerator.getCurrentLevel() + 1;
                        currentMode = "Pro";

                        RunnerManager.getManager().loadLevel(
                                (levelGenerator.getCurrentLevel() + 30),
                                new ByteArrayInputStream(GTantra.getFileByteData("/level.rd",
                                        TempleParadiseRunActivity.getInstance())));

                    } else {
                        currentMode = "Legend";
                        currentGameLevel = levelGenerator.getCurrentLevel() + 1;
                        RunnerManager.getManager().loadLevel(
                                (levelGenerator.getCurrentLevel() + 60),
                                new ByteArrayInputStream(GTantra.getFileByteData("/level.rd",
                                        TempleParadiseRunActivity.getInstance())));

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            initCounter++;
            break;

        case 10:
            // Resets the hero, then clears checkpoint and revive; step 7 has already read the
            // revive flag.
            Hero.getHeroInstance().init();
            TempleParadiseDashEngine.setCheckPointShape(null);
            setRevive(false);
            // Primes the runner once at the current camera position with the hero's collision box.
            RunnerManager.getManager().update(getCamX(), 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT,
                    Hero.getHeroInstance().getCollisionX(), Hero.getHeroInstance().getCollisionY(),
                    Hero.getHeroInstance().getCollisionWidth(), Hero.getHeroInstance().getCollisionHeight());
            // If the app was hidden during loading, the run opens paused; otherwise it waits for a
            // tap and both step counters return to 0 for the next load.
            if (TempleParadiseDashCanvas.hideNotifyCalled) {
                setInGameStatus(Constant.STATE_GAME_PAUSE);

            } else {
                setInGameStatus(Constant.STATE_CLICK_TO_STRAT);
                initCounter = inGameCounter = 0;
            }
            break;
        }
        // After the first play the bar follows init() steps; for example a 200 px bar after step 5
        // (counter 6) fills 120 px.
        if (loadingFirstTime != 0) {

            loadingComplete = (TempleParadiseDashCanvas.lodingBarWidth * initCounter) / 10;

        }
    }

    /**
     * Returns the single engine, creating it on the first call.
     */
    public static TempleParadiseDashEngine getInstance() {

        if (anTempleParadiseDashEngine == null) {
            anTempleParadiseDashEngine = new TempleParadiseDashEngine();
        }
        return anTempleParadiseDashEngine;

    }

    /**
     * Camera x in pixels: the fixed-point value shifted right by 7, so 2560 gives 20.
     */
    public static int getCamX() {

        return (camX >> 7);

    }

    /**
     * Raw fixed-point camera x, used when the raw speed is added each frame.
     */
    public static int getActualCamX() {

        return (camX);

    }

    public static void setCamX(int camX) {

        TempleParadiseDashEngine.camX = camX;

    }

    /**
     * Speed in pixels per frame: the fixed-point value shifted by 7, then scaled for frame rate
     * once the engine exists. For example 1280 gives 10, which becomes 5 at 44 FPS with
     * optimization on.
     */
    public static int getGameSpeed() {

        speed = gameSpeed >> 7;
        if (anTempleParadiseDashEngine == null) {
            return speed;
        }

        return getOptimizedValue(speed);

    }

    /**
     * Fixed-point speed scaled for frame rate, used for camera steps; getInstance() makes sure the
     * engine exists first.
     */
    public static int getActualRunnerGameSpeed() {

        getInstance();
        return getOptimizedValue(gameSpeed);

    }

    public static void setGameSpeed(int gameSpeed) {

        TempleParadiseDashEngine.gameSpeed = gameSpeed;
    }

    protected void keyPressed(int keyCode, int gameAction) {

    }

    /**
     * Draws the rising floating texts and the blinking tutorial hint, moving each active text up
     * by a frame-rate-scaled step on every call. A text is active while its offset is below its
     * limit; on a 720 px screen the checkpoint text starts at y 360 and stops once the offset
     * reaches 360.
     */
    public void paintCheckPointText(Canvas g, Paint p) {

        if (yPosCheckPoint < Constant.SCREEN_HEIGHT >> 1) {
            Constant.REGULAR_FONT.setColor(70);
            Constant.REGULAR_FONT.drawPage(g, strCheckPoint, 0, (Constant.SCREEN_HEIGHT >> 1) - yPosCheckPoint,
                    Constant.SCREEN_WIDTH, Constant.SMALLFONT.getFontHeight() << 1, 20, p);
            yPosCheckPoint = yPosCheckPoint + getOptimizedValue(speedCheckPointText);
        }

        // The high-score text starts at the bottom edge and rises until its offset reaches the
        // full height.
        if (isPosNewHighScoreDone && yPosNewHighScore < Constant.SCREEN_HEIGHT) {
            Constant.REGULAR_FONT.setColor(61);
            Constant.REGULAR_FONT.drawPage(g, strNewHighScore, 0, (Constant.SCREEN_HEIGHT) - yPosNewHighScore,
                    Constant.SCREEN_WIDTH, Constant.SMALLFONT.getFontHeight() << 1, 20, p);
            yPosNewHighScore = yPosNewHighScore + getOptimizedValue(speedCheckPointText);
        }

        if (yPosSpeedUp < Constant.SCREEN_HEIGHT >> 1) {
            Constant.REGULAR_FONT.setColor(70);
            Constant.REGULAR_FONT.drawPage(g, strSpeedUp, 0, (Constant.SCREEN_HEIGHT >> 1) - yPosSpeedUp,
                    Constant.SCREEN_WIDTH, Constant.SMALLFONT.getFontHeight() << 1, 20, p);

            yPosSpeedUp = yPosSpeedUp + getOptimizedValue(speedCheckPointText);
        }

        if (yPosSpeedDown < Constant.SCREEN_HEIGHT >> 1) {
            Constant.REGULAR_FONT.setColor(70);
            Constant.REGULAR_FONT.drawPage(g, strSpeedDown, 0, (Constant.SCREEN_HEIGHT >> 1) - yPosSpeedDown,
                    Constant.SCREEN_WIDTH, Constant.SMALLFONT.getFontHeight() << 1, 20, p);

            yPosSpeedDown = yPosSpeedDown + getOptimizedValue(speedCheckPointText);
        }

        if (isGamePauseForJumpFTUE) {
            counterTapToJump++;
            if (counterTapToJump > 1000) {
                counterTapToJump = 0;
            }
            // The hint is visible for 35 of every 50 frames, which makes it blink.
            if (counterTapToJump % 50 < 35) {
                Constant.REGULAR_FONT.setColor(70);
                Constant.REGULAR_FONT.drawPage(g, strTapTojump, 0, (int) (Constant.SCREEN_HEIGHT * 0.8f),
                        Constant.SCREEN_WIDTH, Constant.SMALLFONT.getFontHeight() << 1, 20, p);
            }
        }
    }

    /**
     * Called by RunnerManager when the hero touches a shape. Items raise both counts and may start
     * the new-high-score banner or the first-level tutorial pause; fire and rectangle shapes other
     * than id 13 make the hero fall. If the hero is not already falling, image shapes are sorted
     * by id into hurdles, direction switches, speed changes and checkpoints.
     */
    @Override
    public void shapeCollisionOcurrent(final AddedShape addedShape) {
        if (addedShape.getShape() instanceof Coin) {
            totalCollectedCoins++;
            currentLevelCollectedHeart++;
            // Endless only: the banner fires once per run, when this run first passes a stored
            // high score above zero.
            if (!isPosNewHighScoreDone && !levelGenerator.isInLevelMode()) {
                if (currentLevelCollectedHeart > getTOTAL_MODE_WISE_LEVEL_COLLECTED_HEART()
                        && getTOTAL_MODE_WISE_LEVEL_COLLECTED_HEART() > 0) {
                    yPosNewHighScore = 0;
                    isPosNewHighScoreDone = true;
                    SoundManager.getInstance().playSound(10);
                }
            }
            SoundManager.getInstance().playSound(7);

            // On the first level, three specific placed coins pause the run for the tap-to-jump
            // hint.
            if (levelGenerator.getCurrentLevel() == 0) {
                if (!isGamePauseForJumpFTUE) {
                    if (addedShape.getId() == 612 || addedShape.getId() == 637 || addedShape.getId() == 11619) {
                        isGamePauseForJumpFTUE = true;
                    }
                }

            }
        }

        if (addedShape.getShape() instanceof Fire) {
            Hero.heroCoolideToPlatform = true;
            Hero.getHeroInstance().setHeroState(Constant.STATE_HERO_FALL_DOWN);
            SoundManager.getInstance().playSoundObstracleHit();
        }

        // Any rectangle except shape id 13 counts as a hole: the hero falls and the shape is kept
        // for checkCollisonWithHole.
        if (addedShape.getShape() instanceof RectangleShape) {
            if (addedShape.getShape().getId() != 13) {

                Hero.getHeroInstance().setCollideToRect(true);
                holeShape = addedShape;
                Hero.getHeroInstance().setHeroState(Constant.STATE_HERO_FALL_DOWN);
            }
        }

        // Once the hero is falling, further image-shape hits are ignored, so one fall cannot also
        // reverse direction or change speed.
        if (Hero.getHeroState() != Constant.STATE_HERO_FALL_DOWN) {
            if (addedShape.getShape() instanceof ImageShape) {
                if (addedShape.getShape().getId() == Constant.HURDLE_1 || addedShape.getShape().getId() == Constant.HURDLE_2
                        || addedShape.getShape().getId() == Constant.HURDLE_3 || addedShape.getShape().getId() == Constant.HURDLE_4

                        || addedShape.getShape().getId() == Constant.HURDLE_5 || addedShape.getShape().getId() == Constant.HURDLE_6
                        || addedShape.getShape().getId() == Constant.HURDLE_7 || addedShape.getShape().getId() == Constant.HURDLE_8
                        || addedShape.getShape().getId() == Constant.HURDLE_9

                        || addedShape.getShape().getId() == Constant.HURDLE_10 || addedShape.getShape().getId() == Constant.HURDLE_11
                        ) {
                    // A hurdle ends the run if the hero has fully entered or did not start from a
                    // checkpoint; playGameOverCondition then holds back the fail screen for about
                    // 20 frames once the status is game over.
                    if (Hero.getHeroInstance().isHeroEnter() || !Hero.getHeroInstance().isFromCheckPoint()) {
                        playGameOverCondition = true;
                        gameOverCounter = 0;
                        Hero.heroCoolideToPlatform = true;
                        System.out.println(" addedShape :: " + addedShape.getId());
                        Hero.getHeroInstance().setHeroState(Constant.STATE_HERO_FALL_DOWN);
                        SoundManager.getInstance().playSoundObstracleHit();
                    }
                } else if (addedShape.getShape().getId() == 1 || addedShape.getShape().getId() == 0) {

                    // A direction switch flips isReverse, flags the hit for update(), and re-arms
                    // every on-screen shape with id 13 so it can be hit again.
                    if (Hero.getHeroInstance().isHeroEnter()) {
                        isReverse = !isReverse;
                        isCollideToShape = true;

                        for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
                            AddedShape addedShape2 = (AddedShape) RunnerManager.getManager().getOnScreenObjects()
                                    .elementAt(i);
                            if (addedShape2.getShape().getId() == 13) {
                                addedShape2.setCollisionOccured(false);
                                addedShape2.getShape().setIsCollidable(true);
                            }
                        }
                    }

                } else if (addedShape.getShape().getId() == Constant.INCREASE_SPEED_ID) {
                    // Speed shapes set the mode's maximum or minimum speed, start the matching
                    // floating text and hide themselves until shapeRemovedFromScreen restores
                    // them.
                    setGameSpeed(Constant.MAX_GAME_SPEED);

                    SoundManager.getInstance().playSound(11);

                    isRabbitSpeed = true;
                    yPosSpeedUp = 0;
                    addedShape.setIsVisible(false);

                } else if (addedShape.getShape().getId() == Constant.DECRESE_SPEED_ID) {
                    setGameSpeed(Constant.MIN_GAME_SPEED);
                    yPosSpeedDown = 0;
                    SoundManager.getInstance().playSound(11);
                    addedShape.setIsVisible(false);
                    isRabbitSpeed = false;

                } else if (addedShape.getShape().getId() == Constant.CHECKPOINT_ID) {
                    ((ImageShape) addedShape.getShape()).setCheckPointPassed(true);
                    // A checkpoint becomes the revive point and, below, snapshots the collected
                    // count that init() restores on revive.
                    TempleParadiseDashEngine.setCheckPointShape(addedShape);

                    // In endless mode each listed checkpoint shape id maps to a quick-play
                    // checkpoint value for RunnerManager; any other id leaves it unchanged.
                    if (!levelGenerator.isInLevelMode()) {

                        switch (addedShape.getId()) {
                        case 13354:
                            RunnerManager.quickplayLevelCheckPoint = 99;
                            break;

                        case 13301:
                            RunnerManager.quickplayLevelCheckPoint = 98;

                            break;

                        case 13246:
                            RunnerManager.quickplayLevelCheckPoint = 97;

                            break;

                        case 13194:
                            RunnerManager.quickplayLevelCheckPoint = 96;

                            break;

                        case 13143:
                            RunnerManager.quickplayLevelCheckPoint = 95;

                            break;

                        case 13136:
                            RunnerManager.quickplayLevelCheckPoint = 94;

                            break;

                        case 13132:
                            RunnerManager.quickplayLevelCheckPoint = 93;

                            break;

                        case 13130:
                            RunnerManager.quickplayLevelCheckPoint = 92;

                            break;

                        case 13126:
                            RunnerManager.quickplayLevelCheckPoint = 91;

                            break;

                        default:
                            break;
                        }

                    }
                    SoundManager.getInstance().playSound(8);
                    yPosCheckPoint = 0;

                    currentLevelCheckePointHeart = currentLevelCollectedHeart;

                }

            }
        }

    }

    /**
     * True while running leftward; each direction-switch shape flips it, and update() uses it to
     * choose the sign of camera and hero steps.
     */
    public static boolean isReverse;

    /**
     * Re-arms direction and speed shapes as they leave the screen: their hit state is cleared,
     * they become collidable again and speed shapes become visible again.
     */
    @Override
    public void shapeRemovedFromScreen(AddedShape addedShape) {

        if (addedShape.getShape().getId() == 1 || addedShape.getShape().getId() == 0) {
            addedShape.setCollisionOccured(false);
            addedShape.getShape().setIsCollidable(true);

        } else if (addedShape.getShape().getId() == Constant.INCREASE_SPEED_ID) {
            addedShape.setCollisionOccured(false);
            addedShape.getShape().setIsCollidable(true);
            addedShape.setIsVisible(true);

        } else if (addedShape.getShape().getId() == Constant.DECRESE_SPEED_ID) {
            addedShape.setCollisionOccured(false);
            addedShape.getShape().setIsCollidable(true);
            addedShape.setIsVisible(true);

        }

    }

    /**
     * Set once the level-end shape appears near the hero's height; update() then walks the hero
     * off screen instead of scrolling.
     */
    public static boolean levelEndEnter;
    private AddedShape levelEndShape;
    private AddedShape holeShape;
    /**
     * When true, update() moves the hero by HERO_POS per frame and tests the stored hole shape;
     * init() clears it.
     */
    private static boolean collideWithHole;
    /**
     * Last passed checkpoint; a non-null value lets a revive happen. Cleared on restart, home,
     * win, game over and at the end of init().
     */
    private static AddedShape checkPointShape;

    /**
     * Called when a shape scrolls into view. The level end is accepted only if its y is within one
     * and a half shape heights of the hero, for example within 60 px for a 40 px shape, and it
     * stops the camera. While the camera scrolls, a direction switch at the hero's height that
     * lies ahead of the hero also stops the camera, so the hero runs to it on screen.
     */
    @Override
    public void shapeEnteredInScreen(AddedShape addedShape) {

        if (!levelEndEnter && addedShape.getShape().getId() == Constant.LEVEL_END_ID) {
            if (Math.abs(addedShape.getY() - Hero.getHeroInstance().getHeroY()) <= addedShape.getShape().getHeight()
                    + (addedShape.getShape().getHeight() >> 1)) {
                levelEndEnter = true;
                isUpdateCamera = false;
                levelEndShape = addedShape;

            }
        }

        if (isUpdateCamera && Hero.getHeroInstance().isHeroEnter()) {
            if (!levelEndEnter && (addedShape.getShape().getId() == 1 || addedShape.getShape().getId() == 0)) {
                if (Math.abs(addedShape.getY() - Constant.HERO_Y_POS) <= addedShape.getShape().getHeight()
                        + (addedShape.getShape().getHeight() >> 1)) {
                    if (isReverse) {
                        if (addedShape.getX() - RunnerManager.getManager().getCurrentCamX() < Hero.getHeroInstance()
                                .getHeroX()) {
                            isUpdateCamera = false;
                        }

                    } else if (!isReverse) {
                        if (addedShape.getX() - RunnerManager.getManager().getCurrentCamX() > Hero.getHeroInstance()
                                .getHeroX()) {
                            isUpdateCamera = false;
                        }
                    }

                }
            }
        }

    }

    public boolean isGameResumed() {
        return isGameResumd;
    }

    /**
     * Draws in layers: the HUD box, the world and the hero (in game over the hero is drawn later,
     * in the status overlay), then the level or score line and the pause button, which is left out
     * on the win screen, then the overlay for the current status.
     */
    protected void paint(Canvas canvas, Paint paint) {

        // The HUD box and status bar are skipped when no game is shown and during loading, restart
        // and tap-to-start.
        if (getInGameStatus() != -1 && getInGameStatus() != Constant.STATE_CLICK_TO_STRAT && getInGameStatus() != Constant.STATE_INGAME_LOADING && getInGameStatus() != Constant.STATE_GAME_RESTART) {
            paintWhiteStripBehindHeart(canvas, paint);
        }
        if (TempleParadiseDashEngine.inGameStatus != -1 && TempleParadiseDashEngine.inGameStatus != Constant.STATE_INGAME_LOADING
                && TempleParadiseDashEngine.inGameStatus != Constant.STATE_GAME_RESTART) {

            RunnerManager.getManager().paint(canvas, paint, Constant.camera.getCamY());
            if (TempleParadiseDashEngine.inGameStatus != Constant.STATE_GAME_OVER) {

                Hero.getHeroInstance().paint(canvas, paint);
            }
        }
        if (getInGameStatus() != -1 && getInGameStatus() != Constant.STATE_CLICK_TO_STRAT && getInGameStatus() != Constant.STATE_INGAME_LOADING && getInGameStatus() != Constant.STATE_GAME_RESTART) {
            paintStatusBar(canvas, paint);
            if (getInGameStatus() != Constant.STATE_GAME_WON) {
                paintSoftKey(canvas, paint);
            }
        }

        switch (TempleParadiseDashEngine.inGameStatus) {
        case Constant.STATE_CLICK_TO_STRAT:

            // Tap-to-start band: a translucent strip two font lines high, centred on the middle of
            // the screen, with the prompt drawn over it.
            paint.setColor(0x9620A6B8);
            Constant.SMALLFONT.setColor(68);
            GraphicsUtil.fillRect(0, (Constant.SCREEN_HEIGHT - (Constant.SCREEN_HEIGHT >> 1)) - Constant.SMALLFONT
                    .getFontHeight(), Constant.SCREEN_WIDTH, Constant.SMALLFONT.getFontHeight() << 1, canvas, paint);
            paint.setAlpha(255);
            Constant.SMALLFONT.drawString(canvas, "Tap to start", Constant.SCREEN_WIDTH >> 1, Constant.SCREEN_HEIGHT
                    - (Constant.SCREEN_HEIGHT >> 1), 272, paint);

            break;

        case Constant.STATE_INGAME_LOADING:
            // Loading screen with the bar; level mode also passes the level index, while endless
            // passes -1.
            if (levelGenerator.isInLevelMode()) {
                TempleParadiseDashCanvas.getInstance(TempleParadiseRunActivity.getInstance()).paintingLoadingBarScreen(
                        canvas, TempleParadiseDashCanvas.lodingBarWidth, TempleParadiseDashCanvas.lodingBarWidth + 5,
                        TempleParadiseDashCanvas.loadingBarHeight,
                        (Constant.SCREEN_WIDTH >> 1) - (TempleParadiseDashCanvas.lodingBarWidth >> 1)
                                - (TempleParadiseDashCanvas.loadingBarHeight >> 1),
                        Constant.SCREEN_HEIGHT - TempleParadiseDashCanvas.loadingBarHeight, loadingComplete,
                        levelGenerator.getCurrentLevel(), paint);

            } else {
                TempleParadiseDashCanvas.getInstance(TempleParadiseRunActivity.getInstance()).paintingLoadingBarScreen(
                        canvas, TempleParadiseDashCanvas.lodingBarWidth, TempleParadiseDashCanvas.lodingBarWidth + 5,
                        TempleParadiseDashCanvas.loadingBarHeight,
                        (Constant.SCREEN_WIDTH >> 1) - (TempleParadiseDashCanvas.lodingBarWidth >> 1)
                                - (TempleParadiseDashCanvas.loadingBarHeight >> 1),
                        Constant.SCREEN_HEIGHT - TempleParadiseDashCanvas.loadingBarHeight, loadingComplete, -1, paint);

            }
            break;

        case Constant.STATE_GAME_PLAY:

            // During play the hero checks its extra collisions here each frame, the resume
            // animation is drawn while isGameResumd is set, and the floating texts follow.
            Hero.getHeroInstance().checkForOnterCollsion();
            if (isGameResumd) {
                readyAnim.renderGOGG(canvas, Constant.SCREEN_WIDTH >> 1, Constant.SCREEN_HEIGHT >> 1, 0, false, paint);
            }
            paintCheckPointText(canvas, paint);
            break;

        case Constant.STATE_GAME_WON:

            // The win sound plays on the first painted win frame, and only if the screen was on.
            if (isSoundPlay && GameActivity.wasScreenOn) {
                SoundManager.getInstance().playSoundLevelWinHB();
                isSoundPlay = false;
            }
            // The dim uses a diagonal gradient from the color field; the paint alpha is restored
            // afterwards.
            int transprancyOfScreen = paint.getAlpha();
            paint.setColor(0xAB000000);

            GraphicsUtil.fillGradientRectDigonal(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, canvas, paint,
                    color, -1);

            paint.setAlpha(transprancyOfScreen);

            winLevelContainer.paintUI(canvas, paint);
            // Stars, confetti and the kitty confetti are drawn only while the app is visible and
            // the kitty menu is closed.
            if (!TempleParadiseDashCanvas.hideNotifyCalled) {
                if (!MenuWinKitty.isMenuWinKittyActive()) {
                    paintMovingStars(canvas, paint);
                    MenuWinConfity.getInstance().paint(canvas, paint);
                    MenuWinConfity.getInstance().paintConfityKittty(canvas, paint);

                }

            }
            MenuMainCustomControlTriggerAds.paint(xTriggerWin, yTriggerWin, canvas, paint);

            // The kitty menu draws above the win screen and also receives its touches.
            if (MenuWinKitty.isMenuWinKittyActive()) {
                MenuWinKitty.getInstance().Paint(canvas, paint);
                if (!TempleParadiseDashCanvas.hideNotifyCalled) {
                    MenuWinConfity.getInstance().paintConfityKittty(canvas, paint);
                }
            }
            break;

        case Constant.STATE_GAME_PAUSE:
            transprancyOfScreen = paint.getAlpha();
            paint.setColor(0xAB000000);

            GraphicsUtil.fillRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, canvas, paint);

            paint.setAlpha(transprancyOfScreen);

            inGameMenuContainer.paintUI(canvas, paint);
            break;

        case Constant.STATE_GAME_OVER:
            Hero.getHeroInstance().paint(canvas, paint);
            // For about 20 frames after a hurdle hit only the hero is drawn; after that the dimmed
            // fail screen and the ad trigger appear.
            if (playGameOverCondition) {
                if (gameOverCounter > 12) {
                    if (gameOverCounter % 2 == 0) {

                    } else {

                    }
                }

            } else {
                transprancyOfScreen = paint.getAlpha();
                paint.setColor(0x88000000);
                GraphicsUtil.fillRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, canvas, paint);
                paint.setAlpha(transprancyOfScreen);

                // Show GO container
                levelFailContainer.paintUI(canvas, paint);
                MenuMainCustomControlTriggerAds.paint(xTriggerOver, yTriggerOver, canvas, paint);

            }
            break;
        case Constant.STATE_GAME_REVIVE:
            SaveMe.getInstance().paint(canvas, paint);
            break;

        default:
            break;
        }
    }

    /**
     * Draws the pause button at the top-right corner, centring the pause icon inside the small
     * button image.
     */
    public void paintSoftKey(Canvas graphics, Paint paint) {

        GraphicsUtil.drawBitmap(graphics, Constant.IMG_SMALL_BUTTON.getImage(), Constant.SCREEN_WIDTH
                - Constant.IMG_SMALL_BUTTON.getWidth(), 1, 0, null);

        GraphicsUtil.drawBitmap(graphics, Constant.IMAGE_PAUSE_BUTTON.getImage(), Constant.SCREEN_WIDTH
                - Constant.IMG_SMALL_BUTTON.getWidth() + ((Constant.IMG_SMALL_BUTTON.getWidth() - Constant.IMAGE_PAUSE_BUTTON.getWidth()) >> 1), 1
                + ((Constant.IMG_SMALL_BUTTON.getHeight() - Constant.IMAGE_PAUSE_BUTTON.getHeight()) >> 1), 0, null);

    }

    /**
     * Routes a press by status. In play it ignores input during the resume animation, pauses on a
     * press in the enlarged top-right area, and otherwise clears the tutorial pause and passes the
     * press to the hero unless the level is complete.
     */
    public void pointerPressed(int x, int y) {

        switch (TempleParadiseDashEngine.inGameStatus) {
        case Constant.STATE_GAME_PLAY:
            if (isGameResumd) {
                return;
            }
            // The pause hit area is 1.5 times the button in each direction from the right edge; a
            // 60 x 40 button gives a 90 x 60 area starting at the width minus 90.
            if (Util.isInRect(
                    (Constant.SCREEN_WIDTH - (Constant.IMG_SMALL_BUTTON.getWidth() + (Constant.IMG_SMALL_BUTTON
                            .getWidth() >> 1))), 0,
                    (Constant.IMG_SMALL_BUTTON.getWidth() + (Constant.IMG_SMALL_BUTTON.getWidth() >> 1)), (Constant.IMG_SMALL_BUTTON
                            .getHeight() + (Constant.IMG_SMALL_BUTTON.getHeight() >> 1)), x, y)) {

                setInGameStatus(Constant.STATE_GAME_PAUSE);

            } else {
                if (!levelCompleted) {
                    isGamePauseForJumpFTUE = false;
                    Hero.getHeroInstance().handlePointerPressed(x, y);
                }
            }
            break;
        case Constant.STATE_CLICK_TO_STRAT:
            Util.isInRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, x, y);
            break;
        case Constant.STATE_GAME_WON:
            // On the win screen an open kitty menu takes the touch instead of the container and
            // the ad trigger.
            if (MenuWinKitty.isMenuWinKittyActive()) {
                MenuWinKitty.getInstance().pointerPressed(x, y);
            } else {
                winLevelContainer.pointerPressed(x, y);
                MenuMainCustomControlTriggerAds.pointerPressed(xTriggerWin, yTriggerWin, x, y);

            }
            break;

        case Constant.STATE_GAME_OVER:
            levelFailContainer.pointerPressed(x, y);
            MenuMainCustomControlTriggerAds.pointerPressed(xTriggerOver, yTriggerOver, x, y);
            break;

        case Constant.STATE_GAME_PAUSE:
            inGameMenuContainer.pointerPressed(x, y);
            break;

        case Constant.STATE_GAME_REVIVE:
            SaveMe.getInstance().pointerPressed(x, y);
            break;
        }
    }

    /**
     * Drags in play reach the hero only outside the pause area, before the level ends and while
     * the hero is not falling; menus get drags in their own statuses.
     */
    public void pointerDragged(int x, int y) {

        switch (TempleParadiseDashEngine.inGameStatus) {

        case Constant.STATE_GAME_PLAY:
            if (isGameResumd) {
                return;
            }
            if (!Util.isInRect(
                    (Constant.SCREEN_WIDTH - (Constant.IMG_SMALL_BUTTON.getWidth() + (Constant.IMG_SMALL_BUTTON
                            .getWidth() >> 1))), 0,
                    (Constant.IMG_SMALL_BUTTON.getWidth() + (Constant.IMG_SMALL_BUTTON.getWidth() >> 1)), (Constant.IMG_SMALL_BUTTON
                            .getHeight() + (Constant.IMG_SMALL_BUTTON.getHeight() >> 1)), x, y) && !levelCompleted
                    && (TempleParadiseDashEngine.inGameStatus == Constant.STATE_GAME_PLAY)) {
                if (Hero.getHeroState() != Constant.STATE_HERO_FALL_DOWN) {
                    Hero.getHeroInstance().handlePointerDragged(x, y);
                }
            }
            break;

        case Constant.STATE_GAME_WON:

            winLevelContainer.pointerDragged(x, y);
            break;

        case Constant.STATE_GAME_PAUSE:
            inGameMenuContainer.pointerDragged(x, y);
            break;
        case Constant.STATE_GAME_REVIVE:
            SaveMe.getInstance().pointerDragged(x, y);
            break;
        }
    }

    /**
     * Releases: tap-to-start begins play on any release inside the screen, and menus and overlays
     * get the release for their buttons.
     */
    public void pointerRelease(int x, int y) {
        switch (TempleParadiseDashEngine.inGameStatus) {
        case Constant.STATE_GAME_PLAY:
            if (isGameResumd) {
                return;
            }
            if (!Util.isInRect(
                    (Constant.SCREEN_WIDTH - (Constant.IMG_SMALL_BUTTON.getWidth() + (Constant.IMG_SMALL_BUTTON
                            .getWidth() >> 1))), 0,
                    (Constant.IMG_SMALL_BUTTON.getWidth() + (Constant.IMG_SMALL_BUTTON.getWidth() >> 1)), (Constant.IMG_SMALL_BUTTON
                            .getHeight() + (Constant.IMG_SMALL_BUTTON.getHeight() >> 1)), x, y) && !levelCompleted
                    && (TempleParadiseDashEngine.inGameStatus == Constant.STATE_GAME_PLAY)) {
                Hero.getHeroState();
            }
            break;

        case Constant.STATE_GAME_WON:
            if (MenuWinKitty.isMenuWinKittyActive()) {
                MenuWinKitty.getInstance().pointerReleased(x, y);
            } else {
                winLevelContainer.pointerReleased(x, y);
                MenuMainCustomControlTriggerAds.pointerReleased(xTriggerWin, yTriggerWin, x, y);

            }
            break;

        case Constant.STATE_GAME_OVER:
            levelFailContainer.pointerReleased(x, y);
            MenuMainCustomControlTriggerAds.pointerReleased(xTriggerOver, yTriggerOver, x, y);
            break;
        case Constant.STATE_CLICK_TO_STRAT:
            if (Util.isInRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, x, y)) {
                setInGameStatus(Constant.STATE_GAME_PLAY);
            }
            break;
        case Constant.STATE_GAME_PAUSE:
            inGameMenuContainer.pointerReleased(x, y);
            break;

        case Constant.STATE_GAME_REVIVE:
            SaveMe.getInstance().pointerReleased(x, y);
            break;
        }
    }

    /**
     * Key releases go to the win screen, the pause menu, or the fail screen in level mode only.
     */
    public void keyRelease(int keyCode, int gameAction) {
        if (getInGameStatus() == Constant.STATE_GAME_WON) {

            winLevelContainer.keyReleased(keyCode, gameAction);

        } else if (getInGameStatus() == Constant.STATE_GAME_OVER) {

            if (levelGenerator.isInLevelMode()) {
                levelFailContainer.keyReleased(keyCode, gameAction);

            }

        }
        else if (getInGameStatus() == Constant.STATE_GAME_PAUSE) {

            inGameMenuContainer.keyReleased(keyCode, gameAction);

        }
    }

    /**
     * Whether background music was started for the current phase; cleared on loading, pause, over,
     * revive and win so it starts again next time.
     */
    private static boolean isBgPlay = false;

    /**
     * Per-frame logic by status. Tap-to-start only starts music. Loading runs one resource or init
     * step. Game over counts the hurdle delay. Play either waits for the resume animation, walks
     * the hero off at the level end, or runs the normal frame: runner collision update, camera or
     * hero movement, hole handling, falls, hero update and ground check.
     */
    public void update() {

        if (getInGameStatus() == Constant.STATE_CLICK_TO_STRAT) {
            if (!isBgPlay && !SoundManager.getInstance().isMusicOff()) {
                // Starts music unless both track 1 and track 2 report playing.
                if ((!SoundManager.getInstance().isPlaying(2)) || (!SoundManager.getInstance().isPlaying(1))) {
                    SoundManager.getInstance().playBGMusic();
                    isBgPlay = true;
                }
            }

            return;
        }
        switch (TempleParadiseDashEngine.inGameStatus) {
        case Constant.STATE_INGAME_LOADING:
            try {
                // Before resources are ready each call runs one resource step, which itself calls
                // init(); afterwards only init() runs. An exception is printed and loading goes on
                // next frame.
                if (imagesLoaded) {
                    init();
                }
                if (!imagesLoaded)
                    loadMainGameResources();
            } catch (Exception e) {
                e.printStackTrace();

            }

            break;

        case Constant.STATE_GAME_RESTART:
            init();

            break;

        case Constant.STATE_GAME_OVER:
            // After a hurdle hit the fail screen waits until the counter reaches 21, when the flag
            // clears.
            if (playGameOverCondition) {
                gameOverCounter++;
                if (gameOverCounter > 20) {
                    playGameOverCondition = false;
                }
            }
            break;

        case Constant.STATE_GAME_PLAY:

            if (isGameResumd) {
                // Resumed from pause: wait for the ready animation before play continues
                System.out.println("readyAnim --" + readyAnim.getAnimationCurrentCycle());
                if (readyAnim.isAnimationOver()) {
                    isGameResumd = false;
                    readyAnim.reset();
                }
                return;
            }

            if (!isBgPlay && !SoundManager.getInstance().isMusicOff()) {
                if ((!SoundManager.getInstance().isPlaying(2)) || (!SoundManager.getInstance().isPlaying(1))) {

                    System.out.println("0  STATE_GAME_PLAY ==== ingame state : " + TempleParadiseDashEngine.inGameStatus);
                    if (TempleParadiseDashEngine.inGameStatus == Constant.STATE_GAME_PLAY) {
                        SoundManager.getInstance().playBGMusic();
                        isBgPlay = true;
                    }

                }
            }

            // Level end: the hero keeps running on screen without the camera, and the level counts
            // as complete once it touches the level-end shape.
            if (levelEndEnter) {
                Hero.getHeroInstance().update();

                for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
                    AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects()
                            .elementAt(i);

                    if (addedShape.getShape().getId() == Constant.LEVEL_END_ID && !isWonSoundPlayed) {
                        if (((ImageShape) addedShape.getShape()).checkCollision(Hero.getHeroInstance().getHeroX(),
                                Hero.getHeroInstance().getHeroY()
                                        - Hero.getHeroInstance().getHeroHeight(),
                                Hero.getHeroInstance().getHeroWidth(), Hero.getHeroInstance().getHeroHeight(),
                                addedShape) != null) {

                            levelCompleted = true;
                            isWonSoundPlayed = true;

                        }
                    }
                }

                // The win is saved and shown once the hero is three widths past the edge: with
                // width 50, x below -150 in reverse, otherwise above the screen width plus 150.
                if (isReverse) {
                    if ((Hero.getHeroInstance().getHeroX() + ((Hero.getHeroInstance()
                            .getHeroWidth() << 1) + Hero.getHeroInstance().getHeroWidth())) < 0) {
                        saveLevelInRms();
                        setInGameStatus(Constant.STATE_GAME_WON);

                    }
                    // The hero keeps moving by the pixel speed in the running direction each frame
                    // until it leaves the screen.
                    Hero.getHeroInstance().setHeroX(Hero.getHeroInstance().getHeroX() - getGameSpeed());
                } else {
                    if ((Hero.getHeroInstance().getHeroX() - ((Hero.getHeroInstance()
                            .getHeroWidth() << 1) + Hero.getHeroInstance().getHeroWidth())) > Constant.SCREEN_WIDTH) {
                        saveLevelInRms();
                        setInGameStatus(Constant.STATE_GAME_WON);

                    }
                    Hero.getHeroInstance().setHeroX(Hero.getHeroInstance().getHeroX() + getGameSpeed());
                }

                // Running and jumping use different collision boxes from the hero for the extra
                // collision pass.
                if (Hero.getHeroState() == Constant.STATE_HERO_RUNNIG) {
                    RunnerManager.getManager().checkAddionalCollision(getCamX(), 0, Constant.SCREEN_WIDTH,
                            Constant.SCREEN_HEIGHT, Hero.getHeroInstance().collideRect[0][0],
                            Hero.getHeroInstance().collideRect[0][1], Hero.getHeroInstance().collideRect[0][2],
                            Hero.getHeroInstance().collideRect[0][3]);

                } else if (Hero.getHeroState() == Constant.STATE_HERO_JUMP_END
                        | Hero.getHeroState() == Constant.STATE_HERO_JUMP) {
                    RunnerManager.getManager().checkAddionalCollision(getCamX(), 0, Constant.SCREEN_WIDTH,
                            Constant.SCREEN_HEIGHT, Hero.getHeroInstance().collideRectForJump[0][0],
                            Hero.getHeroInstance().collideRectForJump[0][1],
                            Hero.getHeroInstance().collideRectForJump[0][2],
                            Hero.getHeroInstance().collideRectForJump[0][3]);

                }

                // If the hero is on foot, not jumping, not falling and the level is not complete,
                // and nothing is under it, a free-fall jump starts.
                if (Hero.getHeroInstance().isHeroEnter() && !Hero.getHeroInstance().isInAir()
                        && (Hero.getHeroState() != Constant.STATE_HERO_JUMP)
                        && (Hero.getHeroState() != Constant.STATE_HERO_JUMP_END) && !levelCompleted
                        && Hero.getHeroState() != Constant.STATE_HERO_FALL_DOWN) {
                    if (!BoxUtil.isCollisionAtBottom(Hero.getHeroInstance().getCollisionX(),
                            Hero.getHeroInstance().getHeroY(), Hero.getHeroInstance())) {
                        Hero.getHeroInstance().setFreeFalJump();
                    }

                }
                Hero.getHeroInstance().checkForBottomCollision();

            } else {

                // Normal frame, only while nothing has been hit: the runner updates with the
                // collision boxes for the current hero state, then either the camera or the hero
                // moves.
                if (!Hero.heroCoolideToPlatform && !Hero.getHeroInstance().isCollideToRect()) {
                    if (Hero.getHeroState() == Constant.STATE_HERO_RUNNIG) {
                        RunnerManager.getManager().updateAr(getCamX(), 0, Constant.SCREEN_WIDTH,
                                Constant.SCREEN_HEIGHT, Hero.getHeroInstance().collideRect);
                    } else if (Hero.getHeroState() == Constant.STATE_HERO_JUMP_END
                            | Hero.getHeroState() == Constant.STATE_HERO_JUMP) {
                        RunnerManager.getManager().updateAr(getCamX(), 0, Constant.SCREEN_WIDTH,
                                Constant.SCREEN_HEIGHT, Hero.getHeroInstance().collideRectForJump);
                    } else {
                        RunnerManager.getManager().update(getCamX(), 0, Constant.SCREEN_WIDTH,
                                Constant.SCREEN_HEIGHT, Hero.getHeroInstance().collideRect[0][0],
                                Hero.getHeroInstance().collideRect[0][1], Hero.getHeroInstance().collideRect[0][2],
                                Hero.getHeroInstance().collideRect[0][3]);
                    }

                    if (!collideWithHole) {
                        // The camera scrolls by the frame-rate-scaled fixed-point speed, leftward
                        // in reverse; it holds still during the tutorial pause.
                        if (isUpdateCamera && !isGamePauseForJumpFTUE) {
                            if (!isReverse) {
                                setCamX((getActualCamX() + getActualRunnerGameSpeed()));
                            } else {
                                setCamX((getActualCamX() - getActualRunnerGameSpeed()));

                            }

                        } else {
                            // With the camera held, the hero moves across the screen; after a
                            // direction switch it is pinned at RIGHT_HERO_X or LEFT_HERO_X, which
                            // restarts camera scrolling.
                            if (Hero.getHeroInstance().isHeroEnter()) {
                                if (isReverse) {
                                    if (Hero.getHeroInstance().getHeroX() > 0) {
                                        Hero.getHeroInstance().setHeroX(Hero.getHeroInstance().getHeroX() - getGameSpeed());
                                    }
                                    if (isCollideToShape) {
                                        if (Hero.getHeroInstance().getHeroX() <= RIGHT_HERO_X) {
                                            Hero.getHeroInstance().setHeroX(RIGHT_HERO_X);
                                            isUpdateCamera = true;
                                            isCollideToShape = false;
                                        }
                                    }

                                } else {
                                    if (Hero.getHeroInstance().getHeroX() < Constant.SCREEN_WIDTH
                                            && !isGamePauseForJumpFTUE) {
                                        Hero.getHeroInstance().setHeroX(Hero.getHeroInstance().getHeroX() + getGameSpeed());
                                    }
                                    if (isCollideToShape) {
                                        if (Hero.getHeroInstance().getHeroX() >= LEFT_HERO_X) {
                                            Hero.getHeroInstance().setHeroX(LEFT_HERO_X);
                                            isUpdateCamera = true;
                                            isCollideToShape = false;
                                        }
                                    }
                                }

                            }

                        }
                    } else {
                        // Hole case: the hero steps HERO_POS per frame toward its running side
                        // while the stored hole is tested.
                        checkCollisonWithHole();
                        if (isReverse) {
                            if (Hero.getHeroInstance().getHeroX() > 0)
                                Hero.getHeroInstance().setHeroX(Hero.getHeroInstance().getHeroX() - Constant.HERO_POS);
                        } else {
                            if (Hero.getHeroInstance().getHeroX() < Constant.SCREEN_WIDTH)
                                Hero.getHeroInstance().setHeroX(Hero.getHeroInstance().getHeroX() + Constant.HERO_POS);
                        }

                    }

                } else if (Hero.getHeroInstance().isCollideToRect() && Hero.getHeroState() != Constant.STATE_HERO_FALL_DOWN) {

                    Hero.getHeroInstance().setHeroState(Constant.STATE_HERO_FALL_DOWN);
                } else if (Hero.heroCoolideToPlatform && Hero.getHeroState() == Constant.STATE_HERO_RUNNIG) {

                    Hero.getHeroInstance().setHeroFall();
                    Hero.getHeroInstance().setHeroState(Constant.STATE_HERO_FALL_DOWN);
                }

                // Hero update and ground check run on every normal play frame, whether or not
                // something was hit.
                Hero.getHeroInstance().update();
                if (Hero.getHeroInstance().isHeroEnter() && !Hero.getHeroInstance().isInAir()
                        && (Hero.getHeroState() != Constant.STATE_HERO_JUMP)
                        && (Hero.getHeroState() != Constant.STATE_HERO_JUMP_END) && !levelCompleted
                        && Hero.getHeroState() != Constant.STATE_HERO_FALL_DOWN) {
                    if (!BoxUtil.isCollisionAtBottom(Hero.getHeroInstance().getCollisionX(),
                            Hero.getHeroInstance().getHeroY(), Hero.getHeroInstance())) {
                        Hero.getHeroInstance().setFreeFalJump();
                    }

                }
                Hero.getHeroInstance().checkForBottomCollision();
            }

            break;

        }

    }

    /**
     * Saves the won level's record: the storage index adds 30 for medium and 60 for hard, the item
     * count and completion flag are set and the best score is kept. The list is then saved through
     * the activity and all best scores are summed into totalScore.
     */
    private void saveLevelInRms() {
        if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
            currentLevel = getInstance().levelGenerator.getCurrentLevel();
        } else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {
            currentLevel = getInstance().levelGenerator.getCurrentLevel() + 30;
        } else {
            currentLevel = getInstance().levelGenerator.getCurrentLevel() + 60;
        }

        if (rmsVector.size() < currentLevel) {
            rmsObj = new RmsDataStore();
            rmsVector.add(rmsObj);
        }
        rmsObj = (RmsDataStore) rmsVector.elementAt(currentLevel);
        rmsObj.setTotalCoins(currentLevelCollectedHeart);
        rmsObj.setIslevelComplete(true);
        // Keeps the higher of stored and current score: stored 12 with a run of 15 stores 15,
        // while a run of 9 keeps 12.
        if (rmsObj.getScore() < currentLevelCollectedHeart) {
            rmsObj.setScore(currentLevelCollectedHeart);
        } else if (rmsObj.getScore() == 0) {
            rmsObj.setScore(currentLevelCollectedHeart);
        }

        rmsVector.setElementAt(rmsObj, currentLevel);

        TempleParadiseRunActivity.getInstance().saveRMS();
        int scor = 0;
        // Sums the best scores of every stored level and adds them to totalScore.
        for (int i = 0; i < rmsVector.size(); i++) {

            scor = scor + ((RmsDataStore) rmsVector.elementAt(i)).getScore();

        }
        TempleParadiseDashEngine.totalScore = totalScore + scor;
    }

    /**
     * Tests the hole rectangle against a box half the hero's width; a hit makes the hero fall.
     */
    private void checkCollisonWithHole() {
        if (com.garlevel.runner.util.Util.isRectCollision(holeShape.getX(), holeShape.getY(),
                holeShape.getShape().getWidth(), holeShape.getShape().getHeight(), Hero.getHeroInstance().getHeroX(),
                Hero.getHeroInstance().getHeroY(), Hero.getHeroInstance().getHeroWidth() >> 1,
                Hero.getHeroInstance().getHeroHeight())) {
            Hero.getHeroInstance().setHeroState(Constant.STATE_HERO_FALL_DOWN);
            System.out.println(" collsion checkCollisonWithHole  ::: ");
        }

    }

    /**
     * When the app is hidden on the win or fail screen all sounds stop; showNotify plays the
     * jingle again when it returns.
     */
    public void hideNotify() {

        if (getInGameStatus() == Constant.STATE_GAME_WON || getInGameStatus() == Constant.STATE_GAME_OVER) {
            SoundManager.getInstance().stopSound();
        }
    }

    public boolean isShowNotiyaSoundPlay = false;

    /**
     * Gradient colours for the win-screen dim.
     */
    int[] color = {Color.BLUE, Color.RED};
    /**
     * Set once the win progress bar has its final value, which stops addMovingHeart from changing
     * it again.
     */
    boolean istrueProgressBar = false;

    public static Vector getMovingStarList() {
        return movingStarList;
    }

    /**
     * When the app returns: plays the win or fail jingle once if the screen was on and sound is
     * enabled, re-lays out the endless win screen, restarts music at tap-to-start, and clears
     * hideNotifyCalled except in pause, where the pause menu's handler clears it.
     */
    public void showNotify() {

        if ((getInGameStatus() == Constant.STATE_GAME_WON)) {
            if (!isShowNotiyaSoundPlay && GameActivity.wasScreenOn) {
                if (!SoundManager.getInstance().isSoundOff()) {
                    isShowNotiyaSoundPlay = true;
                    SoundManager.getInstance().playSound(3);

                }

                if (!(levelGenerator.isInLevelMode())) {
                    if (winLevelContainer != null) {
                        com.garlevel.miniframework.Util.reallignContainer(winLevelContainer);
                    }
                }

            }

        } else if (getInGameStatus() == Constant.STATE_GAME_OVER) {
            if (!isShowNotiyaSoundPlay && GameActivity.wasScreenOn) {
                if (!SoundManager.getInstance().isSoundOff()) {
                    isShowNotiyaSoundPlay = true;
                    SoundManager.getInstance().playSound(4);

                }

            }

        }

        else if (getInGameStatus() == Constant.STATE_CLICK_TO_STRAT) {
            if (!SoundManager.getInstance().isPlaying(2)) {
                SoundManager.getInstance().playBGMusic();
            }

        }
        if (getInGameStatus() != Constant.STATE_GAME_PAUSE) {
            TempleParadiseDashCanvas.hideNotifyCalled = false;
        }

    }

    public static boolean isRevive() {
        return isHeroRevive;
    }

    public static void setRevive(boolean isHeroRevive) {
        TempleParadiseDashEngine.isHeroRevive = isHeroRevive;
    }

    /**
     * Paints stars from the end of the list, which keeps indexes valid if a star removes itself
     * through the list it is given, then lets addMovingHeart spawn more.
     */
    public void paintMovingStars(Canvas canvas, Paint paint) {

        for (int i = movingStarList.size() - 1; i >= 0; i--) {
            movingStarList.elementAt(i).paintHeart(canvas, movingStarList, paint);
        }
        addMovingHeart(xStart, yStart, xEnd, yEnd);

    }

    /**
     * Called every win frame. countHeart rises on each call, and a star is added on even values
     * below MAX_HEART, so ten stars spawn over twenty frames. Until the bar is final it shows
     * (collected + total / 10) / countHeart; once countHeart passes MAX_HEART - 4 it shows
     * collected + total / 10, capped at total + total / 10, and is locked.
     */
    public void addMovingHeart(int xStart, int yStart, int xEnd, int yEnd) {
        if (countHeart < MAX_HEART && countHeart % 2 == 0) {
            movingStarList.add(new MovingStar(xStart, yStart, xEnd, yEnd));
            countHeart++;

            if (!istrueProgressBar) {
                if (levelGenerator.isInLevelMode()) {
                    // With 120 collected of 300, the first star gives 150 / 1 = 150 and the second
                    // 150 / 3 = 50.
                    progressBarWin.setCurrentProgress((getTOTAL_MODE_WISE_LEVEL_COLLECTED_HEART() + TOTALE_HEART_IN_ALL_LEVELS / 10) / countHeart);
                } else {
                    progressBarWin.setCurrentProgress((getCurrentLevelCollectedHeart() + TOTALE_HEART_IN_ALL_LEVELS / 10) / countHeart);
                }
            }

            // The final value comes after the ninth star (countHeart 17); 120 of 300 gives 150 on
            // a bar of 330.
            if (countHeart > (MAX_HEART - 4)) {
                if (levelGenerator.isInLevelMode()) {
                    if (getTOTAL_MODE_WISE_LEVEL_COLLECTED_HEART() < TOTALE_HEART_IN_ALL_LEVELS) {
                        progressBarWin.setCurrentProgress(getTOTAL_MODE_WISE_LEVEL_COLLECTED_HEART() + TOTALE_HEART_IN_ALL_LEVELS / 10);
                    } else {
                        progressBarWin.setCurrentProgress(TOTALE_HEART_IN_ALL_LEVELS + TOTALE_HEART_IN_ALL_LEVELS / 10);
                    }
                } else {
                    if (getCurrentLevelCollectedHeart() < TOTALE_HEART_IN_ALL_LEVELS) {
                        progressBarWin.setCurrentProgress(getCurrentLevelCollectedHeart() + TOTALE_HEART_IN_ALL_LEVELS / 10);
                    } else {
                        progressBarWin.setCurrentProgress(TOTALE_HEART_IN_ALL_LEVELS + TOTALE_HEART_IN_ALL_LEVELS / 10);
                    }
                }

                istrueProgressBar = true;
            }

        } else {
            countHeart++;
        }

    }

    /**
     * Total items collected in the current mode. In level mode the three mode totals are rebuilt
     * from the per-level arrays when the easy total is not positive, then the one for the mode is
     * returned. In endless the high score is loaded from GlobalStorage when the cached value is
     * negative, with 0 if nothing is stored.
     */
    public static int getTOTAL_MODE_WISE_LEVEL_COLLECTED_HEART() {
        if (getInstance().levelGenerator.isInLevelMode()) {
            if (Constant.TOTAL_EASY_LEVEL_COLLECTED_STAR <= 0) {
                // Get high score each Mode
                Constant.TOTAL_EASY_LEVEL_COLLECTED_STAR = 0;
                Constant.TOTAL_MEDIUM_LEVEL_COLLECTED_STAR = 0;
                Constant.TOTAL_HARD_LEVEL_COLLECTED_STAR = 0;
                for (int i = 0; i < Constant.STAR_LEVEL_EASY.length; i++) {
                    Constant.TOTAL_EASY_LEVEL_COLLECTED_STAR += Constant.STAR_COLLECTED_EACH_LEVEL_EASY[i];
                    Constant.TOTAL_MEDIUM_LEVEL_COLLECTED_STAR += Constant.STAR_COLLECTED_EACH_LEVEL_MEDIUM[i];
                    Constant.TOTAL_HARD_LEVEL_COLLECTED_STAR += Constant.STAR_COLLECTED_EACH_LEVEL_HARD[i];
                }
            }
            if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
                return Constant.TOTAL_EASY_LEVEL_COLLECTED_STAR;

            }

            else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {

                return Constant.TOTAL_MEDIUM_LEVEL_COLLECTED_STAR;
            } else {
                return Constant.TOTAL_HARD_LEVEL_COLLECTED_STAR;
            }

        } else {
            if (Constant.HIGH_SCORE_CONTINUE_MODE_COLLECTED_STAR < 0) { // Get high score of Continue mode
                if (GlobalStorage.getInstance().getValue("HIGH_SCORE_CONTINUE_MODE_COLLECTED_STAR") != null) {
                    Constant.HIGH_SCORE_CONTINUE_MODE_COLLECTED_STAR = (Integer) GlobalStorage.getInstance()
                            .getValue("HIGH_SCORE_CONTINUE_MODE_COLLECTED_STAR");
                } else {
                    Constant.HIGH_SCORE_CONTINUE_MODE_COLLECTED_STAR = 0;
                }
            }
            return Constant.HIGH_SCORE_CONTINUE_MODE_COLLECTED_STAR;

        }

    }

    /**
     * Best count stored for one level of the current mode. On the first call, when the easy array
     * is empty, it allocates the three arrays and fills them from the stored record in easy,
     * medium, hard order, adding up the mode totals; with no record it writes one of zeros. level
     * must be a valid index into the mode's array.
     */
    public static int get_EACH_LEVEL_COLLECTED_STAR(int level) {

        if (Constant.STAR_COLLECTED_EACH_LEVEL_EASY.length <= 0) {
            Constant.TOTAL_EASY_LEVEL_COLLECTED_STAR = 0;
            Constant.TOTAL_MEDIUM_LEVEL_COLLECTED_STAR = 0;
            Constant.TOTAL_HARD_LEVEL_COLLECTED_STAR = 0;
            Constant.STAR_COLLECTED_EACH_LEVEL_EASY = new int[Constant.STAR_LEVEL_EASY.length];
            Constant.STAR_COLLECTED_EACH_LEVEL_MEDIUM = new int[Constant.STAR_LEVEL_MEDIUM.length];
            Constant.STAR_COLLECTED_EACH_LEVEL_HARD = new int[Constant.STAR_LEVEL_HARD.length];

            ByteArrayInputStream is = null;
            byte recordData[] = Util.getRmsData(RMS_EachLevelCollectedStar);
            // No record yet: zeros are written so later reads find one.
            if (recordData == null) {
                for (int i = 0; i < Constant.STAR_LEVEL_EASY.length; i++) {
                    Constant.STAR_COLLECTED_EACH_LEVEL_EASY[i] = 0;
                    Constant.STAR_COLLECTED_EACH_LEVEL_MEDIUM[i] = 0;
                    Constant.STAR_COLLECTED_EACH_LEVEL_HARD[i] = 0;
                }
                updateEachLevelCollectedStarRecord();
            } else {
                try {
                    is = new ByteArrayInputStream(recordData);
                    for (int i = 0; i < Constant.STAR_LEVEL_EASY.length; i++) {
                        // Values must be read in the same order updateEachLevelCollectedStarRecord
                        // writes them.
                        Constant.STAR_COLLECTED_EACH_LEVEL_EASY[i] = (Integer) (Serilize.deserialize(is, null));
                        Constant.TOTAL_EASY_LEVEL_COLLECTED_STAR += Constant.STAR_COLLECTED_EACH_LEVEL_EASY[i];

                    }
                    for (int i = 0; i < Constant.STAR_LEVEL_MEDIUM.length; i++) {
                        Constant.STAR_COLLECTED_EACH_LEVEL_MEDIUM[i] = (Integer) (Serilize.deserialize(is, null));
                        Constant.TOTAL_MEDIUM_LEVEL_COLLECTED_STAR += Constant.STAR_COLLECTED_EACH_LEVEL_MEDIUM[i];
                    }

                    for (int i = 0; i < Constant.STAR_LEVEL_HARD.length; i++) {
                        Constant.STAR_COLLECTED_EACH_LEVEL_HARD[i] = (Integer) (Serilize.deserialize(is, null));
                        Constant.TOTAL_HARD_LEVEL_COLLECTED_STAR += Constant.STAR_COLLECTED_EACH_LEVEL_HARD[i];
                    }
                    is.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
        if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {

            return Constant.STAR_COLLECTED_EACH_LEVEL_EASY[level];
        }

        else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {
            return Constant.STAR_COLLECTED_EACH_LEVEL_MEDIUM[level];

        }

        else {
            return Constant.STAR_COLLECTED_EACH_LEVEL_HARD[level];
        }

    }

    /**
     * Stores a run's count only if it beats the saved one. In level mode the mode total rises by
     * the difference (saved 5 and new 8 add 3), and the array and record are updated; reaching the
     * full total logs an event, and passing 90 percent opens the kitty menu (a total of 300 needs
     * more than 270). In endless the high score is replaced and put in GlobalStorage.
     */
    public static void set_EACH_LEVEL_COLLECTED_STAR(int level, int STAR) {

        if (getInstance().levelGenerator.isInLevelMode()) {
            if ((get_EACH_LEVEL_COLLECTED_STAR(level) < STAR)) {
                if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
                    // The difference is taken before the array is overwritten on the next line;
                    // swapping the two would add zero.
                    Constant.TOTAL_EASY_LEVEL_COLLECTED_STAR += (STAR - get_EACH_LEVEL_COLLECTED_STAR(level));
                    Constant.STAR_COLLECTED_EACH_LEVEL_EASY[level] = STAR;
                    if (Constant.TOTAL_EASY_LEVEL_COLLECTED_STAR == TOTALE_HEART_IN_ALL_LEVELS) {
                        CustomAnalytics.KITTY_BAR_FULL(TempleParadiseDashCanvas.challangeMode);
                    }

                    if (Constant.TOTAL_EASY_LEVEL_COLLECTED_STAR > (TOTALE_HEART_IN_ALL_LEVELS * 0.9)) {
                        MenuWinKitty.setIsMenuWinKittyActive(true);

                    }

                }

                else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {
                    Constant.TOTAL_MEDIUM_LEVEL_COLLECTED_STAR += (STAR - get_EACH_LEVEL_COLLECTED_STAR(level));
                    Constant.STAR_COLLECTED_EACH_LEVEL_MEDIUM[level] = STAR;

                    if (Constant.TOTAL_MEDIUM_LEVEL_COLLECTED_STAR == TOTALE_HEART_IN_ALL_LEVELS) {
                        CustomAnalytics.KITTY_BAR_FULL(TempleParadiseDashCanvas.challangeMode);
                    }
                    if (Constant.TOTAL_MEDIUM_LEVEL_COLLECTED_STAR > (TOTALE_HEART_IN_ALL_LEVELS * 0.9)) {
                        MenuWinKitty.setIsMenuWinKittyActive(true);

                    }

                } else {
                    Constant.TOTAL_HARD_LEVEL_COLLECTED_STAR += (STAR - get_EACH_LEVEL_COLLECTED_STAR(level));
                    Constant.STAR_COLLECTED_EACH_LEVEL_HARD[level] = STAR;

                    if (Constant.TOTAL_HARD_LEVEL_COLLECTED_STAR == TOTALE_HEART_IN_ALL_LEVELS) {
                        CustomAnalytics.KITTY_BAR_FULL(TempleParadiseDashCanvas.challangeMode);
                    }
                    if (Constant.TOTAL_HARD_LEVEL_COLLECTED_STAR > (TOTALE_HEART_IN_ALL_LEVELS * 0.9)) {
                        MenuWinKitty.setIsMenuWinKittyActive(true);

                    }
                }
                updateEachLevelCollectedStarRecord();

            }

        } else {
            if (getTOTAL_MODE_WISE_LEVEL_COLLECTED_HEART() < STAR) {
                Constant.HIGH_SCORE_CONTINUE_MODE_COLLECTED_STAR = STAR;
                GlobalStorage.getInstance().addValue("HIGH_SCORE_CONTINUE_MODE_COLLECTED_STAR",
                        Constant.HIGH_SCORE_CONTINUE_MODE_COLLECTED_STAR);

            }
        }

    }

    /**
     * Writes all per-level counts as serialized Integers, easy then medium then hard, into one
     * record; the loader reads them back in that order.
     */
    public static void updateEachLevelCollectedStarRecord() {
        try {

            ByteArrayOutputStream os = new ByteArrayOutputStream();

            for (int i = 0; i < Constant.STAR_COLLECTED_EACH_LEVEL_EASY.length; i++)
                Serilize.serialize(new Integer(Constant.STAR_COLLECTED_EACH_LEVEL_EASY[i]), os);

            for (int i = 0; i < Constant.STAR_COLLECTED_EACH_LEVEL_MEDIUM.length; i++) {
                Serilize.serialize(new Integer(Constant.STAR_COLLECTED_EACH_LEVEL_MEDIUM[i]), os);
            }

            for (int i = 0; i < Constant.STAR_COLLECTED_EACH_LEVEL_HARD.length; i++) {
                Serilize.serialize(new Integer(Constant.STAR_COLLECTED_EACH_LEVEL_HARD[i]), os);

            }
            os.flush();
            Util.updateRecord(RMS_EachLevelCollectedStar, os.toByteArray());
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws the opaque white HUD box behind the counter, computing the icon centre first if
     * needed: HERO_POS 10, an icon 30 wide and a box 40 high give x 25 and y 25.
     */
    private void paintWhiteStripBehindHeart(Canvas g, Paint p) {
        p.setColor(0xFFFFFFFF);
        Constant.SMALLFONT.setColor(71);
        if (xHeart == 0) {
            xHeart = (Constant.HERO_POS + (Constant.HERO_POS + Constant.IMG_CURRENCY_SMALL.getWidth())) >> 1;
            yHeart = Constant.HERO_POS + ((hud_coinHeight >> 1) - (Constant.HERO_POS >> 1));
        }

        GraphicsUtil
                .fillRoundRect(Constant.HERO_POS, Constant.HERO_POS, hud_coinWidth, hud_coinHeight, g, p);
    }

    /**
     * Draws the level number, or the endless high score when it is above zero, at the top centre;
     * on the win screen it stops there. Otherwise it draws a translucent box over the white one,
     * the mode's currency frame at the icon centre and the collected count beside it.
     */
    private void paintStatusBar(Canvas graphics, Paint paint) {
        if (levelGenerator.isInLevelMode()) {
            Constant.SMALLFONT.setColor(71);
            Constant.SMALLFONT.drawString(graphics, "Level " + (levelGenerator.getCurrentLevel() + 1),
                    (Constant.SCREEN_WIDTH >> 1), Constant.HERO_POS, 20, paint);

        } else {
            Constant.SMALLFONT.setColor(60);
            if (Constant.HIGH_SCORE_CONTINUE_MODE_COLLECTED_STAR > 0) {

                Constant.SMALLFONT.drawString(graphics, "Last High Score : "
                        + Constant.HIGH_SCORE_CONTINUE_MODE_COLLECTED_STAR,
                        (Constant.SCREEN_WIDTH >> 1), (Constant.HERO_POS << 1), 20,
                        paint);
            }

        }

        if (getInGameStatus() == Constant.STATE_GAME_WON) {
            return;

        }

        // Masking with all ones leaves 0x33FFFFFF, which is white at low alpha.
        paint.setColor(0x33FFFFFF & 0xFFFFFFFF);

        if (xHeart == 0) {
            xHeart = (Constant.HERO_POS + (Constant.HERO_POS + Constant.IMG_CURRENCY_SMALL.getWidth())) >> 1;
            yHeart = Constant.HERO_POS + ((hud_coinHeight >> 1) - (Constant.HERO_POS >> 1));
        }

        GraphicsUtil
                .fillRoundRect(Constant.HERO_POS, Constant.HERO_POS, hud_coinWidth, hud_coinHeight, graphics, paint);

        paint.setColor(0xFFFFFFFF);
        if (levelGenerator.isInLevelMode()) {
            if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
                Constant.effectsTantra.DrawFrame(graphics, 0, xHeart, yHeart, 0, paint);
            } else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {
                Constant.gtCoins.DrawFrame(graphics, 0, xHeart, yHeart, 0, paint);

            } else {
                Constant.gtGems.DrawFrame(graphics, 0, xHeart, yHeart, 0, paint);
            }
        } else {
            Constant.gtJelly.DrawFrame(graphics, 0, xHeart, yHeart, 0, paint);

        }

        Constant.SMALLFONT.setColor(71);

        Constant.SMALLFONT.drawString(graphics, "x " + (currentLevelCollectedHeart),
                Constant.HERO_POS + (Constant.HERO_POS + Constant.IMG_CURRENCY_SMALL.getWidth()),
                Constant.HERO_POS + (hud_coinHeight >> 1), 257,
                paint);

    }

    /**
     * Clears the checkpoint and revive flag before entering game over, so no checkpoint remains
     * for a revive.
     */
    public void setGameOver() {
        TempleParadiseDashEngine.setCheckPointShape(null);
        setRevive(false);
        setInGameStatus(Constant.STATE_GAME_OVER);

    }

    /**
     * Level mode ends on the fail screen; endless has no failure and shows the score screen as a
     * win.
     */
    public void checkGameOverSate() {
        if (getInstance().levelGenerator.isInLevelMode()) {
            getInstance().setGameOver();
        } else {
            getInstance().setInGameStatus(Constant.STATE_GAME_WON);
        }

    }

    /**
     * Logs the revive, sets the revive flag and reloads; init() step 7 then restores the
     * checkpoint count before step 10 clears the flag.
     */
    public void setReviveState() {

        CustomAnalytics
                .GAME_REVIVE("" + getInstance().levelGenerator.getCurrentLevel(), TempleParadiseDashCanvas.challangeMode);
        setRevive(true);
        setInGameStatus(Constant.STATE_INGAME_LOADING);
    }

    public static int getCurrentLevelCollectedHeart() {
        return currentLevelCollectedHeart;
    }

    public static AddedShape getCheckPointShape() {
        return checkPointShape;
    }

    public static void setCheckPointShape(AddedShape checkPointShape) {
        TempleParadiseDashEngine.checkPointShape = checkPointShape;
    }

    public GTantra getPikeAnimTantra() {
        return PikeAnimTantra;
    }

    public GTantra getCheckPointTantra() {
        return checkPOintTantra;
    }

    /**
     * Minimum speed for the mode: a rewarded slow-down gives hard the medium speed and medium the
     * easy speed, and endless has its own value.
     */
    public int getMinGameSpeed() {
        int minSpeed = 0;
        if (levelGenerator.isInLevelMode()) {
            if (isHardLevelSlow && TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_HARD) {

                minSpeed = Constant.LEVEL_MEDIUM_MIN_GAME_SPEED;
                return minSpeed;
            }
            if (isMediumLevelSlow && TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {

                minSpeed = Constant.LEVEL_EASY_MIN_GAME_SPEED;
                return minSpeed;
            }

            if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
                minSpeed = Constant.LEVEL_EASY_MIN_GAME_SPEED;

            } else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {
                minSpeed = Constant.LEVEL_MEDIUM_MIN_GAME_SPEED;

            } else {
                minSpeed = Constant.LEVEL_HARD_MIN_GAME_SPEED;

            }

        } else {
            minSpeed = Constant.LEVEL_ENDLESS_MIN_GAME_SPEED;
        }
        return minSpeed;

    }

    /**
     * Maximum speed, with the same slow-down mapping as getMinGameSpeed.
     */
    public int getMaxGameSpeed() {
        int maxSpeed = 0;
        if (levelGenerator.isInLevelMode()) {

            if (isHardLevelSlow && TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_HARD) {

                maxSpeed = Constant.LEVEL_MEDIUM_MAX_GAME_SPEED;
                return maxSpeed;
            }
            if (isMediumLevelSlow && TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {

                maxSpeed = Constant.LEVEL_EASY_MAX_GAME_SPEED;
                return maxSpeed;
            }

            if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
                maxSpeed = Constant.LEVEL_EASY_MAX_GAME_SPEED;

            } else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {
                maxSpeed = Constant.LEVEL_MEDIUM_MAX_GAME_SPEED;

            } else {
                maxSpeed = Constant.LEVEL_HARD_MAX_GAME_SPEED;

            }
        } else {
            maxSpeed = Constant.LEVEL_ENDLESS_MAX_GAME_SPEED;

        }

        return maxSpeed;

    }

    /**
     * Label and 1-based level number, set when init() step 9 loads level data.
     */
    public static String currentMode = "Pro";
    public static int currentGameLevel = 1;

    /**
     * Scales a per-frame distance for the measured frame rate when optimization is on: distance *
     * 22 / fps, with fps capped at 60. For example 10 at 44 FPS gives 5 and at 60 FPS gives 3. The
     * original is kept when a nonzero distance would round to 0 or when fps is 0 or less.
     */
    public static int getOptimizedValue(int distance) {
        if (GameThread.enableOptimization) {
            float currentFPS = GameThread.recordedFPS;
            if (currentFPS > 60) {
                currentFPS = 60;
            }
            int modifiedDistance = (int) (distance * 22.0f / currentFPS);
            if (((distance == 0) || (modifiedDistance != 0)) && !(currentFPS <= 0)) {
                distance = modifiedDistance;
            }

        }
        return distance;
    }

    /**
     * Random encouragement line for the fail screen; any value outside 0 to 3 gives the last line.
     */
    public static String getStrGameOver() {
        switch (Util.getRandomNumber(0, 5)) {
        case 0:
            return "Keep trying. Don't give up.";

        case 1:
            return "Im sure you can do it.";

        case 2:
            return "Keep going.";

        case 3:
            return "You have reached pretty far.";
        }

        return "You are improving keep playing.";
    }

    /**
     * Takes no action here; the level end is handled in shapeEnteredInScreen and update().
     */
    @Override
    public void levelOver() {
    }
}
