/*
 * Shows a challenge's levels as pages of ten boxes in two rows of five, paged by swipe, by arrow
 * buttons or by tapping page dots. The constructor scales the padding and derives the swipe limits
 * from the screen size. loadRequiredImages must run before paint or any touch call, because it
 * picks the box bitmap and computes the grid origin, the page count and the backdrop sizes. paint
 * draws the current page, and while dragging also a neighbour page, and advances the snap
 * animation by one step per frame. The pointer methods share diffX, the animation flags and
 * currentScreen with paint.
 */
package com.garlevel.templeparadiserun.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.honeybunny.run.TempleParadiseRunActivity;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.helper.SoundManager;
import com.garlevel.util.Util;

public class GallaryScreen {
	public static final int MAX_COLUMNS = 5;
	public static final int MAX_ROWS = 2;

	/**
	 * Set in calculateParameters to just below the second row, and used both to draw the page dots
	 * and to hit-test them.
	 */
	public static int DOTS_Y_POSITION ;

	/**
	 * With both flags true, calculateParameters keeps the scaled padding and centres the grid in
	 * the screen.
	 */
	private final boolean VERTICAL_PADDING_FIXED = true;
	private final boolean HORIZONTAL_PADDING_FIXED = true;
	public int VERTICAL_PADDING = 20;
	public int HORIZONTAL_PADDING = 10;

	/**
	 * Zero-based page index: page p holds levels p*10 through p*10+9.
	 */
	private int currentScreen = 0;
	/**
	 * Set on release and cleared on press; paint only runs the snap animation while it is true.
	 */
	private boolean pointerReleased = false;
	/**
	 * Chosen on release: true makes the animation slide to the neighbour page, false slides back
	 * to the current one.
	 */
	private boolean hasSwitchedScreen = false;
	/**
	 * While true, press, drag and release input is ignored.
	 */
	private boolean isAnimating = false;
	/**
	 * Lets drag and release act only after a press has been seen.
	 */
	private boolean isFromPointerPress;
	private int screenWidth, screenHeight;
	private static int TOP_START_Y;
	private static int LEFT_START_X;
	/**
	 * Fifteen percent of the width; at 800 px a drag must exceed 120 px to change page.
	 */
	private static int MOVEMENT_THREASHHOLD;

	/**
	 * A quarter of the width per frame; at 800 px diffX moves 200 px each paint.
	 */
	private static int ANIMATION_MOVEMENT_SPEED;
	private int lastX;
	private int draggedX;
	/**
	 * Horizontal offset of the shown page during a drag or an animation; 0 means the page is at
	 * rest.
	 */
	private int diffX;
	private static final int PADDING_OF_DOTS = 30;
	private final boolean DRAW_DOTS = true;

	private static Bitmap boxImage;
	private static Bitmap selectedDotImage;
	private static Bitmap unselectedDotImage;

	int blueBoxWidth, blueBoxHeight, yellowBoxWidth, yellowBoxHeight;
	/**
	 * max_screens is TOTAL_LEVELS_PER_CHALLANGE / 10 by integer division, so 50 levels give 5
	 * pages.
	 */
	int totalBoxes, max_screens;

	/**
	 * Set by a press inside a box, by checkSelectedBox on a tap, and shifted by ten per page when
	 * a dot is tapped.
	 */
	public int selectedIndex;

	public StringBuffer strMedalsType = new StringBuffer();

	public GTantra videoStripGT = new GTantra();

	/**
	 * Filled from frame 0's collision rect; entries 0 and 1 offset the counter text and entries 2
	 * and 3 centre it.
	 */
	public int[] posTxtVideoStrip = new int[4];

	/**
	 * Only assigned in drawBox when a next-page arrow is drawn; the right-arrow hit test reads it
	 * and sees 0 before then.
	 */
	int boxWidth;

	/**
	 * Glow rotation in degrees, advanced by ratatingSpeed on each draw of the next-level box and
	 * wrapped back to 0 at 360.
	 */
	int angle = 0;

	int ratatingSpeed = 5;

	/**
	 * Layout that depends on image sizes is deferred to loadRequiredImages.
	 */
	public GallaryScreen(Context context, int width, int height) {
		screenHeight = height;
		screenWidth = width;
		portCalculations();
	}

	public void loadRequiredImages() {
		videoStripGT.Load(
				GTantra.getFileByteData("/videoStrip.GT",
						TempleParadiseRunActivity.getInstance()), true);
		// Copies frame 0's collision rect into posTxtVideoStrip for placing the counter text.
		videoStripGT.getCollisionRect(0, posTxtVideoStrip, 0);

		Constant.IMG_CHALLENGE_BOX.loadImage();
		Constant.IMG_SELECTED_DOT.loadImage();
		Constant.IMG_UNSELECTED_DOT.loadImage();
		Constant.IMG_CHALLENGE_ARROW.loadImage();
		Constant.IMG_CHALLENGE_ARROWR.loadImage();

		Constant.IMG_CHALLENGE_LOCK.loadImage();
		Constant.IMG_EFFECT_GLOW.loadImage();

		// The box bitmap depends on the challenge mode; calculateParameters below reads its size,
		// so it must be chosen first.
		if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
			boxImage = Constant.IMG_CHALLENGE_BOX.getImage();
		} else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {
			boxImage = Constant.IMG_SMALL_BUTTON.getImage();
		} else {
			boxImage = Constant.IMG_SMALL_BUTTON_SELECT.getImage();
		}
		selectedDotImage = Constant.IMG_SELECTED_DOT.getImage();
		unselectedDotImage = Constant.IMG_UNSELECTED_DOT.getImage();
		// Taken from the challenge box image whatever the mode, and used only to place the arrows
		// and their hit areas.
		BWidth = Constant.IMG_CHALLENGE_BOX.getWidth();
		calculateParameters();

		// reset runs after calculateParameters because paint compares currentScreen against
		// max_screens.
		reset();
		getYellowBoxHeight();
	}

	public void unload() {
		Constant.IMG_UNSELECTED_DOT.clear();
		Constant.IMG_SELECTED_DOT.clear();
		Constant.IMG_CHALLENGE_LOCK.clear();
		Constant.IMG_CHALLENGE_UNLOCK.clear();
		Constant.IMG_EFFECT_GLOW.clear();

		Constant.IMG_CHALLENGE_ARROW.clear();
		Constant.IMG_CHALLENGE_ARROWR.clear();
	}

	private void portCalculations() {
		ANIMATION_MOVEMENT_SPEED = screenWidth / 4;
		MOVEMENT_THREASHHOLD = (15 * screenWidth) / 100;

		VERTICAL_PADDING = Util.getScaleValue(VERTICAL_PADDING,
				Constant.yScale);
		HORIZONTAL_PADDING = Util.getScaleValue(HORIZONTAL_PADDING,
				Constant.xScale);
	}

	private void calculateParameters() {
		if (VERTICAL_PADDING_FIXED) {
			// Centres the two rows plus one gap: height 480, box 80, padding 20 gives (480 - 180)
			// >> 1 = 150.
			TOP_START_Y = (screenHeight - ((boxImage.getHeight() * MAX_ROWS) + VERTICAL_PADDING)) >> 1;
		} else {
			TOP_START_Y = (screenHeight - (boxImage.getHeight() * MAX_ROWS)) / (MAX_ROWS + 1);
			VERTICAL_PADDING = TOP_START_Y;
		}
		if (HORIZONTAL_PADDING_FIXED) {
			// Centres five columns plus four gaps: width 800, box 100, padding 10 gives (800 -
			// 540) >> 1 = 130.
			LEFT_START_X = (screenWidth - ((boxImage.getWidth() * MAX_COLUMNS) + (HORIZONTAL_PADDING * (MAX_COLUMNS - 1)))) >>1;
		} else {
			LEFT_START_X = (screenWidth - (boxImage.getWidth() * MAX_COLUMNS)) / (MAX_COLUMNS + 1);
			HORIZONTAL_PADDING = LEFT_START_X;
		}
		totalBoxes = MAX_ROWS * MAX_COLUMNS;
		max_screens = Constant.TOTAL_LEVELS_PER_CHALLANGE / totalBoxes;

		// Lies one padding below the last row: 150 + (20 + 80) * 2 = 350.
		DOTS_Y_POSITION = TOP_START_Y + (VERTICAL_PADDING + boxImage.getHeight()) * MAX_ROWS;

	}

	/**
	 * Sets all four backdrop sizes: with box 100x80 and padding 10/20 the yellow box is (100+15)*5
	 * = 575 by 200 and the blue box is 605 by 280.
	 */
	public void getYellowBoxHeight() {
		yellowBoxWidth = (boxImage.getWidth() + (int) (1.5F * HORIZONTAL_PADDING))
				* MAX_COLUMNS;
		yellowBoxHeight = (boxImage.getHeight() + VERTICAL_PADDING) * MAX_ROWS;
		blueBoxWidth = yellowBoxWidth + (3 * HORIZONTAL_PADDING);
		blueBoxHeight = yellowBoxHeight + 4 * VERTICAL_PADDING;

	}

	public void reset() {
		// Opens on the page of the current level, for example level 23 opens page 2;
		// pointerReleased is left as it was.
		currentScreen = Constant.GET_CURRENT_LEVEL_CHALLENGE()/10;
		diffX = 0;
		hasSwitchedScreen = false;
		isAnimating = false;
		isFromPointerPress = false;
	}

	public void paint(Canvas canvas, Paint paint) {

		// Both backdrops are centred on Constant.SCREEN_WIDTH and SCREEN_HEIGHT, not on the size
		// passed to the constructor.
		GraphicsUtil.drawScaledBitmap(Constant.IMG_BG_BLUE_BOX.getImage(),
				(Constant.SCREEN_WIDTH >> 1) - (blueBoxWidth >> 1),
				(Constant.SCREEN_HEIGHT >> 1) - (blueBoxHeight >> 1),
				blueBoxWidth, blueBoxHeight, 0, canvas, paint);

		GraphicsUtil.drawScaledBitmap(Constant.IMG_BG_YELLOW_BOX.getImage(),
				(Constant.SCREEN_WIDTH >> 1) - (yellowBoxWidth >> 1),
				(Constant.SCREEN_HEIGHT >> 1) - (yellowBoxHeight >> 1),
				yellowBoxWidth, yellowBoxHeight, 0, canvas, paint);

		// Brings an out-of-range page back to the current level's page before any drawing uses it.
		if (currentScreen < 0 || currentScreen >= max_screens) {
			reset();
		}

		if (Math.abs(diffX) > 0) {
			if (diffX > 0) { // dragged to the right
				// paint current screen shifted by diffX
				paintGallaryBox(canvas, diffX, 0,	currentScreen, paint);

				// paint previous screen on the left : -screenWidth + diffX
					if (currentScreen > 0) {
				// The neighbour page is placed one screen width away, so both pages move together
				// with the finger.
				paintGallaryBox(canvas, (diffX - screenWidth), 0, currentScreen - 1,
						paint);
					}
			} else { // dragged to the left
				// paint current screen shifted by diffX
				paintGallaryBox(canvas, diffX, 0, currentScreen, paint);

				// paint next screen on the right : screenWidth + diffX
					if (currentScreen < max_screens - 1) {
				paintGallaryBox(canvas, (diffX + screenWidth), 0, currentScreen + 1,
						paint);
					}
			}

			// Animation Handling
			if (pointerReleased) {
				// After release, each frame moves diffX by ANIMATION_MOVEMENT_SPEED toward 0 or
				// away from it.
				isAnimating = true;
				if (!hasSwitchedScreen) {
					// to currentScreen
					int direction = (diffX / Math.abs(diffX));
					if (diffX > 0) {
						diffX -= ANIMATION_MOVEMENT_SPEED;
					} else if (diffX < 0) {
						diffX += ANIMATION_MOVEMENT_SPEED;
					}
					// A sign change means the page went past rest: diffX 90 with speed 200 becomes
					// -110, so it snaps to 0 and the animation stops.
					if ((diffX != 0)
							&& (direction == (diffX / Math.abs(diffX)))) {
						// same direction
					} else {
						// changed direction, animation over
						isAnimating = false;
						diffX = 0;
					}
				} else {
					// animate to new Screen
					if (diffX < 0) {
						// Pushes away from centre: at width 800, -130 grows to -330, -530, -730,
						// then -930, which passes the width and moves to the next page.
						diffX -= ANIMATION_MOVEMENT_SPEED;
					} else {
						diffX += ANIMATION_MOVEMENT_SPEED;
					}

					if (Math.abs(diffX) >= screenWidth) {
						// animation over
						if (diffX < 0) {
							// Next Screen
							++currentScreen;
						} else {
							// Prev Screen
							--currentScreen;
						}
						diffX = 0;
						isAnimating = false;
					}
				}
			}
		} else {
			paintGallaryBox(canvas, 0, 0, currentScreen, paint);
		}
		if (DRAW_DOTS) {
			drawDots(canvas);
		}

	}

	/**
	 * Centres a row of dots sized by the unselected dot plus 30 px each: 4 pages with 20 px dots
	 * span 200 px and start at (800 - 200) >> 1 = 300.
	 */
	private void drawDots(Canvas canvas) {
		int fullLength = max_screens * unselectedDotImage.getWidth()
				+ (max_screens * PADDING_OF_DOTS);
		int xPosition = (screenWidth - fullLength) >> 1;
		for (int i = 0; i < max_screens; i++) {
			if (i == currentScreen) {
				// paint selected image
				canvas.drawBitmap(selectedDotImage, xPosition, DOTS_Y_POSITION,
						null);
				xPosition += selectedDotImage.getWidth() + PADDING_OF_DOTS;
			} else {
				// paint un-selected image
				canvas.drawBitmap(unselectedDotImage, xPosition, DOTS_Y_POSITION,
						null);
				xPosition += unselectedDotImage.getWidth() + PADDING_OF_DOTS;
			}
		}
	}

	/**
	 * Draws up to ten boxes of page cScreen, shifted by xPadding, stopping at
	 * TOTAL_LEVELS_PER_CHALLANGE.
	 */
	private void paintGallaryBox(Canvas canvas, int xPadding, int yPadding, int cScreen,
			 Paint paint) {

		int startX = xPadding + LEFT_START_X;
		int startY = yPadding + TOP_START_Y;
		int startIndex = totalBoxes * cScreen;
		int endIndex = totalBoxes * cScreen + totalBoxes;
		for (int i = startIndex; i < endIndex && i < Constant.TOTAL_LEVELS_PER_CHALLANGE; i++) {
			int topIndex = i - startIndex;
			int row = topIndex / MAX_COLUMNS;
			// Column is the index within the page mod 5: level 17 on page 1 has topIndex 7, row 1
			// and column 2.
			int X = startX + ((i - startIndex) % MAX_COLUMNS)
					* (boxImage.getWidth() + HORIZONTAL_PADDING);
			int Y = startY + (VERTICAL_PADDING + boxImage.getHeight()) * row;

			if (i >= 0) {
				// drawBox chooses locked or unlocked by its own i < MAX_UNLOCKED_LEVELS test, not
				// by this flag.
				drawBox(canvas, X, Y, i, (i > Constant.MAX_UNLOCKED_LEVELS),		
						paint);
			}
		}

	}

	private void drawBox(Canvas canvas, int XPOS, int YPOS, int i,
			boolean isLevelLocked, Paint paint) {

		if (i < Constant.MAX_UNLOCKED_LEVELS) {

			// The next level gets a rotating glow centred on its box, drawn under a green button.
			if (i == Constant.GET_NEXT_LEVEL_CHALLENGE()) {

				GraphicsUtil.paintRoatateImage(
						canvas,
						Constant.IMG_EFFECT_GLOW.getImage(),
						XPOS
								- ((Constant.IMG_EFFECT_GLOW.getWidth() >> 1) - (boxImage
										.getWidth() >> 1)),
						YPOS
								- ((Constant.IMG_EFFECT_GLOW.getHeight() >> 1) - (boxImage
										.getHeight() >> 1)), angle, paint);

				// The angle advances once per draw of this box, so the spin rate follows the frame
				// rate.
				angle = angle + ratatingSpeed;
				if (angle >= 360) {
					angle = 0;
				}
				GraphicsUtil.drawBitmap(
						canvas,
						Constant.IMG_BUTTON_GREEN_SMALL.getImage(), XPOS, YPOS,
						5);

			} else {
				GraphicsUtil.drawBitmap(canvas, boxImage, XPOS, YPOS,
						5);
			}

			Constant.SMALLFONT.setColor(0x4b);
			// Draws the level number i + 1, centred in the box.
			Constant.SMALLFONT

					.drawString(
							canvas,
							(i + 1) + "",
							XPOS
									+ Math.abs((boxImage.getWidth() - Constant.SMALLFONT
											.getStringWidth((i + 1) + "")) >> 1),
							YPOS
									+ ((boxImage.getHeight() - Constant.SMALLFONT
											.getFontHeight()) >> 1),
							5, paint);

		} else {
			// Locked boxes are drawn with the canvas's grey tint.
			GraphicsUtil.drawBitmap(
					canvas,
					boxImage,
					XPOS,
					YPOS,
					5,
					TempleParadiseDashCanvas.getInstance(
							TempleParadiseRunActivity.getInstance())
							.getGreyTint());

			// Stays -1 when the mode matches none of the three, so only the lock icon is drawn.
			int firstLockedLevel = -1;

			if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_EASY) {
				firstLockedLevel = Constant.MAX_UNLOACK_LEVEL_EASY;
			} else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) {
				firstLockedLevel = Constant.MAX_UNLOACK_LEVEL_MEDIUM;
			} else if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_HARD) {
				firstLockedLevel = Constant.MAX_UNLOACK_LEVEL_HARD;
			}

			// Only the mode's first locked level, and only while is_ENTERD_IN_LEVEL is true, shows
			// the unlock icon, the strip frame and the counter.
			if ((i == firstLockedLevel)
					&& ChallengesMenu.is_ENTERD_IN_LEVEL()) {
				GraphicsUtil.drawBitmap(
						canvas,
						Constant.IMG_CHALLENGE_UNLOCK.getImage(),

						XPOS
								+ ((boxImage.getWidth() - Constant.IMG_CHALLENGE_UNLOCK
										.getWidth()) >> 1),
						YPOS
								+ ((boxImage.getHeight() - Constant.IMG_CHALLENGE_UNLOCK
										.getHeight()) >> 1),
						0);

				videoStripGT.DrawFrame(canvas, 0, XPOS
						+ (boxImage.getWidth() >> 1), YPOS + boxImage.getHeight(), 0,
						paint);

				Constant.REGULAR_FONT.setColor(0x45);

				// Counter text in the form n/3, centred within the strip's rect.
				String str = ChallengesMenu.getCounterVideoAds() + "/3";

				int strSize = Constant.REGULAR_FONT.getStringWidth(str);

				int strHeight = Constant.REGULAR_FONT.getStringHeight(str);

				Constant.REGULAR_FONT
						.drawString(
								canvas,
								str,
								(XPOS + (boxImage.getWidth() >> 1))
										+ posTxtVideoStrip[0]
										+ ((posTxtVideoStrip[2] >> 1) - (strSize >> 1)),
								YPOS + boxImage.getHeight() + posTxtVideoStrip[1]
										+ ((posTxtVideoStrip[3] >> 1) - (strHeight >> 1)),
								0, paint);
			} else {
				GraphicsUtil.drawBitmap(
						canvas,
						Constant.IMG_CHALLENGE_LOCK.getImage(),

						XPOS
								+ ((boxImage.getWidth() - Constant.IMG_CHALLENGE_LOCK
										.getWidth()) >> 1),
						YPOS
								+ ((boxImage.getHeight() - Constant.IMG_CHALLENGE_LOCK
										.getHeight()) >> 1),
						0);
			}

		}

		// The arrows are drawn from drawBox, so they are painted once per drawn box at the same
		// place; the left one sits one box width left of the grid.
		if (currentScreen != 0) {
			GraphicsUtil.drawBitmap(canvas,
					Constant.IMG_CHALLENGE_ARROWR.getImage(), LEFT_START_X
							- BWidth, (Constant.SCREEN_HEIGHT >> 1)
							- (Constant.IMG_CHALLENGE_ARROW.getHeight() >> 1),
					0, paint);
		}
		if (currentScreen < (max_screens - 1)) {

			// Five box widths plus four gaps; with 100 and 10 that is 540, so the right arrow ends
			// at 130 + 540 + 100 = 770.
			boxWidth = BWidth * MAX_COLUMNS + (4 * HORIZONTAL_PADDING);
			GraphicsUtil.drawBitmap(
					canvas,
					Constant.IMG_CHALLENGE_ARROW.getImage(),
					LEFT_START_X + boxWidth + BWidth
							- Constant.IMG_CHALLENGE_ARROW.getWidth(),
					(Constant.SCREEN_HEIGHT - Constant.IMG_CHALLENGE_ARROW
							.getHeight()) >> 1, 0, paint);

		}
	}

	/**
	 * Returns width * 100 / maxDuration: with width 60 it gives 300 for rating 0, 30 for ratings
	 * below 10 (negatives too) and 20 otherwise.
	 */
	public int getRatting(int rating, int width) {

		int maxDuration = 20;

		if (rating == 0) {
			maxDuration = 20;
		} else if (rating < 10) {
			maxDuration = 200;
		} else if (rating >= 10) {
			maxDuration = 300;
		}

		return (width * 100) / maxDuration;

	}

	/**
	 * The index is not passed on; the menu is only notified, after selectedIndex has been set.
	 */
	private void itemSelected(int index) {
		// Notify the challenges menu that a level was chosen
		TempleParadiseDashCanvas.getInstance(
				TempleParadiseRunActivity.getInstance()).chalengsMenu
				.levelSelected();
	}

	/**
	 * Uses the same grid arithmetic as paintGallaryBox with no offset, on the current page, and
	 * the first box hit wins.
	 */
	private void checkSelectedBox(int touchX, int touchY) {

		int startX = LEFT_START_X;
		int startY = TOP_START_Y;

		int startIndex = totalBoxes * currentScreen;
		int endIndex = totalBoxes * currentScreen + totalBoxes;
		for (int i = startIndex; i < endIndex
				&& i < Constant.TOTAL_LEVELS_PER_CHALLANGE; i++) {
			int topIndex = i - startIndex;
			int row = topIndex / MAX_COLUMNS;
			int X = startX + ((i - startIndex) % MAX_COLUMNS)
					* (boxImage.getWidth() + HORIZONTAL_PADDING);
			int Y = startY + (VERTICAL_PADDING + boxImage.getHeight()) * row;

			if (isInRect(X, Y, boxImage.getWidth(), boxImage.getHeight(),
					touchX, touchY)) {
				selectedIndex = i;// Set Selected level
				itemSelected(i);
				break;
			}
		}

	}

	/**
	 * Both edges are inclusive, so the hit area is w + 1 by h + 1 pixels.
	 */
	public static boolean isInRect(int x, int y, int w, int h, int px, int py) {
		if (px >= x && px <= x + w) {
			if (py >= y && py <= y + h) {
				return true;
			}
		}
		return false;
	}

	int BWidth = 0;

	/**
	 * Sets isFromPointerPress before the animation check, so a press during an animation still
	 * enables later drags.
	 */
	public void pointerPressed(int x, int y) {
		int startX = LEFT_START_X;
		int startY = TOP_START_Y;

		isFromPointerPress = true;
		if (isAnimating) {
			return;
		}
		pointerReleased = false;
		lastX = x;
		draggedX = x;
		diffX = 0;

		// Dot taps are handled on press and may change currentScreen before the box scan below.
		pointerReleasedForDots(x, y);

		// pointer check:

		int startIndex = totalBoxes * currentScreen;
		int endIndex = totalBoxes * currentScreen + totalBoxes;
		for (int i = startIndex; i < endIndex
				&& i < Constant.TOTAL_LEVELS_PER_CHALLANGE; i++) {
			int topIndex = i - startIndex;
			int row = topIndex / MAX_COLUMNS;
			int X = startX + ((i - startIndex) % MAX_COLUMNS)
					* (boxImage.getWidth() + HORIZONTAL_PADDING);
			int Y = startY + (VERTICAL_PADDING + boxImage.getHeight()) * row;

			// Only records the box under the finger; opening a level waits for the release.
			if (isInRect(X, Y, boxImage.getWidth(), boxImage.getHeight(), x, y)) {
				selectedIndex = i; // Set Selected index
				break;
			}
		}

	}

	public void pointerDragged(int x, int y) {

		if (!isFromPointerPress) {
			return;
		}

		if (isAnimating) {
			return;
		}
		draggedX = x;
		// Measured from the press x: pressing at 400 and dragging to 100 gives -300.
		diffX = draggedX - lastX;
		// On the first page a rightward drag, and on the last page a leftward one, is capped at
		// half the width.
		if (diffX > 0 && currentScreen == 0) {
			if (Math.abs(diffX) > (screenWidth >> 1)) {
				diffX = (screenWidth >> 1);
			}
		}
		// At width 800, a leftward drag on the last page stops at -400.
		if (diffX < 0 && currentScreen >= max_screens - 1) {
			if (Math.abs(diffX) > (screenWidth >> 1)) {
				diffX = -(screenWidth >> 1);
			}
		}
	}

	public void pointerReleased(int x, int y) {
		if (!isFromPointerPress) {
			return;
		}

		if (isAnimating) {
			return;
		}
		pointerReleased = true;
		lastX = 0;
		draggedX = 0;

		// A movement under 10 px counts as a tap, and the box test uses the release position.
		if (Math.abs(diffX) < 10) {
			// Call to check for level selection
			checkSelectedBox(x, y);
		}

		// Switching needs a drag past the threshold and an existing neighbour in that direction:
		// -150 on page 0 of 4 at width 800 switches.
		if (Math.abs(diffX) > MOVEMENT_THREASHHOLD) {
			if (currentScreen > 0 && diffX > 0) {
				hasSwitchedScreen = true;
			} else {
				hasSwitchedScreen = currentScreen < max_screens - 1 && diffX < 0;
			}
		} else {
			hasSwitchedScreen = false;
		}

		// The left arrow's hit area reaches a scaled 12 px further left and 5 px higher than the
		// arrow; a hit changes the page at once, without animation.
		if (isInRect(LEFT_START_X - BWidth
				- Util.getScaleValue(12, Constant.xScale),
				((Constant.SCREEN_HEIGHT - Constant.IMG_CHALLENGE_ARROW
						.getHeight()) >> 1)
						- Util.getScaleValue(5, Constant.xScale),
				Constant.IMG_CHALLENGE_ARROW.getWidth()
						+ (Util.getScaleValue(12, Constant.xScale)),
				Util.getScaleValue(12, Constant.yScale)
						+ Constant.IMG_CHALLENGE_ARROW.getHeight(), x, y)) {
			System.out.println("print;;;;;;;;;;;;;;;;; ");
			// The left arrow goes back only when not on the first page, and plays a sound.
			if (currentScreen > 0) {
				SoundManager.getInstance().playSound(9);
				currentScreen--;

			}

		}

		// Its x uses boxWidth, which drawBox sets while drawing the right arrow.
		if (isInRect(LEFT_START_X + boxWidth + BWidth
				- Constant.IMG_CHALLENGE_ARROW.getWidth(),
				((Constant.SCREEN_HEIGHT - Constant.IMG_CHALLENGE_ARROW
						.getHeight()) >> 1)
						- Util.getScaleValue(5, Constant.xScale),
				Constant.IMG_CHALLENGE_ARROW.getWidth()
						+ (Util.getScaleValue(12, Constant.xScale)),
				Util.getScaleValue(12, Constant.yScale)
						+ Constant.IMG_CHALLENGE_ARROW.getHeight(), x, y)) {

			if (currentScreen < (max_screens - 1)) {
				SoundManager.getInstance().playSound(9);
				currentScreen++;

			}
		}
	}

	/**
	 * Each dot's hit area is twice the selected dot's size, starting half a dot up and to the left
	 * of it.
	 */
	private void pointerReleasedForDots(int touchX, int touchY) {
		int fullLength = max_screens * unselectedDotImage.getWidth()
				+ (max_screens * PADDING_OF_DOTS);
		int xPosition = (screenWidth - fullLength) >> 1;
		for (int i = 0; i < max_screens; i++) {
			if (i == currentScreen) {
				xPosition += selectedDotImage.getWidth() + PADDING_OF_DOTS;
			} else {

				// Check Collision here:

				if (Util.isInRect(
						xPosition - (selectedDotImage.getWidth() >> 1),
						DOTS_Y_POSITION - (selectedDotImage.getHeight() >> 1),
						selectedDotImage.getWidth() * 2,
						selectedDotImage.getHeight() * 2, touchX, touchY)) {

					if (currentScreen < i) {
						int difference = i - currentScreen;

						// Moves the selection ten levels per page, capped at MAX_UNLOCKED_LEVELS -
						// 1: selection 3 tapped to page 2 gives 23, or 14 if only 15 levels are
						// unlocked.
						if (selectedIndex + (difference * MAX_COLUMNS * MAX_ROWS) < Constant.MAX_UNLOCKED_LEVELS) {
							selectedIndex = selectedIndex + ((i - currentScreen) * MAX_COLUMNS * MAX_ROWS);
						} else {
							selectedIndex = Constant.MAX_UNLOCKED_LEVELS - 1;
						}
					} else if (currentScreen > i) {

						// A result that is exactly 0 takes the else branch, which also gives 0.
						if (selectedIndex - ((currentScreen - i) * MAX_COLUMNS * MAX_ROWS) > 0) {
							selectedIndex = selectedIndex
									- ((currentScreen - i) * MAX_COLUMNS * MAX_ROWS);
						} else {
							selectedIndex = 0;
						}
					}
					// The page changes at once, with no slide.
					currentScreen = i;
				}

				xPosition += unselectedDotImage.getWidth() + PADDING_OF_DOTS;
			}
		}
	}
}
