/*
 * Integer helpers: an approximate distance and a point-in-rectangle test.
 */
package com.garlevel.util;

public class Utility {

	/**
	 * Integer approximation of sqrt(dx * dx + dy * dy), within about 2.5%.
	 */
	public static int approx_distance(int dx, int dy) {
		int min = Math.abs(dx);
		int max = Math.abs(dy);
		if (min > max) {
			int t = min;
			min = max;
			max = t;
		}
		int approx = (max * 1007) + (min * 441);
		if (max < (min << 4)) {
			approx -= (max * 40);
		}
		// Example dx 3, dy 4: 4*1007 + 3*441 = 5351, less 160 since 4 < 48, gives 5191; (5191 +
		// 512) >> 10 = 5.
		return (approx + 512) >> 10;
	}

	/**
	 * Whether the point (px, py) lies in the rectangle; the right and bottom edges are outside.
	 */
	public static boolean checkCollision(int x, int y, int width, int height, int px, int py) {
		return px >= x && px < x + width && py >= y && py < y + height;
	}
}
