/*
 * Loads level layouts from a binary stream, keeps the shapes placed in the world, and drives their
 * per-frame update, screen-entry and exit notices, collision checks and paint order. loadLevel and
 * loadQuickPlayLevel read a table of shape templates, then per-level byte sizes, then level bytes,
 * from which readShapeAllShapes deserializes every placed record and hands it to
 * insertObjectOnScreen; getSortedObjects then rebuilds sortedVector, the order paint draws in.
 * update and updateAr store the camera X first, so the screen tests that read getCurrentCamX see
 * the current frame. In quick play, running out of records sets a flag, and the next update starts
 * a new session shifted to the right edge of the last placed shape. The shape counters, the
 * nextShape cursor and levelData are shared by every reading method, so a level must be loaded
 * before updating.
 */
package com.garlevel.runner;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.customize.Customize;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.model.EmptyCustom;
import com.garlevel.runner.model.ImageShape;
import com.garlevel.runner.model.RectangleShape;
import com.garlevel.runner.model.Shape;
import com.garlevel.runner.model.ShapeGroup;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.Hero;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Vector;

public class RunnerManager {

	/**
	 * Single instance created lazily by getManager; it is not synchronized.
	 */
	private static RunnerManager manager;
	/**
	 * Shape templates read from the stream header; findShape searches them by id.
	 */
	private Vector shapeList = new Vector();
	/**
	 * Shapes placed in the world, in the order insertObjectOnScreen added them; updates, lookups
	 * and collision checks walk this list.
	 */
	private Vector onScreenObjects = new Vector();
	private Vector requestAddObject = new Vector();
	private Vector requestRemoveObject = new Vector();
	private RunnerListener listener;
	private int currentCamX;
	/**
	 * Number of placed-shape records in the current level data, read from its first two bytes.
	 */
	private int totalShapesAdded = 0;
	/**
	 * Records read so far; readShape and readShapeAllShapes stop once it reaches totalShapesAdded.
	 */
	private int shapesConsumed = 0;
	/**
	 * onScreenObjects in paint order, rebuilt by getSortedObjects after each load or session.
	 */
	private Vector sortedVector = new Vector();
	/**
	 * Raw byte array of every level in the quick-play file, indexed by level number.
	 */
	private Vector quickPlayData = new Vector();
	/**
	 * Added to the X of each record read, so a new quick-play session continues where the previous
	 * one ended; zero for normal levels.
	 */
	private int quickPlayShiftX;
	private boolean isInQuickPlay = false;
	/**
	 * Set by readShape when quick-play records run out; consumed by the next update or updateAr.
	 */
	private boolean startNewQuickPlaySession = false;
	/**
	 * Shape id that quick play skips in readShape and hides in readShapeAllShapes.
	 */
	private int endShapeId;
	/**
	 * Screen X of the most recent candidate tested by the lookup methods; their parameter of the
	 * same name is the threshold compared against it.
	 */
	int OnscreenShapePos;
	int oldX = 0;
	public static boolean horizontalMovement = true;

	public static RunnerManager getManager() {
		if (manager == null)
			manager = new RunnerManager();
		return manager;
	}

	public void addShapeDynamically(AddedShape shape) {
		requestAddObject.addElement(shape);
	}

	public void setListener(RunnerListener listener) {
		this.listener = listener;
	}

	public RunnerListener getListener() {
		return listener;
	}

	public int getCurrentCamX() {
		return currentCamX;
	}

	public Vector getOnScreenObjects() {
		return onScreenObjects;
	}

	/**
	 * Each shape's additional X is set to minus the camera X, so getX plus getAdditionalX is its
	 * screen X; Y is made screen-relative by subtracting the camera Y. Example: camera X 1000 and
	 * shape X 1200 give screen X 200.
	 */
	public void paint(Canvas canvas, Paint paint, int id) {
		AddedShape shape;
		int cameraRelX;
		int cameraRelY;
		int len = sortedVector.size();
		for (int i = 0; i < len; i++) {
			shape = (AddedShape) sortedVector.elementAt(i);
			shape.setAdditionalX(
					-RunnerManager.getManager().getCurrentCamX());
			shape.setAdditionalY(0);
			cameraRelX = shape.getX() + shape.getAdditionalX();
			cameraRelY = shape.getY() + shape.getAdditionalY()
					- Constant.camera.getCamY();

			// A shape is drawn when both it and its placement are visible and its box lies on
			// screen; the X test lets a shape partly off the left edge through as long as its
			// right edge is at or past zero.
			if (shape.getShape().isIsVisible() && shape.isIsVisible()
					&& cameraRelX + shape.getShape().getWidth() >= 0
					&& cameraRelX <= Constant.SCREEN_WIDTH && cameraRelY >= 0
					&& cameraRelY <= Constant.SCREEN_HEIGHT) {

				shape.paint(canvas, paint, id);
			} else if (shape.getShape() instanceof ShapeGroup) {

				// Groups are drawn even when the placement's own box fails the screen test.
				shape.paint(canvas, paint, id);
			} else if (Constant.RECT_SHAPE_VISIBLE && shape
					.getShape() instanceof RectangleShape) {
				// Rectangle shapes outside the screen test are drawn only while the debug flag
				// RECT_SHAPE_VISIBLE is set.
				shape.paint(canvas, paint, id);
			}
		}
	}

	/**
	 * Check if the added shape identified by 'id' is among the on-screen objects
	 * 
	 * @param id
	 * @return
	 */
	public boolean isAddedShapePresent(int id) {
		// Compares the placement id, not the template id, and returns on the first match.
		AddedShape shape;
		int len = onScreenObjects.size();
		for (int i = 0; i < len; i++) {
			shape = (AddedShape) onScreenObjects.elementAt(i);
			if (shape.getId() == id) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 
	 * Provides the next BG shape to reset
	 * 
	 * @return
	 */
	public AddedShape getNxtBGShape(int OnscreenShapePos, int collLeft) {
		// Returns the first BG shape in insertion order that passes, or null.
		AddedShape shape;
		int len = onScreenObjects.size();
		for (int i = 0; i < len; i++) {
			shape = (AddedShape) onScreenObjects.elementAt(i);

			if (isShapeFromBg(shape.getShape())) {
				// Screen X of the candidate; the field is overwritten on every BG shape visited.
				this.OnscreenShapePos = shape.getX() - getCurrentCamX();
				if (TempleParadiseDashEngine.isReverse) {
					// Reversed play looks behind the threshold: the candidate must lie left of it
					// yet not past the left edge, and collLeft must exceed the shape's Y.
					if (this.OnscreenShapePos < OnscreenShapePos
							&& this.OnscreenShapePos >= 0
							&& collLeft > shape.getY()) {
						return shape;
					}
				} else {
					// Forward play looks ahead: the candidate must lie right of the threshold and
					// left of screen center. Example: with a screen 800 wide, camera 1000 and
					// shape X 1250, the screen X is 250, which passes a threshold of 100 since 250
					// < 400.
					if (this.OnscreenShapePos > OnscreenShapePos
							&& this.OnscreenShapePos < Constant.SCREEN_WIDTH
									>> 1
							&& collLeft > shape.getY()) {
						return shape;
					}
				}
			}
		}
		return null;
	}

	/**
	 * 
	 * Checks whether a non-BG shape with the given id lies ahead of the given
	 * on-screen position
	 * 
	 * @return
	 */
	public boolean isShapeOnScreen(int shapeID, int OnscreenShapePos,
			int collLeft) {
		// Only non-BG shapes whose template id equals shapeID are considered; collLeft takes no
		// part in the result.
		AddedShape shape;
		int len = onScreenObjects.size();
		for (int i = 0; i < len; i++) {
			shape = (AddedShape) onScreenObjects.elementAt(i);

			if (!isShapeFromBg(shape.getShape())) {
				this.OnscreenShapePos = shape.getX() - getCurrentCamX();
				if (Util.equalsIgnoreCase("lres",
						com.garlevel.util.Resources.getResDirectory())) {
					// With the "lres" resource directory the upper bound is MIN_GAME_SPEED times
					// 16 instead of half the screen width.
					if (this.OnscreenShapePos > OnscreenShapePos
							&& this.OnscreenShapePos <= Constant.MIN_GAME_SPEED
									<< 4
							&& shape.getShape().getId() == shapeID) {
						return true;
					}
				} else {
					if (this.OnscreenShapePos > OnscreenShapePos
							&& this.OnscreenShapePos < Constant.SCREEN_WIDTH
									>> 1
							&& shape.getShape().getId() == shapeID) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 
	 * Checks whether a non-BG shape with the given id lies ahead of the given
	 * on-screen position, with the wider range used by the tutorial
	 * 
	 * @return
	 */
	public boolean isShapeOnScreenForTut(int shapeID, int OnscreenShapePos,
			int collLeft) {
		// Same search as isShapeOnScreen without the resource check; the upper bound is half the
		// screen width plus twice the hero height, so a shape is reported earlier.
		AddedShape shape;
		int len = onScreenObjects.size();
		for (int i = 0; i < len; i++) {
			shape = (AddedShape) onScreenObjects.elementAt(i);

			if (!isShapeFromBg(shape.getShape())) {
				this.OnscreenShapePos = shape.getX() - getCurrentCamX();
				if (this.OnscreenShapePos > OnscreenShapePos
						&& this.OnscreenShapePos < (Constant.SCREEN_WIDTH
								>> 1) + (Constant.HERO_HEIGHT << 1)
						&& shape.getShape().getId() == shapeID) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns true if the hero is collided with a hole shape
	 * 
	 * @return
	 */
	public boolean isOnRect() {
		// Only shapes whose template id appears in PATCH_CUST_ID are tested.
		for (int i = 0; i < onScreenObjects.size(); i++) {
			if (isHoleShape(
					((AddedShape) onScreenObjects.elementAt(i)).getShape())) {
				AddedShape shape = (AddedShape) onScreenObjects.elementAt(i);
				// The hero box keeps its full height but drops a quarter of its width, so a hero
				// 80 wide is tested as 60 wide, and brushing the hole's edge does not count.
				if (com.garlevel.runner.util.Util.isRectCollision(shape.getX(), shape.getY(),
						shape.getShape().getWidth(), shape.getShape().getHeight(),
						Hero.getHeroInstance().getCollisionX(),
						Hero.getHeroInstance().getCollisionY(),
						Hero.getHeroInstance().getHeroWidth()
								- (Hero.getHeroInstance().getHeroWidth()
										>> 2),
						Hero.getHeroInstance().getHeroHeight())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Check for the given input in the array
	 * 
	 * @param visibleRect
	 * @param x
	 * @return
	 */
	public boolean checkInArray(int[] visibleRect, int x) {
		// Linear scan; an empty array gives false.
		for (int j = 0; j < (visibleRect.length); j++) {
			if (visibleRect[j] == x) {
				return true;

			}
		}
		return false;
	}

	// Binary search over a vector kept in descending y order
	private int findInsertLocation(int y, Vector arrList) {

		// Returns the index at which inserting keeps the list in descending Y, with an equal Y
		// placed before its match. Example: inserting 150 into Ys 300, 200, 100 moves lo to 2,
		// then the one-element range holds 100 < 150, so it returns 2. Inserting 50 returns 3, the
		// end, and an empty list returns 0.
		int lo = 0;
		int hi = arrList.size();
		int mid;
		while (lo < hi) {
			mid = (lo + hi) >> 1;
			int midVal = ((AddedShape) arrList.elementAt(mid)).getY();
			if (y == midVal) {
				return mid;
			} else if ((hi - lo) <= 1) {
				// for y > all
				if (((AddedShape) arrList.elementAt(lo)).getY() < y) {
					return lo;
				} else {// for for y<all
					return hi;
				}
			} else if (y < midVal) {
				// A smaller Y belongs after mid because the list descends.
				lo = mid + 1;
			} else {
				hi = mid;
			}
		}

		return hi;
	}

	/*
	 * BG shapes come first, then jump shapes, then all remaining shapes
	 * ordered by y.
	 */
	public Vector getSortedObjects(Vector v) {
		// Also clears each image shape's checkpoint-passed flag, so re-sorting after a load resets
		// that state.
		AddedShape shape;
		Vector bgShapes = new Vector();
		Vector jumpIds = new Vector();
		Vector sortedShapes = new Vector();
		sortedShapes.removeAllElements();
		bgShapes.removeAllElements();
		jumpIds.removeAllElements();
		int len = v.size();
		for (int i = 0; i < len; i++) {
			shape = (AddedShape) v.elementAt(i);
			if (shape.getShape() instanceof ImageShape) {
				((ImageShape) shape.getShape()).setCheckPointPassed(false);
			}
			// BG shapes whose ids are also in staticColldableObjToLog are not treated as
			// background and go into the Y-sorted part.
			if (isShapeFromBg(shape.getShape()) && !checkInArray(Constant.staticColldableObjToLog, shape.getShape().getId())) {
				if (shape.getShape().getId() == Constant.JUMP_OBJECT_ID) {
					jumpIds.add(shape);
				} else {
					bgShapes.addElement(shape);
				}
			} else if (shape.getShape() instanceof ShapeGroup && (((ShapeGroup) shape.getShape()).isContaineBGShape() == true)) {
				bgShapes.addElement(shape);
			} else {

				sortedShapes.insertElementAt(shape,
						findInsertLocation(shape.getY(), sortedShapes));
			}
		}

		// Adding the jumpIds to sortedVector first

		for (int i = 0; i < jumpIds.size(); i++) {
			// Each jump shape is inserted at index 0, so jump shapes end up ahead of all Y-sorted
			// shapes and in reverse of their input order.
			sortedShapes.insertElementAt(jumpIds.elementAt(i), 0);
		}

		// Inserted after the jump shapes and also at index 0, so BG shapes come first and paint
		// draws them before, and therefore under, everything else.
		for (int i = 0; i < bgShapes.size(); i++) {
			sortedShapes.insertElementAt(bgShapes.elementAt(i), 0);
		}

		return sortedShapes;
	}

	/**
	 * Matches the template id against BG_USED_SHAPES by linear scan.
	 */
	public boolean isShapeFromBg(Shape shape) {
		for (int j = 0; j < Constant.BG_USED_SHAPES.length; j++) {
			if (Constant.BG_USED_SHAPES[j] == shape.getId()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches the template id against PATCH_CUST_ID, the shapes isOnRect treats as holes.
	 */
	public boolean isHoleShape(Shape shape) {
		for (int j = 0; j < Constant.PATCH_CUST_ID.length; j++) {
			if (Constant.PATCH_CUST_ID[j] == shape.getId()) {
				return true;
			}
		}
		return false;
	}

	public void insertObjectOnScreen(AddedShape obj) {
		// The placement's group is replaced by the value its clone() returns before member shapes
		// are swapped below.
		if (obj.getShape() instanceof ShapeGroup) {
			obj.setShape(((ShapeGroup) obj.getShape()).clone());
		}
		// A checkpoint is swapped for dynamic custom class 2, which keeps the record's collidable
		// flag and id.
		if (obj.getShape().getId() == Constant.CHECKPOINT_ID) {
			ImageShape dynamicClass = (ImageShape) Customize
					.getDynamicCustomClassObject(2);
			if (dynamicClass != null) {
				dynamicClass.setIsCollidable(obj.getShape().isIsCollidable());
				dynamicClass.setId(obj.getShape().getId());
				obj.setShape(dynamicClass);
				// It is reset unless the hero restarts from a checkpoint and that saved checkpoint
				// is this placement or is null; that case keeps the checkpoint's state.
				if (Hero.getHeroInstance().isFromCheckPoint() && TempleParadiseDashEngine
						.getCheckPointShape() != null && TempleParadiseDashEngine
								.getCheckPointShape().getId() != obj.getId()) {
					dynamicClass.reset();
				} else if (!Hero.getHeroInstance().isFromCheckPoint()) {
					dynamicClass.reset();
				}
			}
		}

		onScreenObjects.addElement(obj);

		// EmptyCustom is a placeholder for a template key no shape class handled; the class id
		// stored at load picks the dynamic class that replaces it. The swap mutates obj, which is
		// already in the list.
		if (obj.getShape() instanceof EmptyCustom) {
			CustomShape dynamicClass = (CustomShape) Customize
					.getDynamicCustomClassObject(
							((CustomShape) obj.getShape()).getClassId());
			if (dynamicClass != null) {
				dynamicClass.setIsCollidable(obj.getShape().isIsCollidable());
				dynamicClass.setId(obj.getShape().getId());
				obj.setShape(dynamicClass);
				dynamicClass.reset();
			}
		}

		if (obj.getShape() instanceof ShapeGroup) {
			ShapeGroup shape = (ShapeGroup) (obj.getShape());
			Vector groupShapes = shape.getShapeGroup();
			for (int i = 0; i < groupShapes.size(); i++) {
				AddedShape addedShape = (AddedShape) groupShapes.elementAt(i);

				// Members are swapped without a reset; the whole group is reset once after its
				// size is recalculated.
				if (addedShape.getShape() instanceof EmptyCustom) {

					CustomShape dynamicClass = (CustomShape) Customize
							.getDynamicCustomClassObject(
									((CustomShape) addedShape.getShape())
											.getClassId());
					if (dynamicClass != null) {
						dynamicClass.setId(addedShape.getShape().getId());
						dynamicClass.setIsCollidable(
								addedShape.getShape().isIsCollidable());
						addedShape.setShape(dynamicClass);
					}
				}

			}

			// Height and width are recalculated after the swaps, since members may now have
			// different sizes.
			shape.calculateHeight(obj);
			shape.calculateWidth(obj);
			((ShapeGroup) obj.getShape()).reset(obj);
		} else if (obj.getShape() instanceof CustomShape) {
			((CustomShape) obj.getShape()).reset();
		}
		// Clears the flag that limits collision notices to one per placement.
		obj.setCollisionOccured(false);
		Customize.newShapeLoaded(obj.getShape());
	}

	public void update(int currentCameraX, int x, int y, int width,
			int relShapeX, int relShapeY, int relShapeWidth, int relShapeHeight) {
		AddedShape shape;
		// Stored first because the screen tests read getCurrentCamX rather than their parameter.
		this.currentCamX = currentCameraX;
		if (startNewQuickPlaySession) {
			// The last element of onScreenObjects marks where the next session is appended; its
			// right edge becomes the shift for the new records.
			AddedShape lastobj = (AddedShape) onScreenObjects
					.elementAt(onScreenObjects.size() - 1);
			startNewQuickPlaySession = false;
			startNewQuickPlaySession(
					lastobj.getX() + lastobj.getShape().getWidth());
		}
		oldX = this.currentCamX;
		if (isInQuickPlay && nextShape != null && isShapeEnteredInScreen(
				currentCameraX, x, y, width, nextShape)) {
			// A record that readShapeAllShapes already placed or hid is not placed again.
			if (!onScreenObjects.contains(nextShape) && nextShape.isIsVisible()) {
				insertObjectOnScreen(nextShape);
			}
			boolean shapeRead;
			// When readShape finds no more records it clears nextShape and sets the new-session
			// flag, which the next call acts on.
			shapeRead = readShape();
			while (shapeRead && isShapeEnteredInScreen(currentCameraX, x, y,
					width, nextShape)) {
				insertObjectOnScreen(nextShape);
				shapeRead = readShape();
			}

		}

		for (int i = 0; i < onScreenObjects.size(); i++) {
			shape = (AddedShape) onScreenObjects.elementAt(i);
			shape.update();
			shape.setAdditionalX(0);
			shape.setAdditionalY(0);
			// This holds on every frame the shape lies fully inside the screen, so the listener
			// hears about it each frame, not just the first.
			if (isShapeEnteredInScreen(currentCameraX, x, y, width, shape)) {
				if (getListener() != null) {
					getListener().shapeEnteredInScreen(shape);
				}
			}
			// Likewise reported on every frame the shape stays outside.
			if (isOutSideOfScreen(currentCameraX, x, y, width, shape)) {
				if (getListener() != null) {
					getListener().shapeRemovedFromScreen(shape);
				}
			}
			int removedShapeIndex = checkCollision(shape, currentCameraX, x, y,
					width, relShapeX, relShapeY, relShapeWidth, relShapeHeight);
			// Object shape has been removed. Need to check next normally,
			// so 'i' should be decremented by 1
			if (removedShapeIndex < 0) {
				i--;
			}
		}
		checkRemovalNAddition();
	}

	private AddedShape nextShape;

	/**
	 * Same flow as update, but collisions are tested against several rectangles, each row holding
	 * X, Y, width and height.
	 */
	public void updateAr(int currentCameraX, int x, int y, int width,
			int[][] rectPosition) {
		AddedShape shape;
		this.currentCamX = currentCameraX;
		if (startNewQuickPlaySession) {
			AddedShape lastobj = (AddedShape) onScreenObjects
					.elementAt(onScreenObjects.size() - 1);
			startNewQuickPlaySession = false;
			startNewQuickPlaySession(
					lastobj.getX() + lastobj.getShape().getWidth());
		}
		oldX = this.currentCamX;

		if (isInQuickPlay && nextShape != null && isShapeEnteredInScreen(
				currentCameraX, x, y, width, nextShape)) {
			// A record that readShapeAllShapes already placed or hid is not placed again.
			if (!onScreenObjects.contains(nextShape) && nextShape.isIsVisible()) {
				insertObjectOnScreen(nextShape);
			}
			boolean shapeRead;
			shapeRead = readShape();
			while (shapeRead && isShapeEnteredInScreen(currentCameraX, x, y,
					width, nextShape)) {
				insertObjectOnScreen(nextShape);
				shapeRead = readShape();
			}

		}

		for (int i = 0; i < onScreenObjects.size(); i++) {
			shape = (AddedShape) onScreenObjects.elementAt(i);
			shape.update();
			shape.setAdditionalX(0);
			shape.setAdditionalY(0);
			if (isOutSideOfScreen(currentCameraX, x, y, width, shape)) {
				if (getListener() != null) {
					getListener().shapeRemovedFromScreen(shape);
				}
			}
			// Only shapes fully inside the screen are tested for collision here.
			if (isShapeEnteredInScreen(currentCameraX, x, y, width, shape)) {
				if (getListener() != null) {
					getListener().shapeEnteredInScreen(shape);
				}
				int val = 0;
				// val keeps only the last rectangle's result.
				for (int j = 0; j < rectPosition.length; j++) {
					val = checkCollision(shape, currentCameraX, x, y, width,
							rectPosition[j][0], rectPosition[j][1],
							rectPosition[j][2], rectPosition[j][3]);
				}
				// Object shape has been removed. Need to check next normally,
				// so 'i' should be decremented by 1
				if (val < 0) {
					i--;
				}
			}

		}

		checkRemovalNAddition();
	}

	public void setCurrentCamX(int x) {
		this.currentCamX = x;
	}

	/**
	 * Unlike update, it does not notify entry or exit; group members are updated and offset by the
	 * group's position before each is tested.
	 */
	public void checkAddionalCollision(int currentCameraX, int x, int y,
			int width, int relShapeX, int relShapeY,
			int relShapeWidth, int relShapeHeight) {
		this.currentCamX = currentCameraX;
		AddedShape shape;
		int shapeSize;

		for (int i = 0; i < onScreenObjects.size(); i++) {
			shape = (AddedShape) onScreenObjects.elementAt(i);

			if (shape.getShape() instanceof ShapeGroup) {

				ShapeGroup group = (ShapeGroup) shape.getShape();
				shapeSize = group.getShapeGroup().size();

				for (int j = 0; j < shapeSize; j++) {
					AddedShape grpshape = (AddedShape) ((group.getShapeGroup())
							.elementAt(j));
					grpshape.update();
					if (shape.getShape() instanceof ShapeGroup) {
						grpshape.setAdditionalX(shape.getX());
						grpshape.setAdditionalY(shape.getY());
					}
					checkCollision(grpshape,
							currentCameraX, x, y, width, relShapeX, relShapeY,
							relShapeWidth, relShapeHeight);
				}
			} else {
				shape.update();
				shape.setAdditionalX(0);
				shape.setAdditionalY(0);
				int removedShapeIndex = checkCollision(shape, currentCameraX, x,
						y, width, relShapeX, relShapeY, relShapeWidth,
						relShapeHeight);
				if (removedShapeIndex < 0) {
					i--;
				}
			}
		}
		checkRemovalNAddition();

	}

	/**
	 * Notifies the listener once per placement when the relative box hits it; the game state gate
	 * makes this a no-op outside play.
	 */
	private int checkCollision(AddedShape shape, int currentCameraX, int x,
			int y, int width, int relShapeX, int relShapeY,
			int relShapeWidth, int relShapeHeight) {
		int shapeSize;
		if (TempleParadiseDashEngine.getInstance()
				.getInGameStatus() != Constant.STATE_GAME_PLAY) {
			return 1;
		}

		if (shape.getShape() instanceof ShapeGroup) {
			ShapeGroup group = (ShapeGroup) shape.getShape();
			shapeSize = group.getShapeGroup().size();

			for (int j = 0; j < shapeSize; j++) {
				AddedShape grpshape = (AddedShape) ((group.getShapeGroup())
						.elementAt(j));

				if (shape.getShape() instanceof ShapeGroup) {
					// Members are positioned relative to the group, so the group's X and Y are
					// added before testing.
					grpshape.setAdditionalX(shape.getX());
					grpshape.setAdditionalY(shape.getY());
				}
				// Object shape has been removed.
				int removedShapeIndex = checkCollision(grpshape, currentCameraX,
						x, y, width, relShapeX, relShapeY, relShapeWidth,
						relShapeHeight);
				if (removedShapeIndex < 0) {
					return 1;
				}
			}
		} else {
			// A relative box with zero or negative width or height disables the test.
			if (relShapeWidth > 0 && relShapeHeight > 0
					&& shape.getShape().isIsCollidable() == true) {
				AddedShape attaker = shape.getShape().checkRelativeCollision(
						relShapeX, relShapeY, relShapeWidth, relShapeHeight,
						shape);
				if (attaker != null) {
					if (!attaker.isCollisionOccured()) {
						// Both the collidable getter and the isCollidable field must be true
						// before the hit is reported.
						if (shape.getShape().isCollidable
								&& getListener() != null) {
							// Marking the hit stops repeat notices until insertObjectOnScreen
							// clears the flag.
							attaker.setCollisionOccured(true);
							getListener().shapeCollisionOcurrent(attaker);
						}
					}
				}
			}
		}
		return 1;
	}

	public boolean isOutSideOfScreen(int currentCameraX, int x, int y,
			int width, AddedShape shape) {

		// Outside when the left edge is past the screen width or the right edge is at or left of
		// zero. Example: camera 1000, width 800: X 1900 gives 900 > 800, and X 900 with width 100
		// gives 0 ≤ 0, so both are outside.
		if (shape.getX() + shape.getAdditionalX()
				- getManager().getCurrentCamX() > width
				|| shape.getX() + shape.getShape().getWidth()
						+ shape.getAdditionalX()
						- getManager().getCurrentCamX() <= 0) {
			return true;
		}

		return false;
	}

	public boolean isShapeEnteredInScreen(int currentCameraX, int x, int y,
			int width, AddedShape shape) {

		if (shape.getShape() instanceof ShapeGroup) {

			// A group counts as entered once its right edge is within the width in forward play,
			// or its left edge is at or past zero in reverse, so groups already passed also
			// qualify.
			if ((shape.getX() + shape.getShape().getWidth()
					+ shape.getAdditionalX() - getManager().getCurrentCamX() <= width)
					&& !TempleParadiseDashEngine.isReverse
					|| (shape.getX() + shape.getAdditionalX()
							- getManager().getCurrentCamX() >= 0)
							&& TempleParadiseDashEngine.isReverse) {
				return true;
			}
		} else {

			// Any other shape must lie fully between zero and the width, in either direction.
			if ((shape.getX() + shape.getShape().getWidth()
					+ shape.getAdditionalX() - getManager().getCurrentCamX() <= width
					&& shape.getX() + shape.getAdditionalX()
							- getManager().getCurrentCamX() >= 0)
							&& !TempleParadiseDashEngine.isReverse
					|| (shape.getX() + shape.getAdditionalX()
							- getManager().getCurrentCamX() >= 0
							&& shape.getX() + shape.getShape().getWidth()
									+ shape.getAdditionalX()
									- getManager().getCurrentCamX() <= width)
									&& TempleParadiseDashEngine.isReverse) {
				return true;
			}

		}

		return false;
	}

	/**
	 * Read from the first byte of a level file; when set, records carry joint info that snaps them
	 * to the right edge of a placed shape.
	 */
	public static boolean isJointInfoPresent = false;
	/**
	 * The current level's bytes; readShape and readShapeAllShapes deserialize records from it in
	 * order.
	 */
	ByteArrayInputStream levelData;

	/**
	 * Stream layout: joint flag, 2-byte template count, each template as a 1-byte key and its own
	 * data, 2-byte level count, a 4-byte size per level, then the level bytes in order.
	 */
	public void loadLevel(int levelId, InputStream in) throws Exception {
		currentCamX = 0;
		startNewQuickPlaySession = false;
		isInQuickPlay = false;
		quickPlayShiftX = 0;
		shapeList.removeAllElements();
		onScreenObjects.removeAllElements();
		sortedVector.removeAllElements();
		shapesConsumed = 0;
		totalShapesAdded = 0;
		isJointInfoPresent = com.garlevel.runner.util.Util.readBool(in);

		int shapeCount = com.garlevel.runner.util.Util.read(in, 2);
		for (int i = 0; i < shapeCount; i++) {
			// The key selects the shape class; an unknown key gives an EmptyCustom that keeps the
			// key as its class id.
			int key = com.garlevel.runner.util.Util.read(in, 1);
			Shape shape2 = Customize.getNewShapeObject(key);
			if (shape2 == null) {
				shape2 = new EmptyCustom();
			}
			if (shape2 instanceof ShapeGroup) {
				System.out.println();
			}
			if (shape2 instanceof CustomShape) {
				((CustomShape) shape2).setClassId(key);
			}
			shape2.deserilize(in);
			shapeList.addElement(shape2);
		}

		int levelCount = com.garlevel.runner.util.Util.read(in, 2);

		int[] levelSizes = new int[levelCount];
		for (int i = 0; i < levelCount; i++) {
			levelSizes[i] = com.garlevel.runner.util.Util.read(in, 4);
		}

		// Skips the earlier levels' bytes; for levelId 2 this skips sizes[0] plus sizes[1].
		for (int i = 0; i < levelId; i++) {
			in.skip(levelSizes[i]);
		}

		byte[] levelToLoad = new byte[levelSizes[levelId]];
		in.read(levelToLoad);
		levelData = new ByteArrayInputStream(levelToLoad);
		// The first two bytes of a level give its record count.
		totalShapesAdded = com.garlevel.runner.util.Util.read(levelData, 2);

		// Every record is placed at load, so later updates rarely read more.
		readShapeAllShapes();
		in.close();

		sortedVector.removeAllElements();
		sortedVector = getSortedObjects(onScreenObjects);
	}

	private static int quickplayLevelcounter;
	public static int quickplayLevelCheckPoint;

	/**
	 * Same header as loadLevel, but every level's bytes are kept so sessions can switch levels
	 * without rereading the stream.
	 */
	public void loadQuickPlayLevel(InputStream in, int endLevelId)
			throws Exception {
		currentCamX = 0;
		this.startNewQuickPlaySession = false;
		this.isInQuickPlay = true;
		quickPlayShiftX = 0;
		this.endShapeId = endLevelId;
		shapeList.removeAllElements();
		quickPlayData.removeAllElements();
		onScreenObjects.removeAllElements();
		shapesConsumed = 0;
		totalShapesAdded = 0;
		isJointInfoPresent = com.garlevel.runner.util.Util.readBool(in);

		int shapeCount = com.garlevel.runner.util.Util.read(in, 2);

		for (int i = 0; i < shapeCount; i++) {
			int key = com.garlevel.runner.util.Util.read(in, 1);

			Shape shape2 = Customize.getNewShapeObject(key);
			if (shape2 == null) {
				shape2 = new EmptyCustom();
			}
			if (shape2 instanceof CustomShape) {
				((CustomShape) shape2).setClassId(key);
			}
			shape2.deserilize(in);
			shapeList.addElement(shape2);
		}

		int levelLength = com.garlevel.runner.util.Util.read(in, 2);
		int[] levelSizes = new int[levelLength];

		for (int i = 0; i < levelLength; i++) {
			levelSizes[i] = com.garlevel.runner.util.Util.read(in, 4);
		}

		for (int i = 0; i < levelLength; i++) {
			byte[] levelToLoad = new byte[levelSizes[i]];
			in.read(levelToLoad);
			quickPlayData.addElement(levelToLoad);
		}
		// Quick-play levels are numbered 90 upward; a revive with the counter already in that
		// range resumes at the saved checkpoint level, anything else starts at 90.
		if (TempleParadiseDashEngine.isRevive()
				&& quickplayLevelcounter >= 90) {
			quickplayLevelcounter = quickplayLevelCheckPoint;
		} else {
			quickplayLevelcounter = 90;
		}
		playNextQuickPlaySession(quickplayLevelcounter);
		in.close();
		sortedVector.removeAllElements();
		sortedVector = getSortedObjects(onScreenObjects);
	}

	/**
	 * @param lastShapeX
	 */
	private void startNewQuickPlaySession(int lastShapeX) {
		// Picks the next level as 90 plus the seed, adding one when that equals the current level,
		// then clamps to 90 through 99. Example: current 95 and seed 5 give 96, and seed 10 gives
		// 100, clamped to 99.
		int seed = Util.getRandomNumber(0, 10);

		if (quickplayLevelcounter != 90 + seed) {
			quickplayLevelcounter = 90 + seed;
		} else {
			quickplayLevelcounter = 90 + seed + 1;
		}

		if (quickplayLevelcounter > 99) {
			quickplayLevelcounter = 99;
		}

		if (quickplayLevelcounter < 90) {
			quickplayLevelcounter = 90;
		}

		// Resets the record cursor and sets the shift so the new level's X values start at
		// lastShapeX.
		shapesConsumed = 0;
		this.quickPlayShiftX = lastShapeX;
		playNextQuickPlaySession(quickplayLevelcounter);
	}

	/**
	 * @param quickPlayLevel
	 */
	private void playNextQuickPlaySession(int quickPlayLevel) {
		try {
			// An index with no stored level throws, which the catch prints, leaving the current
			// shapes in place.
			byte[] data = (byte[]) quickPlayData.elementAt(quickPlayLevel);
			ByteArrayInputStream is = new ByteArrayInputStream(data);
			levelData = is;
			totalShapesAdded = com.garlevel.runner.util.Util.read(is, 2);

			readShapeAllShapes();

			// Re-sorted because the session added shapes to onScreenObjects.
			sortedVector.removeAllElements();
			sortedVector = getSortedObjects(onScreenObjects);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static int getScaleValue(float initialValueAt800,
			float portPercent) {
		// Scales a value by a percentage and rounds up: 50 at 10 percent gives 55, and 33 at 10
		// percent gives 36.3, rounded to 37.
		return (int) (Math
				.ceil((initialValueAt800 + ((portPercent * initialValueAt800)
						/ 100.0f))));
	}

	public void portAddedShape(float portPercent, AddedShape addedShape) {
		// The placement is rescaled, and a group's shape is rescaled separately.
		addedShape.rescale(portPercent);
		if (addedShape.getShape() instanceof ShapeGroup) {
			portShapeGroup(portPercent, (ShapeGroup) addedShape.getShape());
		}
	}

	public void portShapeGroup(float portPercent, ShapeGroup shape) {
		shape.rescale(portPercent);
	}

	/**
	 * Scale percentage applied to every record read; set before loading a level.
	 */
	private static float portPercent;

	public static void setPortPercent(float portPercent) {
		RunnerManager.portPercent = portPercent;
	}

	/**
	 * Compares placement ids, returning the first match or null.
	 */
	public AddedShape getAddedShapeByID(int shapeId) {
		AddedShape shape;
		for (int i = 0; i < onScreenObjects.size(); i++) {
			shape = (AddedShape) onScreenObjects.elementAt(i);
			if (shapeId == shape.getId()) {
				return shape;
			}
		}
		return null;
	}

	/**
	 * Reads the next shape from the level data into nextShape
	 * 
	 * @return true if a shape was read
	 */
	public boolean readShape() {
		// Unlike readShapeAllShapes it does not reset the shape or hide ids 0 and 1.
		try {
			if (shapesConsumed < totalShapesAdded) {
				shapesConsumed++;
				nextShape = new AddedShape();

				nextShape.deserilize(levelData);

				// Group sizes come from their members, so they are computed before scaling.
				if (nextShape.getShape() instanceof ShapeGroup) {
					((ShapeGroup) nextShape.getShape())
							.calculateHeight(nextShape);
					((ShapeGroup) nextShape.getShape())
							.calculateWidth(nextShape);
				}
				portAddedShape(portPercent, nextShape);
				if (isJointInfoPresent) {
					nextShape.getJointInfo();
					if (nextShape.isJointInfoThere()) {
						// With joint info, the record's X is replaced by the right edge of a
						// placed shape with the same placement id, if one exists.
						AddedShape shape = getAddedShapeByID(
								nextShape.getId());
						if (shape != null) {
							nextShape.setX(
									shape.getX() + shape.getShape().getWidth());
						}
					}
				}
				// The quick-play shift is added last, so joined shapes are shifted as well.
				nextShape.setX(nextShape.getX() + quickPlayShiftX);
				if (isInQuickPlay && nextShape.getShape()
						.getId() == endShapeId) {
					// In quick play the end shape is skipped by reading the next record; each skip
					// consumes one record.
					return readShape();
				}
				return true;

			} else {
				// Exhausting the records in quick play requests a new session for the next update;
				// in normal play the level just ends.
				if (isInQuickPlay) {
					nextShape = null;
					startNewQuickPlaySession = true;
				} else {

					nextShape = null;
				}
				return false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	public Vector getShapeList() {
		return shapeList;
	}

	/**
	 * Searches the templates read from the file header, returning the first with the id or null.
	 */
	public Shape findShape(int id) {
		for (int i = 0; i < shapeList.size(); i++) {
			Shape shape = (Shape) shapeList.elementAt(i);
			if (shape.getId() == id) {
				return shape;
			}
		}
		return null;
	}

	public void readShapeAllShapes() {
		try {

			// Reads records until the count is reached, placing each on screen; an exception stops
			// the loop and leaves the shapes already placed.
			while (shapesConsumed < totalShapesAdded) {
				shapesConsumed++;
				nextShape = new AddedShape();

				nextShape.deserilize(levelData);

				if (nextShape.getShape() instanceof ShapeGroup) {
					((ShapeGroup) nextShape.getShape())
							.calculateHeight(nextShape);
					((ShapeGroup) nextShape.getShape())
							.calculateWidth(nextShape);
				}

				portAddedShape(portPercent, nextShape);
				if (isJointInfoPresent) {
					nextShape.getJointInfo();
					if (nextShape.isJointInfoThere()) {

						AddedShape shape = getAddedShapeByID(
								nextShape.getId());
						if (shape != null) {
							nextShape.setX(
									shape.getX() + shape.getShape().getWidth());
						}
					}
				}
				nextShape.reset();
				nextShape.setX(nextShape.getX() + quickPlayShiftX);
				// In quick play the end shape and shapes with id 0 or 1 are hidden instead of
				// placed, and update later skips a hidden nextShape.
				if (isInQuickPlay) {
					if (nextShape.getShape()
							.getId() == endShapeId
							|| nextShape.getShape().getId() == 0
							|| nextShape.getShape().getId() == 1) {
						nextShape.setIsVisible(false);
					} else {
						insertObjectOnScreen(nextShape);
					}

				} else {
					insertObjectOnScreen(nextShape);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}

	public void checkRemovalNAddition() {
	}

	public void removeAddedShape(AddedShape shape) {
	}
}
