/*
 * Runs the player character of a side-scrolling runner as one shared instance: it places the hero
 * at a start or checkpoint shape, moves it each frame through running, jumping, landing and
 * falling states, and draws the matching sprite animation relative to the camera. The expected
 * order is getHeroInstance, then load, which builds the animations, then init, which resets the
 * run and finds the platform under the hero. After that, each frame calls update, the collision
 * checks, and paint. Collision boxes are read from the current sprite frame and turned into world
 * positions so BoxUtil can test them against level shapes. Several static flags, such as
 * heroState, herofall and heroCoolideToPlatform, are shared with the engine. A tap or an upward
 * swipe starts a jump.
 */
package com.garlevel.templeparadiserun;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.camera.Camera;
import com.garlevel.camera.CameraLockable;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.ImageShape;
import com.garlevel.runner.model.ShapeGroup;
import com.garlevel.templeparadiserun.helper.SoundManager;
import com.garlevel.util.BoxUtil;
import com.garlevel.util.Util;
import com.garlevel.videoads.RewardedVideoAd;

/**
 * Implements CameraLockable so the camera can lock onto the hero and follow the position and size
 * reported by getX, getY, getWidth and getHeight.
 */
public class Hero implements CameraLockable {

	/**
	 * Sprite data for the hero. Every hero GAnim is built on it, and it supplies frame bounds and
	 * the numbered collision rectangles of each frame.
	 */
	public GTantra heroTantra;

	/**
	 * Width and height of the current frame's bounds, set by setCollisonDimentions. They are also
	 * reported to the camera as the hero's size.
	 */
	private int collisionWidth;
	private int collisionHeight;

	/**
	 * Hero position in world coordinates. Drawing subtracts the camera offset to get screen
	 * coordinates.
	 */
	private int heroX;
	private int heroY;

	public static boolean onTop;

	/**
	 * Set when the hero is knocked while airborne. In the FALL_DOWN state it keeps the hero moving
	 * until it lands back on the platform or drops past ColidY.
	 */
	public static boolean herofall = false;

	/**
	 * Set once a side or top hit has caused the fall. It selects the down animation with a poof
	 * instead of the plain drop, and it selects the FALL_DOWN movement branch in update.
	 */
	public static boolean heroCoolideToPlatform = false;

	/**
	 * A pending death request. update only turns it into FALL_DOWN while the hero is running or
	 * landing, so it waits through a jump.
	 */
	public static boolean heorLifeIsOver = false;

	/**
	 * State held before the last setHeroState call; init sets it to -1.
	 */
	private static int heroPrevState = -1;

	/**
	 * Five body boxes taken from the current frame. update adds heroX and heroY to entries 0 and 1
	 * of each box, turning the frame offsets into world coordinates.
	 */
	public int[][] collideRect;
	
	/**
	 * One box taken from collision index 0 of the current frame. init sets its first two entries
	 * to -1 until update fills them.
	 */
	public int[][] collideRectForJump; 

	/**
	 * Current state, one of the Constant.STATE_HERO_* values. It is static, so other classes read
	 * it through getHeroState.
	 */
	private static int heroState;

	private static Hero heroInstance;

	/**
	 * Apex Y of the current jump; smaller Y is higher on screen. While rising, the hero moves
	 * toward this value and is clamped to it.
	 */
	public static int jumpMinY;

	/**
	 * Counts paints made in the JUMP_END state. update moves on to running only when this is 1, so
	 * the landing frame is drawn before the state changes.
	 */
	private static int downFrameDrawnCount;

	public static AddedShape collidetOnTopRight;

	/**
	 * False while the hero rises and true once the apex is reached and the hero descends.
	 */
	private boolean isOnhalf = false;

	/**
	 * Depth threshold for a fall, set on entering FALL_DOWN. Once the hero sinks more than
	 * HERO_HEIGHT below it, the loss or revive outcome is decided.
	 */
	private static int ColidY;

	private boolean isFromChekPoint = false;

	private boolean isInAir = false;

	private boolean collideToRect;

	/**
	 * Receives collision index 1 of the current frame. paint and update refresh it alongside the
	 * body boxes.
	 */
	public int[] pathceCollision = new int[4];

	/**
	 * Guard that makes load build the animations only once. init clears it, so the next load call
	 * rebuilds them.
	 */
	private static boolean loadObj = false;

	/**
	 * Y of the platform found by init, plus HERO_POS. A knocked hero snaps here when it lands
	 * again.
	 */
	private int currentPlatFormY;
	/**
	 * False while the hero walks in from the screen edge. Camera following and collision checks
	 * start only after it becomes true.
	 */
	private boolean isHeroEnter = false;

	public static boolean isHoneyLoaded = true;

	/**
	 * Animations 0 to 7 of heroTantra. Each action has a forward and a backward variant, chosen by
	 * TempleParadiseDashEngine.isReverse.
	 */
	private GAnim runAnimForward;
	private GAnim runAnimBackWord;
	private GAnim jumpAnimUPForword;
	private GAnim jumpAnimUPBackword;
	private GAnim jumpAnimDOWNForword;
	private GAnim jumpAnimDOWNBackword;
	private GAnim downAnimForwrd;
	private GAnim downAnimBackword;
	
	// collision
	private int collisionX;
	private int collisionY;

	/**
	 * Vertical swipe tracking: lastY is the press point, and diffY is positive when the finger has
	 * moved up.
	 */
	private int diffY;
	private int lastY;
	private int draggedY;

	/**
	 * Position of the chosen start shape. init uses it to find the platform the hero stands on.
	 */
	private int runnerLastX, runnermLastY;
	
	/**
	 * Anchor of the jump start effect, captured on its first draw. A Y value of 0 means the anchor
	 * has not been captured yet.
	 */
	int xJumpEffect;
	int yJumpEffect;
	
	
	/**
	 * Armed on each press and disarmed once a swipe triggers, so one swipe starts at most one
	 * jump.
	 */
	private boolean useGesture = false;
	
	/**
	 * Records a tap made while the hero is already descending from a jump.
	 */
	boolean shouldJump = false;
	boolean isPresses = false;
	
	
	/**
	 * animPoof is animation 8 of heroTantra; the three jump effects are animations 1 to 3 of
	 * Constant.effectJumpTantra.
	 */
	private GAnim animPoof;
	private GAnim animJumpEffectStart;
	private GAnim animJumpLandOnGround;
	private GAnim animJumpBigEffetTrail;
	/**
	 * Set by setHighestJump to show the big trail while jumping. Every setHeroState(JUMP) call
	 * clears it.
	 */
	boolean isHighJump = false;
	/**
	 * Set on entering JUMP_END and cleared by paint once the landing effect has finished.
	 */
	boolean isLandOnGround = false;

	public static int getHeroPrevState() {
		return heroPrevState;
	}

	public static void setHeroPrevState(int heroPrevState) {
		Hero.heroPrevState = heroPrevState;
	}

	/**
	 * Private, so the single instance is obtained through getHeroInstance. The platform Y starts
	 * at Constant.PLATFORM_POS until init finds the real platform.
	 */
	private Hero() {
		collideRect = new int[5][4];
		collideRectForJump= new int[1][4];
		
		heroTantra = new GTantra();
		collideToRect = false;
		currentPlatFormY = Constant.PLATFORM_POS;
		isHeroEnter = false;
	}

	/**
	 * Created on the first call and reused afterwards. A new run resets this object through init
	 * instead of creating a new one.
	 */
	public static Hero getHeroInstance() {
		if (heroInstance == null) {
			heroInstance = new Hero();
		}
		return heroInstance;
	}

	/**
	 * Must run before init, because init resets each of these animations. The loadObj guard keeps
	 * repeated calls from rebuilding them until init clears it.
	 */
	public void load() {
		if (!loadObj) {
			runAnimForward = new GAnim(heroTantra, 0);
			runAnimBackWord = new GAnim(heroTantra, 1);
			jumpAnimUPForword = new GAnim(heroTantra, 2);
			jumpAnimDOWNForword = new GAnim(heroTantra, 4);
			jumpAnimUPBackword = new GAnim(heroTantra, 3);
			jumpAnimDOWNBackword = new GAnim(heroTantra, 5);
			downAnimForwrd = new GAnim(heroTantra, 6);
			downAnimBackword = new GAnim(heroTantra, 7);
			animPoof = new GAnim(heroTantra, 8);
			
			animJumpEffectStart = new GAnim(Constant.effectJumpTantra, 1);
			animJumpLandOnGround = new GAnim(Constant.effectJumpTantra, 2);
			animJumpBigEffetTrail = new GAnim(Constant.effectJumpTantra, 3);
			xJumpEffect = 0; yJumpEffect = 0;
			
			loadObj = true;
		}
	}

	public void unload() {
		heroTantra.unload();
	}

	/**
	 * Resets all per-run state, locks the camera on the hero, places the hero at the level start
	 * or a checkpoint, finds the platform under it, primes the collision boxes and enters the
	 * running state. It needs the start shape and platforms among RunnerManager's on-screen
	 * objects.
	 */
	public void init() {
		shouldJump = false;
		setFreeFall(false);
		jumpMinY = 0;
		setOnhalf(false);
		setInAir(false);
		setCollideToRect(false);
		downFrameDrawnCount = 0;
		setHeroEnter(false);
		herofall = false;
		collidetOnTopRight = null;
		heroCoolideToPlatform = false;
		setHeroPrevState(-1);
		ColidY = 0;
		
		Constant.camera.setCamY(0);
		Constant.camera.camX = 0;
		Constant.camera.lockObject(this);
		onTop = false;
		setFreeFall(false);
		// Cleared so that the next load call creates fresh animation objects.
		loadObj = false;
		runAnimForward.reset();
		runAnimBackWord.reset();
		jumpAnimDOWNBackword.reset();
		jumpAnimDOWNForword.reset();
		jumpAnimUPBackword.reset();
		jumpAnimUPForword.reset();
		downAnimBackword.reset();
		downAnimForwrd.reset();
		animPoof.reset();
		
		animJumpLandOnGround.reset();
		animJumpEffectStart.reset();
		animJumpBigEffetTrail.reset();
		xJumpEffect = 0; yJumpEffect = 0;

		heorLifeIsOver = false;

		collisionX = 0;
		collisionY = 0;
		collisionHeight = 0 ;
		collisionWidth = 0;
		// The checkpoint id comes from the checkpoint shape's user data, parsed as an integer.
		// Outside level mode the checkpoint is discarded and revive is cleared, so the run
		// restarts from the level start.
		int checkPointObjId = 0;
		if (TempleParadiseDashEngine.getCheckPointShape() != null) {
			isFromChekPoint = true;
			AddedShape shape = TempleParadiseDashEngine.getCheckPointShape();
			checkPointObjId = Integer.valueOf(shape.getUserData());

			if (!TempleParadiseDashEngine.getInstance().levelGenerator.isInLevelMode()) {
				isFromChekPoint = false;
				TempleParadiseDashEngine.getInstance();
				TempleParadiseDashEngine.setCheckPointShape(null);
				TempleParadiseDashEngine.getInstance();
				TempleParadiseDashEngine.setRevive(false);
				checkPointObjId = 0;
			}

		} else {
			isFromChekPoint = false;
		}
		
		// Any exception, for example a user data string that is not numeric, prints a stack trace
		// and skips the rest of init.
		try {
			
		// start shape user data: first char is the run direction, the rest is the position
		for (int index = 0; index < RunnerManager.getManager()
				.getOnScreenObjects().size(); index++) {
			AddedShape addShape = (AddedShape) RunnerManager.getManager()
					.getOnScreenObjects().elementAt(index);
			System.out.println("=========== " + addShape.getShape().getId());
			// The && operators bind tighter than ||. Without a revive, the level start shape
			// matches. With a revive, a checkpoint start shape matches only when its user data
			// after the first character equals the checkpoint id.
			if (!TempleParadiseDashEngine.isRevive()
					&& addShape.getShape().getId() == Constant.LEVEL_START_POINT_ID ||
					TempleParadiseDashEngine.isRevive()
					&& addShape.getShape().getId() == Constant.CHECKPOINT_START_POINT_ID && !"".equals(addShape.getUserData()) && checkPointObjId == Integer.valueOf(addShape.getUserData().substring(1))) {
				int dir = Integer.valueOf(addShape.getUserData().charAt(0) + "");
				// Direction 0 runs forward: the hero enters from the left edge. A stored position
				// of exactly 1 puts the camera one game-speed step in. Otherwise the camera value
				// is 128 times the scaled position; for example, a scaled position of 300 gives
				// setCamX(38400).
				if (dir == 0) {
					setHeroX(0);
					if(Integer.valueOf(addShape.getUserData().substring(1)) == 1) {
						runnerLastX = 0;
						TempleParadiseDashEngine.setCamX(TempleParadiseDashEngine
								.getActualRunnerGameSpeed());
					} else {
						runnerLastX = Util.getScaleValue( Integer.valueOf(addShape.getUserData().substring(1)) , Constant.runnerYScale);
						TempleParadiseDashEngine.setCamX(runnerLastX * 128);
					}
					runnermLastY = addShape.getY();
					TempleParadiseDashEngine.isReverse = false;
					break;
				} else if (dir == 1) {
					// Direction 1 runs in reverse: the hero enters from the right edge, and the
					// camera is offset by one screen width so the start position lines up with the
					// right edge. Any other digit matches neither branch, and the search goes on.
					setHeroX(Constant.SCREEN_WIDTH);
					
					runnerLastX = Util.getScaleValue( Integer.valueOf(addShape.getUserData().substring(1)) , Constant.runnerYScale);
					
					TempleParadiseDashEngine.setCamX((runnerLastX - Constant.SCREEN_WIDTH) * 128);
					
					TempleParadiseDashEngine.isReverse = true;
					runnermLastY = addShape.getY();
					break;
				}
			}
		}
		
		// Looks for the first background ImageShape whose Y, plus the group's Y when it is inside
		// a ShapeGroup, lies within MAX_DISTANCE_IN_Y_CONSIDER of the start Y. In reverse, the
		// shape must also lie within MAX_DISTANCE_IN_X_CONSIDER in X, and grouped shapes need an
		// exact Y match. If isHeroYSet is already true on entry, nothing matches and HERO_Y_POS
		// stays 0.
		Constant.HERO_Y_POS = 0;
		currentPlatFormY = -1;
		for (int index = 0; index < RunnerManager.getManager()
				.getOnScreenObjects().size(); index++) {
			AddedShape shape = (AddedShape) RunnerManager.getManager()
					.getOnScreenObjects().elementAt(index);
			if (shape.getShape() instanceof ShapeGroup) {
				for (int locCount = 0; locCount < ((ShapeGroup) shape
						.getShape()).getShapeGroup().size(); locCount++) {
					AddedShape addShape = (AddedShape) ((ShapeGroup) shape.getShape())
							.getShapeGroup().elementAt(locCount);
					if (!TempleParadiseDashEngine.isReverse) {
						if (addShape.getShape() instanceof ImageShape
								&& 
								RunnerManager.getManager().isShapeFromBg(addShape.getShape())
								&& Math.abs((addShape.getY() + shape.getY())
										- runnermLastY) < Constant.MAX_DISTANCE_IN_Y_CONSIDER && !TempleParadiseDashEngine.isHeroYSet) {
							Constant.HERO_Y_POS = addShape.getY() + shape.getY() + Constant.HERO_POS ;
							setCurrentPlatFormY(addShape.getY() + shape.getY() + Constant.HERO_POS);
							TempleParadiseDashEngine.isHeroYSet = true;
							break;
						}
					} else {
						if (addShape.getShape() instanceof ImageShape
								&& 
								RunnerManager.getManager().isShapeFromBg(addShape.getShape())
								&& Math.abs(runnerLastX - addShape.getX()) < Constant.MAX_DISTANCE_IN_X_CONSIDER
								&& Math.abs((addShape.getY() + shape.getY())
										-runnermLastY) < Constant.MAX_DISTANCE_IN_Y_CONSIDER && (addShape.getY()+shape.getY()) == runnermLastY  && !TempleParadiseDashEngine.isHeroYSet) {
							Constant.HERO_Y_POS = addShape.getY() + shape.getY() + Constant.HERO_POS ;
							setCurrentPlatFormY(addShape.getY() + shape.getY() + Constant.HERO_POS);
							TempleParadiseDashEngine.isHeroYSet = true;
							break;
						}

					}

				}
			} else {
				if (!TempleParadiseDashEngine.isReverse) {
					if (shape.getShape() instanceof ImageShape
							&& 
							RunnerManager.getManager().isShapeFromBg(shape.getShape())
							&& Math.abs(shape.getY()  - runnermLastY) < Constant.MAX_DISTANCE_IN_Y_CONSIDER && !TempleParadiseDashEngine.isHeroYSet) {
						Constant.HERO_Y_POS = shape.getY()  + Constant.HERO_POS ;
						setCurrentPlatFormY(shape.getY() + Constant.HERO_POS);
						TempleParadiseDashEngine.isHeroYSet = true;
						break;
					}
				} else {

					if (shape.getShape() instanceof ImageShape
							&& 
							RunnerManager.getManager().isShapeFromBg(shape.getShape())
							&& Math.abs(runnerLastX - shape.getX()) < Constant.MAX_DISTANCE_IN_X_CONSIDER
							&& Math.abs(shape.getY() - runnermLastY) < Constant.MAX_DISTANCE_IN_Y_CONSIDER && !TempleParadiseDashEngine.isHeroYSet) {
						Constant.HERO_Y_POS = shape.getY()  + Constant.HERO_POS ;
						setCurrentPlatFormY(shape.getY() + Constant.HERO_POS);
						TempleParadiseDashEngine.isHeroYSet = true;
						break;
					}

				}
			}
			// The break inside the group loop only leaves that loop, so this check ends the outer
			// search once the platform is found.
			if(TempleParadiseDashEngine.isHeroYSet) {
				break;
			}

		}
		// Box index i takes collision index i of the first run frame here. setCollsion later uses
		// a different mapping.
		for (int index = 0; index < collideRect.length; index++) {
			if (TempleParadiseDashEngine.isReverse) {
				heroTantra.getCollisionRect(
						runAnimBackWord.getCurrentFrame(),
						collideRect[index], index);
			} else {
				heroTantra.getCollisionRect(
						runAnimForward.getCurrentFrame(), collideRect[index],
						index);
			}
		}
		
		for (int index = 0; index < collideRectForJump.length; index++) {
			collideRectForJump[index][0] = -1;
			collideRectForJump[index][1] = -1;
		}
		setHeroY(Constant.HERO_Y_POS);
		// Places the camera so the hero sits three quarters of the way down the screen. For
		// example, with a screen height of 800, camY is heroY minus 600.
		Constant.camera.setCamY(getHeroY() - ((Constant.SCREEN_HEIGHT >> 1) + (Constant.SCREEN_HEIGHT >> 2)));
		// Must come before setCollisonRectInformation, which picks its frame from the current
		// state.
		setHeroState(Constant.STATE_HERO_RUNNIG);
		setCollisonRectInformation();
		
	} catch (Exception e) {
		e.printStackTrace();
	}

	}

	public static int getHeroState() {
		return heroState;
	}

	/**
	 * Stores the old state first, then resets what the new state needs. Setting the same state
	 * again, as setHighestJump does with JUMP, repeats these resets.
	 */
	public void setHeroState(int heroState) {

		setHeroPrevState(Hero.heroState);
		Hero.heroState = heroState;
		// Restarts the jump and effect animations so each jump begins on its first frame, and
		// clears isHighJump; setHighestJump sets it again after this call.
		if (heroState == Constant.STATE_HERO_JUMP) {
			jumpAnimDOWNBackword.reset();
			jumpAnimDOWNForword.reset();
			jumpAnimUPBackword.reset();
			jumpAnimUPForword.reset();
			
			animJumpEffectStart.reset();
			animJumpLandOnGround.reset();
			animJumpBigEffetTrail.reset();
			xJumpEffect = 0; yJumpEffect = 0;
			isHighJump = false;
		} else if (heroState == Constant.STATE_HERO_FALL_DOWN) {
			
			
			jumpAnimDOWNBackword.reset();
			jumpAnimDOWNForword.reset();
			downAnimBackword.reset();
			downAnimForwrd.reset();
			animPoof.reset();
			
			animJumpEffectStart.reset();
			animJumpLandOnGround.reset();
			animJumpBigEffetTrail.reset();
			xJumpEffect = 0; yJumpEffect = 0;
			
			// Stops the background music, drops to minimum speed and sets the fall threshold. For
			// example, with a screen height of 800 and a HERO_HEIGHT of 80, heroY 1000 gives
			// ColidY 1160, while any heroY below 800 gives 80.
			if (!SoundManager.getInstance().isMusicOff()) {
					SoundManager.getInstance().stopBGMusic();
			}
			TempleParadiseDashEngine.setGameSpeed(Constant.MIN_GAME_SPEED);
			if (getHeroInstance().getHeroY() < Constant.SCREEN_HEIGHT ) {
				ColidY = Constant.HERO_HEIGHT ;
			} else {
				ColidY = getHeroInstance().getHeroY() + (Constant.HERO_HEIGHT << 1);
			}
		} else if (heroState == Constant.STATE_HERO_RUNNIG) {
			onTop = false;
			getHeroInstance().runAnimForward.reset();
			getHeroInstance().runAnimBackWord.reset();
		} else if (heroState == Constant.STATE_HERO_JUMP_END) {
			// Loads the landing frame's boxes right away and starts the landing effect, which
			// paint shows.
			getHeroInstance().heroTantra.getCollisionRect(Constant.HERO_JUMP_FRAME, getHeroInstance().pathceCollision, 1);
			setCollsion(Constant.HERO_JUMP_FRAME);
			isLandOnGround = true;
			animJumpLandOnGround.reset();
		} else if (heroState == Constant.STATE_HERO_FALL_DOWN) {
			
			downAnimBackword.reset();
			downAnimForwrd.reset();
			animPoof.reset();
			if (Hero.heroState == Constant.STATE_HERO_FALL_DOWN
					&& ((getHeroPrevState() == Constant.STATE_HERO_JUMP && isFreeFall()) || getHeroPrevState() == Constant.STATE_HERO_JUMP)) {

				setHeroY(getHeroY());

			}
			TempleParadiseDashEngine.setGameSpeed(Constant.MIN_GAME_SPEED);

		}
		

	}

	/**
	 * Draws one fixed frame, converting world coordinates to screen coordinates by subtracting the
	 * camera offset.
	 */
	private void paintHeroFrame(Canvas canvas, int frm, int x_pos, int y_pos, Paint paint) {
		heroTantra.DrawFrame(canvas, frm, x_pos - Constant.camera.getCamX(),
				y_pos - Constant.camera.getCamY(), 0, paint);
	}
	private void paintHeroAnimation(Canvas canvas, GAnim anim, int x_pos, int y_pos,  boolean transForm, Paint p) {
		anim.render(canvas, x_pos - Constant.camera.getCamX(),
				y_pos - Constant.camera.getCamY() , 0, transForm, p);
	}
	/**
	 * Stops drawing the poof once its animation has finished, so it plays only once per fall.
	 */
	private void paintHeroAnimationPoof(Canvas canvas,  int x_pos, int y_pos,  boolean transForm, Paint p) {
		if(!animPoof.isAnimationOver()){
			animPoof.SpcialStaterender(canvas, x_pos - Constant.camera.getCamX(),
					y_pos - Constant.camera.getCamY() , 0,transForm,  p);
		}
	}
	/**
	 * The first draw stores the effect's screen Y and the engine's camera X. Later draws keep that
	 * Y and shift X by how far the engine camera has moved since then.
	 */
	private void paintHeroAnimJumpEffectAndTrail(Canvas canvas,  int x_pos, int y_pos,  Paint p) {
		if(!animJumpEffectStart.isAnimationOver()){
			if (yJumpEffect == 0) {
				yJumpEffect = y_pos- Constant.camera.getCamY();
				xJumpEffect = TempleParadiseDashEngine.getCamX();
			}
			animJumpEffectStart.SpcialStaterender(canvas, x_pos +	 (xJumpEffect- TempleParadiseDashEngine.getCamX()),
					yJumpEffect , 0,false,  p);
		}
		if (isHighJump) {
			if (TempleParadiseDashEngine.isReverse) {
				animJumpBigEffetTrail.SpcialStaterender(canvas, x_pos - Constant.camera.getCamX(),
						y_pos- Constant.camera.getCamY() , 1,true, p);
			} else {
				animJumpBigEffetTrail.SpcialStaterender(canvas, x_pos - Constant.camera.getCamX(),
						y_pos - Constant.camera.getCamY(), 0,true, p);
			}
		}
	}

	/**
	 * The camera follows the hero except while it falls, so the view holds still during a fall.
	 * paint also refreshes pathceCollision in the jump and fall states.
	 */
	public void paint(Canvas canvas, Paint paint) {
		if (getHeroState() != Constant.STATE_HERO_FALL_DOWN)
			Constant.camera.update(0);

		switch (getHeroState()) {

		case Constant.STATE_HERO_RUNNIG:
			if (TempleParadiseDashEngine.isReverse) {
				paintHeroAnimation(canvas, runAnimBackWord,
						getHeroX(), getHeroY(), true,paint);
			} else {
				paintHeroAnimation(canvas, runAnimForward,
						getHeroX(), getHeroY(), true,paint);
			}
			break;
		case Constant.STATE_HERO_JUMP_END:
			// Tells update that the landing frame has been drawn, which lets JUMP_END hand over to
			// running.
			downFrameDrawnCount++;
			
			if (TempleParadiseDashEngine.isReverse) {
				heroTantra.getCollisionRect(Constant.HERO_JUMP_FRAME_REVESE, pathceCollision, 1);
				setCollsion(Constant.HERO_JUMP_FRAME_REVESE);
				paintHeroFrame(canvas, Constant.HERO_JUMP_FRAME_REVESE, getHeroX(), getHeroY(), paint);
			} else {
				heroTantra.getCollisionRect(Constant.HERO_JUMP_FRAME, pathceCollision, 1);
				setCollsion(Constant.HERO_JUMP_FRAME);
				paintHeroFrame(canvas, Constant.HERO_JUMP_FRAME, getHeroX(), getHeroY(), paint);
			}
			// Plays the landing effect once, then clears the flag so it is not drawn again.
			if (isLandOnGround) {
				if (!animJumpLandOnGround.isAnimationOver()) {
					if (TempleParadiseDashEngine.isReverse) {
						animJumpLandOnGround.SpcialStaterender(canvas, getHeroX() - Constant.camera.getCamX(), getHeroY()- Constant.camera.getCamY() , 1,true, paint);
					} else {
						animJumpLandOnGround.SpcialStaterender(canvas, getHeroX() - Constant.camera.getCamX(), getHeroY()- Constant.camera.getCamY() , 0,true, paint);
					}
					if (animJumpLandOnGround.isAnimationOver()) {
						isLandOnGround = false;
					}
				}
			}
			break;
		case Constant.STATE_HERO_JUMP:
			paintHeroAnimJumpEffectAndTrail(canvas, getHeroX(), getHeroY() , paint);
			if (isOnhalf) {
				if (TempleParadiseDashEngine.isReverse) {
					heroTantra.getCollisionRect(jumpAnimDOWNBackword.getCurrentFrame(), pathceCollision, 1);
					paintHeroAnimation(canvas, jumpAnimDOWNBackword,
							getHeroX(), getHeroY(),false, paint);
				} else {
					heroTantra.getCollisionRect(jumpAnimDOWNForword.getCurrentFrame(), pathceCollision, 1);
					paintHeroAnimation(canvas, jumpAnimDOWNForword,
							getHeroX(), getHeroY(),false, paint);
				}
			} else {
				if (TempleParadiseDashEngine.isReverse) {
					heroTantra.getCollisionRect(jumpAnimUPBackword.getCurrentFrame(), pathceCollision, 1);
					paintHeroAnimation(canvas, jumpAnimUPBackword,
							getHeroX(), getHeroY(),false, paint);
				} else {
					heroTantra.getCollisionRect(jumpAnimUPForword.getCurrentFrame(), pathceCollision, 1);
					paintHeroAnimation(canvas, jumpAnimUPForword,
							getHeroX(), getHeroY(), false, paint);
				}
			}
			break;
		case Constant.STATE_HERO_FALL_DOWN:
			if (TempleParadiseDashEngine.isReverse) {
				// A hit against a platform shows the down animation with a poof; otherwise the
				// plain drop animation is shown.
				if(heroCoolideToPlatform ) {
					downAnimBackword.SpcialStaterender(canvas, getHeroX()- Constant.camera.getCamX(), getHeroY()- Constant.camera.getCamY() , 0,true, paint);
					paintHeroAnimationPoof(canvas, getHeroX(), getHeroY(), false, paint);
				} else {
					heroTantra.getCollisionRect(jumpAnimDOWNBackword.getCurrentFrame(), pathceCollision, 1);
					paintHeroAnimation(canvas, jumpAnimDOWNBackword,
							getHeroX(), getHeroY(),false, paint);
				}
			} else {
				if(heroCoolideToPlatform ) {
					downAnimForwrd.SpcialStaterender(canvas, getHeroX()- Constant.camera.getCamX(), getHeroY()- Constant.camera.getCamY() , 0,true, paint);
					paintHeroAnimationPoof(canvas, getHeroX(), getHeroY(), false, paint);
				} else {
					heroTantra.getCollisionRect(jumpAnimDOWNForword.getCurrentFrame(), pathceCollision, 1);
					paintHeroAnimation(canvas, jumpAnimDOWNForword,
							getHeroX(),	getHeroY(),false, paint);
				}
			}
			break;
		}
		// Skipped while the game is won, paused or restarting.
		if(TempleParadiseDashEngine.getInstance()
				.getInGameStatus() != Constant.STATE_GAME_WON && TempleParadiseDashEngine.getInstance()
				.getInGameStatus() != Constant.STATE_GAME_PAUSE && TempleParadiseDashEngine.getInstance()
				.getInGameStatus() != Constant.STATE_GAME_RESTART) {
			paintKeys(canvas, paint);
		}
	}

	public void paintKeys(Canvas canvas, Paint paint) {

	}

	/**
	 * Advances the hero by one frame. It moves the hero through the entry phase, applies any
	 * pending death, moves the hero according to its state, then rebuilds the collision boxes in
	 * world coordinates.
	 */
	public void update() {
		if (!isHeroEnter()) {
			// The hero walks in at game speed until it passes the entry X. For example, starting
			// at 0 with speed 10 and LEFT_HERO_X 100, entry completes when x reaches 110. Only
			// then do camera following and shape collision start.
			if (!TempleParadiseDashEngine.isReverse) {
				setHeroX(getHeroX() + TempleParadiseDashEngine.getGameSpeed());
				if (getHeroX() > TempleParadiseDashEngine.LEFT_HERO_X) {
					setHeroEnter(true);
					TempleParadiseDashEngine.isUpdateCamera = true;
					TempleParadiseDashEngine.isCollideToShape = true;
				}
			} else {
				setHeroX(getHeroX() - TempleParadiseDashEngine.getGameSpeed());
				if (getHeroX() <= TempleParadiseDashEngine.RIGHT_HERO_X) {
					setHeroEnter(true);
					TempleParadiseDashEngine.isUpdateCamera = true;
					TempleParadiseDashEngine.isCollideToShape = true;
				}
			}
			
			setCollisonRectInformation();
	}

		if (heorLifeIsOver ) {
			if (getHeroState() == Constant.STATE_HERO_RUNNIG	|| getHeroState() == Constant.STATE_HERO_JUMP_END) {
				System.out.println(" collsion heorLifeIsOver  ::: ");
				setHeroState(Constant.STATE_HERO_FALL_DOWN);
				heorLifeIsOver = false;
			}
		}
		
		switch (getHeroState()) {
		case Constant.STATE_HERO_JUMP:

			// In free fall the hero only descends. Landing on a jump object bounces it up; any
			// other ground sets it at HERO_Y_POS in JUMP_END.
			if (isFreeFall()) {
				setHeroY(getHeroY() + getHeroJumpSpeed());

				if (BoxUtil.isCollisionAtBottom(getCollisionX(), getHeroY(),
						this)) {

					// setHighestJump has already started the bounce. The apex that takes effect is
					// the one set here, two hero heights above the current Y.
					if (setHighestJump() != null) {
						setFreeFall(false);
						jumpMinY = getHeroY() - (Constant.HERO_HEIGHT << 1);
						setOnhalf(false);
						setHeroState(Constant.STATE_HERO_JUMP);
					} else {
						setHeroY(Constant.HERO_Y_POS);
						setOnhalf(false);
						setInAir(false);
						setFreeFall(false);
						setHeroState(Constant.STATE_HERO_JUMP_END);
					}

				}
			} else {

				// Normal jump: the hero rises by the jump speed and is clamped at the apex, then
				// descends. For example, going from 500 with speed 12 toward 420, 428 minus 12
				// would reach 416, so Y is set to 420 and descent begins.
				if (isOnhalf()) {
					setHeroY(getHeroY() + getHeroJumpSpeed());
				} else {
					if (getHeroY() - getHeroJumpSpeed() <= jumpMinY) {
						setOnhalf(true);
						setHeroY(jumpMinY);
					} else {
						setHeroY(getHeroY() - getHeroJumpSpeed());
					}

				}
				
				// Turns on vertical camera following once the hero has dropped two HERO_POS
				// lengths below its base Y.
				if (getHeroY() >= Constant.HERO_Y_POS + (Constant.HERO_POS << 1) && !Camera.isUpdateCamera()) {
					Camera.setUpdateCamera(true);
				}


				// Landing is checked only while descending, so a rising hero passes up through
				// shapes.
				if (isOnhalf() && BoxUtil.isCollisionAtBottom(getCollisionX(), getHeroY(), this)) {
					if (setHighestJump() != null) {
						setFreeFall(false);
						jumpMinY = getHeroY() - (Constant.HERO_HEIGHT << 1);
						setOnhalf(false);
						setHeroState(Constant.STATE_HERO_JUMP);
					} else {
						setHeroY(Constant.HERO_Y_POS);
						setOnhalf(false);
						setInAir(false);
						setFreeFall(false);
						if (TempleParadiseDashEngine.isUpdateCamera) {
							setHeroY(Constant.HERO_Y_POS);
						} else {
							setHeroY(Constant.HERO_Y_POS);
						}
						setHeroState(Constant.STATE_HERO_JUMP_END);
					}
				}
			}
			
			// Refreshes the jump box, the body boxes and pathceCollision from the frame now shown.
			if (!TempleParadiseDashEngine.isReverse) {
				if (isOnhalf) {
					heroTantra.getCollisionRect(
							jumpAnimDOWNForword.getCurrentFrame(),
							collideRectForJump[0], 0);
					heroTantra.getCollisionRect(
							jumpAnimDOWNForword.getCurrentFrame(), pathceCollision, 1);
					setCollsion(jumpAnimDOWNForword);
				} else {

					heroTantra.getCollisionRect(
							jumpAnimUPForword.getCurrentFrame(), collideRectForJump[0], 0);
					setCollsion(jumpAnimUPForword);
					
					heroTantra.getCollisionRect(
							jumpAnimUPForword.getCurrentFrame(), pathceCollision, 1);
				}

			} else {

				if (isOnhalf) {
					heroTantra.getCollisionRect(jumpAnimDOWNBackword.getCurrentFrame(), collideRectForJump[0], 0);
					setCollsion(jumpAnimDOWNBackword);
					
					heroTantra.getCollisionRect(
							jumpAnimDOWNBackword.getCurrentFrame(), pathceCollision, 1);
				} else {

					heroTantra.getCollisionRect(
							jumpAnimUPBackword.getCurrentFrame(), collideRectForJump[0], 0);
					setCollsion(jumpAnimUPBackword);
					heroTantra.getCollisionRect(
							jumpAnimUPBackword.getCurrentFrame(), pathceCollision, 1);
				}

			}

			break;
		case Constant.STATE_HERO_JUMP_END:
			// Waits until paint has drawn the landing frame once, then sets the hero on the base
			// Y, loads that frame's boxes and returns to running.
			if (downFrameDrawnCount == 1) {
				downFrameDrawnCount = 0;
				setHeroY(Constant.HERO_Y_POS);
				if (TempleParadiseDashEngine.isReverse) {
					heroTantra.getCollisionRect(Constant.HERO_JUMP_FRAME_REVESE, collideRectForJump[0], 0);
					setCollsion(Constant.HERO_JUMP_FRAME_REVESE);
					heroTantra.getCollisionRect(Constant.HERO_JUMP_FRAME_REVESE, pathceCollision, 1);
				} else {
					heroTantra.getCollisionRect(Constant.HERO_JUMP_FRAME, collideRectForJump[0], 0);
					setCollsion(Constant.HERO_JUMP_FRAME);
					heroTantra.getCollisionRect(Constant.HERO_JUMP_FRAME, pathceCollision, 1);
				}
				setHeroState(Constant.STATE_HERO_RUNNIG);
			}

			break;
		// Both the body boxes and the jump box follow the current run frame.
		case Constant.STATE_HERO_RUNNIG:
			if(TempleParadiseDashEngine.isReverse) {
				setCollsion(runAnimBackWord);
				for (int index = 0; index < collideRectForJump.length; index++) {
					Hero
							.getHeroInstance().heroTantra.getCollisionRect(
									runAnimBackWord.getCurrentFrame(),
									collideRectForJump[index], index);
				}
			} else {
				setCollsion(runAnimForward);
				for (int index = 0; index < collideRectForJump.length; index++) {
					Hero
							.getHeroInstance().heroTantra.getCollisionRect(
									runAnimForward.getCurrentFrame(),
									collideRectForJump[index], index);
				}
			}
			break;
			
		case Constant.STATE_HERO_FALL_DOWN:
			// A knocked hero that is still moving falls until it either lands back on its platform
			// or sinks more than HERO_HEIGHT below ColidY. In the second case, during play, it
			// goes to revive if a rewarded video is loaded and a checkpoint exists, and otherwise
			// counts a loss and checks for game over.
			if (heroCoolideToPlatform) {
				if (herofall) {
					if (isOnhalf()) {
						setHeroY(getHeroY() + getHeroJumpSpeed());
					} else {
						setHeroY(getHeroY() - getHeroJumpSpeed());
						if (getHeroY() <= jumpMinY) {
							setOnhalf(true);
						}
					}
					if (BoxUtil.isCollisionAtBottom(getCollisionX(), getHeroY(), this)) {
						setHeroY(Constant.HERO_Y_POS);
						setOnhalf(false);
						setHeroY(getCurrentPlatFormY());
						herofall = false;
						setInAir(false);
					}
					if (getHeroY() - Constant.HERO_HEIGHT > ColidY) {
						setOnhalf(false);
						herofall = false;
						if (TempleParadiseDashEngine.getInstance()
								.getInGameStatus() == Constant.STATE_GAME_PLAY) {
							if (RewardedVideoAd.getInstance()
									.isVideoAdLoaded()
									&& TempleParadiseDashEngine
											.getCheckPointShape() != null) {
								TempleParadiseDashEngine
										.getInstance()
										.setInGameStatus(Constant.STATE_GAME_REVIVE);
							} else {
								TempleParadiseDashCanvas.levelLossCounter++;
								TempleParadiseDashEngine
										.getInstance()
										.checkGameOverSate();
							}
							if (!SoundManager.getInstance()
									.isSoundOff()) {
								SoundManager
										.getInstance()
										.playSound(4);
							}
						}
					}
				} else {

					if (RewardedVideoAd.getInstance().isVideoAdLoaded()
							&& TempleParadiseDashEngine.getCheckPointShape() != null) {
						setHeroY(getCurrentPlatFormY());
						TempleParadiseDashEngine.getInstance().setInGameStatus(Constant.STATE_GAME_REVIVE);
					} else {
						setHeroY(getCurrentPlatFormY());
						TempleParadiseDashCanvas.levelLossCounter++;
						TempleParadiseDashEngine.getInstance()
								.checkGameOverSate();

					}
					if (!SoundManager.getInstance().isSoundOff()) {
						SoundManager.getInstance().playSound(4);
					}

				}
			} else {
				if (!TempleParadiseDashEngine.isReverse) {
					heroTantra.getCollisionRect(Constant.HERO_STAND_FRAME, pathceCollision, 1);
					setCollsion(Constant.HERO_STAND_FRAME);
					for (int index = 0; index < collideRectForJump.length; index++) {
						Hero
								.getHeroInstance().heroTantra.getCollisionRect(
										Constant.HERO_STAND_FRAME, collideRectForJump[index], index);
					}
				} else {
					heroTantra.getCollisionRect(Constant.HERO_STAND_FRAME_REVESE, pathceCollision, 1);
					setCollsion(Constant.HERO_STAND_FRAME_REVESE);
					for (int index = 0; index < collideRectForJump.length; index++) {
						Hero
								.getHeroInstance().heroTantra.getCollisionRect(
										Constant.HERO_STAND_FRAME_REVESE, collideRectForJump[index], index);
					}
				}

				setHeroY(getHeroY() + TempleParadiseDashEngine.getGameSpeed());
				if (getHeroY() > Constant.HERO_Y_POS + Constant.HERO_HEIGHT) {
					if (TempleParadiseDashEngine.getInstance()
							.getInGameStatus() == Constant.STATE_GAME_PLAY) {
						if (RewardedVideoAd.getInstance().isVideoAdLoaded()
								&& TempleParadiseDashEngine
										.getCheckPointShape() != null) {
							TempleParadiseDashEngine.getInstance()
									.setInGameStatus(Constant.STATE_GAME_REVIVE);
						} else {
							TempleParadiseDashCanvas.levelLossCounter++;
							TempleParadiseDashEngine.getInstance()
									.checkGameOverSate();
						}
						if (!SoundManager.getInstance().isSoundOff()) {
							SoundManager.getInstance().playSound(4);
						}
					}
				}
			}
			break;
		}
		
		// Recomputes the bounding box for the final state, then adds the hero position to the
		// frame offsets so BoxUtil tests world coordinates.
		setCollisonRectInformation();
		for (int index = 0; index < collideRect.length; index++) {
			collideRect[index][0] = heroX + collideRect[index][0];
			collideRect[index][1] = heroY + collideRect[index][1];
		}
		
		for (int index = 0; index < collideRectForJump.length; index++) {
			collideRectForJump[index][0] = heroX + collideRectForJump[index][0];
			collideRectForJump[index][1] = heroY + collideRectForJump[index][1];
		}
	}

	/**
	 * Collision index 1 is skipped here because it goes to pathceCollision; box slots 1 to 4 take
	 * indices 2 to 5.
	 */
	private void setCollsion(GAnim anim) {
		heroTantra.getCollisionRect(anim.getCurrentFrame(), collideRect[0], 0);
		heroTantra.getCollisionRect(anim.getCurrentFrame(), collideRect[1], 2);
		heroTantra.getCollisionRect(anim.getCurrentFrame(), collideRect[2], 3);
		heroTantra.getCollisionRect(anim.getCurrentFrame(), collideRect[3], 4);
		heroTantra.getCollisionRect(anim.getCurrentFrame(), collideRect[4], 5);		
	}
	
	/**
	 * Same mapping as the GAnim overload, but for a fixed frame id such as the landing or standing
	 * frame.
	 */
	private void setCollsion(int currentAnim) {
		heroTantra.getCollisionRect(currentAnim, collideRect[0], 0);
		heroTantra.getCollisionRect(currentAnim, collideRect[1], 2);
		heroTantra.getCollisionRect(currentAnim, collideRect[2], 3);
		heroTantra.getCollisionRect(currentAnim, collideRect[3], 4);
		heroTantra.getCollisionRect(currentAnim, collideRect[4], 5);		
	}
	
	
	/**
	 * Ends a jump or settles a landing when ground lies under a descending or landing hero. After
	 * entry, a grounded hero standing on a jump object is launched into a high jump.
	 */
	public void checkForBottomCollision() {
		if ((Hero.heroState == Constant.STATE_HERO_JUMP && isOnhalf())
				|| Hero.heroState == Constant.STATE_HERO_JUMP_END) {
			if (BoxUtil.isCollisionAtBottom(getCollisionX(), getHeroY(), this)) {
				setInAir(false);
				setFreeFall(false);
				if (TempleParadiseDashEngine.isUpdateCamera) {
					setHeroY(Constant.HERO_Y_POS);
				} else {
					setHeroY(Constant.HERO_Y_POS);
				}
				setHeroState(Constant.STATE_HERO_JUMP_END);
			}
		}

		if (isHeroEnter) {
			if (Hero.heroState == Constant.STATE_HERO_RUNNIG
					|| Hero.heroState == Constant.STATE_HERO_JUMP_END) {
				setHighestJump();
			}
		}
	}

	/**
	 * Handles the two fatal hits, against a side and against a top, once the hero has entered, the
	 * game is not over and it is not already falling. An airborne hero first gets setHeroFall so
	 * FALL_DOWN moves it. Then the state changes, which computes ColidY from the current Y, and
	 * the outcome is set to revive or to a loss.
	 */
	public void checkForOnterCollsion() {

		if (isHeroEnter
				&& TempleParadiseDashEngine.getInstance().getInGameStatus() != Constant.STATE_GAME_OVER
				&& getHeroState() != Constant.STATE_HERO_FALL_DOWN) {
			if (BoxUtil.isCollisionAtRight(getCollisionX(), getCollisionY(),
					this)) {
				if (getHeroState() != Constant.STATE_HERO_RUNNIG
						&& getHeroState() != Constant.STATE_HERO_JUMP_END) {
					setHeroFall();
				}
				setHeroState(Constant.STATE_HERO_FALL_DOWN);
				if (RewardedVideoAd.getInstance().isVideoAdLoaded()
						&& TempleParadiseDashEngine.getCheckPointShape() != null) {
					TempleParadiseDashEngine.getInstance().setInGameStatus(Constant.STATE_GAME_REVIVE);
				} else {

					TempleParadiseDashCanvas.levelLossCounter++;
					TempleParadiseDashEngine.getInstance()
							.checkGameOverSate();
				}
				if (!SoundManager.getInstance().isSoundOff()) {
					SoundManager.getInstance().playSound(4);
				}
				heroCoolideToPlatform = true;
			}
		}

		if (isHeroEnter
				&& TempleParadiseDashEngine.getInstance().getInGameStatus() != Constant.STATE_GAME_OVER
				&& getHeroState() != Constant.STATE_HERO_FALL_DOWN) {
			// Top hits are ignored during free fall.
			if (!isFreeFall()
					&& BoxUtil.isCollisionAtTop(getCollisionX(),
							getCollisionY(), this)) {
				if (getHeroState() != Constant.STATE_HERO_RUNNIG
						&& getHeroState() != Constant.STATE_HERO_JUMP_END) {
					setHeroFall();
					herofall = true;
				}
				setHeroState(Constant.STATE_HERO_FALL_DOWN);
				if (RewardedVideoAd.getInstance().isVideoAdLoaded()
						&& TempleParadiseDashEngine.getCheckPointShape() != null) {
					TempleParadiseDashEngine.getInstance().setInGameStatus(Constant.STATE_GAME_REVIVE);
				} else {
					TempleParadiseDashCanvas.levelLossCounter++;
					TempleParadiseDashEngine.getInstance()
							.checkGameOverSate();
				}
				if (!SoundManager.getInstance().isSoundOff()) {
					SoundManager.getInstance().playSound(4);
				}
				heroCoolideToPlatform = true;
			}
		}
	}

	/**
	 * A tap jumps when the hero is running or landing, records a tap made during descent, and arms
	 * swipe tracking from this Y.
	 */
	public void handlePointerPressed(int x, int y) {
		
		isPresses = true;
		
		switch (Hero.heroState) {
		case Constant.STATE_HERO_RUNNIG:
		case Constant.STATE_HERO_JUMP_END:
			heroJump();
			break;
			
		case Constant.STATE_HERO_JUMP :
			if (getHeroState() == Constant.STATE_HERO_JUMP && isOnhalf) {
				shouldJump = true;
			}
			break;
		default:
			break;
		}
		lastY = y;
		diffY = 0;
		draggedY = 0;
		useGesture = true;
	}
	
	/**
	 * For example, a press at 900 dragged to 820 gives diffY 80. That triggers a jump when 80 is
	 * at least GESTURE_DISTANCE and the hero is grounded, and either way it disarms the gesture
	 * until the next press.
	 */
	public void handlePointerDragged(int x, int y) {
		draggedY = y;
		diffY = lastY - draggedY;
		
		// an upward swipe long enough triggers a jump
		if (useGesture) {
			if(diffY > 0 && Math.abs(diffY) >= Constant.GESTURE_DISTANCE) {
				if (getHeroState() == Constant.STATE_HERO_RUNNIG || getHeroState() == Constant.STATE_HERO_JUMP_END) {
					heroJump();
				}
				
				useGesture = false;
				lastY = 0;
			}
		}
	}

	public int getHeroX() {
		return heroX;
	}

	public void setHeroX(int heroX) {
		this.heroX = heroX;
	}

	public int getHeroY() {
		return heroY;
	}

	public void setHeroY(int heroY) {
		this.heroY = heroY;
	}

	/**
	 * Returns the width of the current frame's bounds, not a fixed sprite size.
	 */
	public int getHeroWidth() {
		return collisionWidth;
	}

	public int getCollisionWidth() {
		return collisionWidth;
	}

	public void setCollisionWidth(int collisionWidth) {
		this.collisionWidth = collisionWidth;
	}

	public int getCollisionHeight() {
		return collisionHeight;
	}

	public int getCollisionX() {
		return collisionX;
	}

	public int getCollisionY() {
		return collisionY;
	}

	
	public int getHeroHeight() {
		return collisionHeight;
	}

	/**
	 * The box spans the current animation frame's bounds, offset by the hero position.
	 */
	private void setCollisonDimentions(GAnim anim){
		collisionY = getHeroY() + anim.getCurrentFrameMinimumY(); 
		setCollisionWidth(anim.getCurrentFrameWidth());
		collisionHeight = anim.getCurrentFrameHeight();
		collisionX = getHeroX() + anim.getCurrentFrameMinimumX();
	}
	
	private void setCollisonDimentions(int frame){
		setCollisionWidth(heroTantra.getFrameWidth(frame));
		collisionHeight = heroTantra.getFrameHeight(frame);
		collisionX = getHeroX() + heroTantra.getFrameMinimumX(frame);
		collisionY = getHeroY() + heroTantra.getFrameMinimumY(frame);
	}
	
	/**
	 * Picks the frame whose bounds match the current state; FALL_DOWN uses the standing frames.
	 */
	private void setCollisonRectInformation(){
		switch (Hero.heroState) {
		case Constant.STATE_HERO_JUMP:
			if(TempleParadiseDashEngine.isReverse){
				if (isOnhalf) {
					setCollisonDimentions(jumpAnimDOWNBackword);
				} else{
					setCollisonDimentions(jumpAnimUPBackword);
				}
			}else{
				if (isOnhalf) {
					setCollisonDimentions(jumpAnimDOWNForword);
				} else {
					setCollisonDimentions(jumpAnimUPForword);
				}
			}
			break;
		case Constant.STATE_HERO_JUMP_END:
			if(TempleParadiseDashEngine.isReverse){
				setCollisonDimentions(Constant.HERO_JUMP_FRAME_REVESE);
			}else{
				setCollisonDimentions(Constant.HERO_JUMP_FRAME);
			}
			break;
		case Constant.STATE_HERO_RUNNIG:
			if(TempleParadiseDashEngine.isReverse){
				setCollisonDimentions(runAnimBackWord);
			}else{
				setCollisonDimentions(runAnimForward);
			}
			break;
		case Constant.STATE_HERO_FALL_DOWN:
			if(TempleParadiseDashEngine.isReverse){
				setCollisonDimentions(Constant.HERO_STAND_FRAME_REVESE);
			}else{
				setCollisonDimentions(Constant.HERO_STAND_FRAME);
			}
			break;
		}
		
	}
	
	/**
	 * Plays the laughter on roughly half of jumps, since a random number mod 10 below 5 covers
	 * five of ten values. The apex is set one hero height above the current Y.
	 */
	private void heroJump() {
		if (Util.getRandomNumber(0, 1000)%10  < 5 ) {
			SoundManager.getInstance().playSoundLaughter();
		}
		SoundManager.getInstance().playSound(6);
		setFreeFall(false);
		jumpMinY = getHeroY() - Constant.HERO_HEIGHT;
		setOnhalf(false);
		setHeroState(Constant.STATE_HERO_JUMP);
		setInAir(true);
		downFrameDrawnCount = 0;
	}
	
	/**
	 * CameraLockable position and size, reported from the hero's current position and frame
	 * bounds.
	 */
	@Override
	public int getX() {
		return getHeroX();
	}

	@Override
	public int getY() {
		return getHeroY();
	}

	@Override
	public int getWidth() {
		return getHeroWidth();
	}

	@Override
	public int getHeight() {
		return getHeroHeight();
	}

	@Override
	public int getAllignment() {
		return 0;
	}

	@Override
	public int lockedObjectIsOf() {
		return Constant.OBJECT_IS_ON_HERO;
	}

	public boolean isHeroEnter() {
		return isHeroEnter;
	}

	public void setHeroEnter(boolean isHeroEnter) {
		this.isHeroEnter = isHeroEnter;
	}

	/**
	 * Uses the high jump speed while isRabbitSpeed is set; both values pass through the engine's
	 * getOptimizedValue.
	 */
	public int getHeroJumpSpeed() {
		if (TempleParadiseDashEngine.isRabbitSpeed ) {
			return TempleParadiseDashEngine.getInstance().getOptimizedValue(Constant.HERO_JUMP_SPEED_HIGH);
		}
		return TempleParadiseDashEngine.getInstance().getOptimizedValue(Constant.HERO_JUMP_SPEED);
	}

	public boolean isOnhalf() {
		return isOnhalf;
	}

	public void setOnhalf(boolean isOnhalf) {
		this.isOnhalf = isOnhalf;
	}

	/**
	 * Starts a jump that is already descending with free fall on, so update takes the free-fall
	 * branch until ground is hit.
	 */
	public void setFreeFalJump() {
		setFreeFall(true);
		setInAir(true);
		jumpMinY = getHeroY() + Constant.HERO_HEIGHT;
		isOnhalf = true;
		downFrameDrawnCount = 0;
		setHeroState(Constant.STATE_HERO_JUMP);

	}
	
	/**
	 * Marks the hero as descending with herofall set, so the FALL_DOWN update moves it down each
	 * frame until it lands or drops past ColidY.
	 */
	public void setHeroFall() {
		isOnhalf = true;
		herofall = true;
		downFrameDrawnCount = 0;
		jumpMinY = getHeroY() + Constant.HERO_HEIGHT;

	}

	public boolean isCollideToRect() {
		return collideToRect;
	}

	public void setCollideToRect(boolean collideToRect) {
		this.collideToRect = collideToRect;
	}
	
	private boolean freeFall = false;

	/**
	 * Platform height recorded by init; the fall logic snaps the hero back to it.
	 */
	public int getCurrentPlatFormY() {
		return currentPlatFormY;
	}

	public void setCurrentPlatFormY(int currentPlatFormY) {
		this.currentPlatFormY = currentPlatFormY;
	}
	
	/**
	 * Asks BoxUtil for a jump object under the hero. If one is found, it starts a high jump with
	 * the apex two and a quarter hero heights up; for example, with a height of 80 that is 180
	 * above. A null return means an ordinary landing to callers.
	 */
	private  AddedShape setHighestJump() {
		AddedShape shape = BoxUtil.isCollisionAtBottomWithJumpObj(getCollisionX(), getHeroY(), this);
		if (shape != null) {
			setFreeFall(false);
			jumpMinY = getHeroY()
					- ((Constant.HERO_HEIGHT << 1) + (Constant.HERO_HEIGHT >> 2));
			setOnhalf(false);
			setHeroState(Constant.STATE_HERO_JUMP);
			isHighJump = true;
			SoundManager.getInstance().playSound(10);
			if (Constant.IS_HONEY_CHAR) {
				SoundManager.getInstance().playSound(39);
			} else {
				SoundManager.getInstance().playSound(40);
			}
		}
		return shape;
	}
	
	
	public boolean isFreeFall() {
		return freeFall;
	}

	public void setFreeFall(boolean freeFall) {
		this.freeFall = freeFall;
	}

	public boolean isInAir() {
		return isInAir;
	}

	public void setInAir(boolean isInAir) {
		this.isInAir = isInAir;
	}
	
	public boolean isFromCheckPoint() {
		return isFromChekPoint;
	}

	/**
	 * Edges count as inside. For example, with a rect at 10,10 of size 20 by 20, the point 30,30
	 * is inside and 31,30 is outside.
	 */
	public static boolean isInRect(int rectX, int rectY, int rectWidth,
			int rectHeight, int pointX, int pointY) {
		return (pointX >= rectX && pointX <= rectX + rectWidth)
				&& (pointY >= rectY && pointY <= rectY + rectHeight) ? true
																				: false;

	}
	
	
	
}
