/*
 * Steps a point from a start to an end in fixed point, one unit along the longer axis per step.
 * init sets the per-step increments, update moves on by a number of steps, and getX/getY give
 * whole-pixel positions.
 */
package com.garlevel.templeparadiserun.helper;

public class LineWalker {

	/**
	 * 12 fractional bits: 1.0 is 4096.
	 */
	private static final int FP = 12;

	private int initialY;
	private int initialX;
	private int finalY;
	private int finalX;

	private int currentY;
	private int currentX;

	private int totalPoints;
	private int steps;

	private int xAdder;
	private int yAdder;

	public LineWalker() {

	}

	public void init(int initialX, int initialY, int finalX, int finalY) {
		this.initialX = initialX;
		this.initialY = initialY;

		this.finalX = finalX;
		this.finalY = finalY;

		init();
	}

	private void init() {
		steps = 0;
		currentX = 0;
		currentY = 0;
		int dx = Math.abs(initialX - finalX);
		int dy = Math.abs(initialY - finalY);

		totalPoints = Math.max(dx, dy);
		// A zero-length line counts as done: steps is 1 and totalPoints is 0.
		if (totalPoints == 0) {
			// nothing to walk: mark as finished
			steps = totalPoints + 1;
			return;
		}
		// per-step increments in fixed point
		xAdder = (dx << FP) / totalPoints;
		yAdder = (dy << FP) / totalPoints;

		if (finalX < initialX) {
			xAdder = -xAdder;
		}
		if (finalY < initialY) {
			yAdder = -yAdder;
		}

	}

	public int getX() {

		return initialX + (currentX >> FP);
	}

	public int getY() {
		return initialY + (currentY >> FP);
	}

	public int getInitialX() {
		return initialX;
	}

	public int getInitialY() {
		return initialY;
	}

	public int getFinalY() {
		return finalY;
	}

	public int getFinalX() {
		return finalX;
	}

	public void update(int i) {
		// Nothing is clamped, so a large i can carry the point past the end.
		currentX += xAdder * i;
		currentY += yAdder * i;
		steps += i;
	}

	public boolean isOver() {
		return steps >= totalPoints;
	}

}
