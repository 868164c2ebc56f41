/*
 * Static helpers for the runner: parsing text numbers, encoding and decoding little-endian
 * integers to byte arrays and input streams, reading length-prefixed strings and booleans, and
 * integer collision tests between rectangles, points, lines and circles. The stream readers go
 * through read, which fills a buffer of the requested size and hands it to byteToint, so their
 * byte layout is byteToint's. isRectCollision, lineToRectangle and circleToRectangle subtract the
 * manager's current camera x from the first shape's starting x before comparing, while the second
 * shape is used as given; isRectCollisionWithoutCamera is the unshifted rectangle test.
 */
package com.garlevel.runner.util;

import com.garlevel.runner.RunnerManager;

import java.io.InputStream;

public class Util {

	/**
	 * Shared scratch buffer reused by readString; each call clears it, so it only ever holds the
	 * last string read.
	 */
	public static StringBuffer stringBuffer = new StringBuffer();

	public static int getTextValue(String str) {
		int finalNumber = 0;
		// Any failure gives 0, including a null str (trim throws) or text that is not a plain int
		// such as "12a", so a real 0 cannot be told apart from a parse error.
		try {
			str = str.trim();
			finalNumber = Integer.parseInt(str);
		} catch (Exception e) {
			finalNumber = 0;
		}

		return finalNumber;
	}

	/**
	 * Encodes num little-endian into size bytes for sizes 1 to 4; any other size returns a single
	 * zero byte.
	 */
	public static byte[] intToBytes(int num, int size) {

		boolean isNeg = false;
		// Only the magnitude is encoded. The sign survives only for size 3, where it goes into a
		// third byte; for sizes 1, 2 and 4 a negative num gives the bytes of its absolute value.
		if (num < 0) {
			isNeg = true;
			num = -1 * num;
		}

		byte[] byteArrayData = new byte[1];

		switch (size) {
		case 1: {
			byteArrayData = new byte[] { (byte) (num & 0xff) };
			break;
		}

		case 2: {
			byteArrayData = new byte[] { (byte) (num & 0xff),
					(byte) ((num >> 8) & 0xff) };
			break;
		}

		// Two magnitude bytes plus a sign flag, read back by byteToint: num -300 becomes [44, 1,
		// 1], since 300 = 1*256 + 44.
		case 3: {
			byteArrayData = new byte[3];
			byteArrayData[0] = (byte) (num & 0xff);
			byteArrayData[1] = (byte) ((num >> 8) & 0xff);
			if (isNeg) {
				byteArrayData[2] = 1;
			} else {
				byteArrayData[2] = 0;
			}
			break;
		}

		case 4: {
			byteArrayData = new byte[] { (byte) (num & 0xff),
					(byte) ((num >> 8) & 0xff), (byte) ((num >> 16) & 0xff),
					(byte) ((num >> 24) & 0xff)

			};

			break;
		}
		}
		return byteArrayData;
	}

	public static int read(InputStream is, int nbOfBytes) throws Exception {

		byte[] arr = new byte[nbOfBytes];
		is.read(arr);
		return byteToint(arr, nbOfBytes);
	}

	/**
	 * Treats the top bit of the size-byte value as a sign flag and the rest as magnitude
	 * (sign-magnitude, not two's complement): bytes [0x05, 0x80] with size 2 give 0x8005, sign
	 * set, magnitude 5, so -5.
	 */
	public static int bytesToIntWithSign(InputStream is, int size)
			throws Exception {
		int returnValue = read(is, size);
		int returnSign = 0;
		if (size == 1) {
			returnSign = returnValue & 0x80;
			returnValue = returnValue & 0x7f;
		} else if (size == 2) {
			returnSign = returnValue & 0x8000;
			returnValue = returnValue & 0x7fff;
		} else if (size == 3) {
			returnSign = returnValue & 0x800000;
			returnValue = returnValue & 0x7fffff;
		} else if (size == 4) {
			returnSign = returnValue & 0x80000000;
			returnValue = returnValue & 0x7fffffff;
		}

		if (returnSign != 0) {
			returnValue = -returnValue;
		}

		return returnValue;
	}

	/**
	 * Little-endian decode of the first size bytes of ar; size 3 negates the two-byte magnitude
	 * when the third byte is 1, matching intToBytes. Other sizes return 0.
	 */
	public static int byteToint(byte[] ar, int size) {
		int value = 0;
		switch (size) {
		case 1: {
			value = ((ar[0] & 0xFF));
			break;
		}

		case 2: {
			value = ((ar[0] & 0xFF)) + ((ar[1] & 0xFF) << 8);
			break;
		}

		case 3: {
			value = ((ar[0] & 0xFF)) + ((ar[1] & 0xFF) << 8);
			if (ar[2] == 1) {
				value = -1 * value;
			}

			break;
		}

		case 4: {
			value = ((ar[0] & 0xFF)) + ((ar[1] & 0xFF) << 8)
					+ ((ar[2] & 0xFF) << 16) + ((ar[3] & 0xFF) << 24);
			break;
		}
		}
		return value;
	}
	
	/**
	 * Reads a one-byte length (0 to 255), then that many bytes, each cast straight to a char with
	 * no charset decoding, so only single-byte characters round-trip.
	 */
	public static String readString(InputStream is) throws Exception {
		int len = read(is, 1);

		if (len == 0) {
			return "";
		}
		

		// Clears the shared buffer so text from an earlier call is not prepended.
		stringBuffer.delete(0, stringBuffer.length());
		for (int i = 0; i < len; i++) {
			stringBuffer.append((char) is.read());
		}

		return stringBuffer.toString();
	}

	/**
	 * Only a byte of exactly 1 is true; any other value, such as 2, is false.
	 */
	public static boolean readBool(InputStream is) throws Exception {
		int val = read(is, 1);
		if (val == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Comparisons are edge-inclusive, so rectangles that only touch count as colliding.
	 */
	public static boolean isRectCollision(int x1, int y1, int w1, int h1,
			int x2, int y2, int w2, int h2) {
		x1 = x1 - RunnerManager.getManager().getCurrentCamX();
		return x1 <= (x2 + w2) && (x1 + w1) >= x2 && y1 <= (y2 + h2)
				&& (y1 + h1) >= y2;
	}

	/**
	 * True when any of the first rect's four corners lies inside the second (edges included); a
	 * first rect that encloses the second with no corner inside returns false.
	 */
	public static boolean singleWholeRectCollision(int x1, int y1, int w1,
			int h1, int x2, int y2, int w2, int h2) {

		return isInRect(x2, y2, w2, h2, x1, y1)
				|| isInRect(x2, y2, w2, h2, x1 + w1, y1)
				|| isInRect(x2, y2, w2, h2, x1, y1 + h1)
				|| isInRect(x2, y2, w2, h2, x1 + w1, y1 + h1);
	}

	public static boolean singleRectCollision(int x1, int y1, int w1, int h1,
			int x2, int y2, int w2, int h2) {

		return isInRect(x2, y2, w2, h2, x1, y1)
				|| isInRect(x2, y2, w2, h2, x1 + w1, y1)
				|| isInRect(x2, y2, w2, h2, x1, y1 + h1)
				|| isInRect(x2, y2, w2, h2, x1 + w1, y1 + h1);
	}

	/**
	 * First rejects when both endpoints lie beyond the same side of the rectangle; otherwise it
	 * evaluates getFx at all four corners and reports a miss only when every corner is strictly on
	 * the same side of the line.
	 */
	public static boolean lineToRectangle(int lineX, int lineY, int lineToX,
			int lineToY, int rX, int rY, int w, int h) {

		int rightX = rX + w;
		int bottomY = rY + h;
		// Only the start x is shifted by the camera; lineToX is compared as given.
		lineX = lineX - RunnerManager.getManager().getCurrentCamX();
		if (lineX > rightX && lineToX > rightX) {
			return false;
		} else if (lineX < rX && lineToX < rX) {
			return false;
		} else if (lineY > bottomY && lineToY > bottomY) {
			return false;
		} else if (lineY < rY && lineToY < rY) {
			return false;
		} else {

			int topLineFxA, topLineFxB, bottomLineFxA, bottomLineFxB;

			topLineFxA = getFx(lineX, lineY, lineToX, lineToY, rX, rY);
			topLineFxB = getFx(lineX, lineY, lineToX, lineToY, rightX, rY);
			bottomLineFxA = getFx(lineX, lineY, lineToX, lineToY, rX, bottomY);
			bottomLineFxB = getFx(lineX, lineY, lineToX, lineToY, rightX,
					bottomY);

			return !((topLineFxA < 0 && topLineFxB < 0 && bottomLineFxA < 0 && bottomLineFxB < 0) || (topLineFxA > 0
					&& topLineFxB > 0 && bottomLineFxA > 0 && bottomLineFxB > 0));

		}
	}

	public static boolean circleToRectangle(int circleX, int circleY,
			int circleR, int rX, int rY, int w, int h) {
		// Integral variables.
		// Get a separation vector between the circle and the rectangle.
		circleX = circleX - RunnerManager.getManager()
				.getCurrentCamX() - rX;
		// Distances are measured from the rectangle's centre; w / 2 and h / 2 use integer
		// division.
		int distanceX = Math.abs(circleX - w / 2);
		int distanceY = Math.abs((circleY - rY) - h / 2);
		// If the circle is a far-enough distance, they cannot overlap.
		if (distanceX > (w / 2 + circleR)) {
			return false;
		}
		if (distanceY > (h / 2 + circleR)) {
			return false;
		}
		// If the separation vector is within (w/2, h/2), they must overlap.
		if (distanceX <= (w / 2)) {
			return true;
		}
		if (distanceY <= (h / 2)) {
			return true;
		}
		// Else do the math.
		int cornerX = distanceX - w / 2;
		int cornerY = distanceY - h / 2;
		int raiseDistance = cornerX * cornerX + cornerY * cornerY;
		return raiseDistance <= (circleR * circleR);
	}

	/**
	 * Implicit line equation through the two points: zero on the line, and its sign tells which
	 * side a point lies on. For the line (0,0)-(10,0) it reduces to -10*y, so (3,5) gives -50 and
	 * (3,-5) gives 50.
	 */
	public static int getFx(int lineX, int lineY, int lineToX, int lineToY,
			int x, int y) {
		return (lineToY - lineY) * x + (lineX - lineToX) * y + (lineToX
				* lineY - lineX * lineToY);
	}

	/**
	 * Inclusive on all four edges, so a rect of width 0 still contains the points on its line.
	 */
	public static boolean isInRect(int rectX, int rectY, int width, int height,
			int x1, int y1) {
		return x1 >= rectX && x1 <= (rectX + width) && y1 >= rectY
				&& y1 <= (rectY + height);
	}

	public static boolean isRectCollisionWithoutCamera(int x1, int y1, int w1,
			int h1, int x2, int y2, int w2, int h2) {

		return x1 <= (x2 + w2) && (x1 + w1) >= x2 && y1 <= (y2 + h2)
				&& (y1 + h1) >= y2;
	}
}
