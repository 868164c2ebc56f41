/*
 * Static helpers for random integers, an integer approximation of a vector's direction in degrees,
 * point and rectangle hit tests, bitmap scaling, byte-array records kept in GlobalStorage,
 * percentage scaling and density bucketing. The shared Random is the only state, and updateRecord
 * pairs a remove with an add so a key holds the latest bytes.
 */
package com.garlevel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class Util {

	public static Random random = new Random();

	/**
	 * Result lies in rMin to rMax - 1, e.g. rMin 5 and rMax 8 give 5 + (n % 3), so 5, 6 or 7;
	 * equal bounds return 0 whatever rMin is, which also keeps the modulo off zero.
	 */
	public static int getRandomNumber(int rMin, int rMax) {
		if (rMax == rMin) {
			return 0;
		}
		return rMin + Math.abs((Math.abs(random.nextInt()) % (rMax - rMin)));
	}

	/**
	 * Angle from point 1 to point 2, growing from +x toward +y: dx=dy=1 gives 12873, times 57
	 * shifted right 14 is 44; dx=0, dy=1 gives 89; dx=1, dy=-1 negates to -45 and wraps to 315.
	 * Equal points take the dy == 0 branch and give 180.
	 */
	public static int getSlope(int vectorx1, int vectory1, int vectorx2, int vectory2) {
		int result = 0;
		int dx = vectorx2 - vectorx1;
		int dy = vectory2 - vectory1;
		int signdy = 0;

		if (dy == 0) {
			if (vectorx1 < vectorx2) {
				result = 0;// .//right
			} else {
				result = 180;// .left
			}
			return result;
		} else if (dy < 0) {
			signdy = -1;
			dy = -dy;
		} else {
			signdy = 1;
		}

		if (dx >= 0) {
			result = 12873 - (12873 * (dx - dy)) / (dx + dy);
		} else {
			result = 38619 - (12873 * (dx + dy)) / (dy - dx);
		}

		result = signdy * result;
		result = (result * 57) >> 14;// converting
		// 0-360 "do not change 57 or16384

		if (result < 0) {
			result = 360 + result;
		}
		return result;
	}

	public static int getSlope1(int vectorx1, int vectory1, int vectorx2, int vectory2) {
		int result = 0;
		int dx = vectorx2 - vectorx1;
		int dy = vectory2 - vectory1;
		int signdy = 0;

		if (dy == 0) {
			if (vectorx1 < vectorx2) {
				result = 0;// .//right
			} else {
				result = 180;// .left
			}
			return result;
		} else if (dy < 0) {
			signdy = -1;
			dy = -dy;
		} else {
			signdy = 1;
		}

		if (dx >= 0) {
			result = 12873 - (12873 * (dx - dy)) / (dx + dy);
		} else {
			result = 38619 - (12873 * (dx + dy)) / (dy - dx);
		}

		result = signdy * result;
		// Unary minus binds before the shift, so the angle is negated first: dx=dy=1 gives 315
		// here where getSlope gives 44.
		result = -(result * 57) >> 14;// converting
		// 0-360 "do not change 57 or16384

		if (result < 0) {
			result = 360 + result;
		}
		return result;
	}

	/**
	 * Edges count as inside: x from rx to rx + rw inclusive, likewise y.
	 */
	public static boolean isInRect(int rx, int ry, int rw, int rh, int checkX, int checkY) {
		if (checkX < rx || checkX > rx + rw)
			return false;
		if (checkY < ry || checkY > ry + rh)
			return false;
		return true;
	}

	/**
	 * True only when one of the second rectangle's four corners lies inside or on the first, per
	 * isInRect.
	 */
	public static boolean isRectCollision(int rx1, int ry1, int rw1, int rh1, int rx2, int ry2, int rw2, int rh2) {
		/* Check for corners */

		// Top left corner
		if (isInRect(rx1, ry1, rw1, rh1, rx2, ry2))
			return true;

		// Top Right Corner
		if (isInRect(rx1, ry1, rw1, rh1, rx2 + rw2, ry2))
			return true;

		// Bottom left corner
		if (isInRect(rx1, ry1, rw1, rh1, rx2, ry2 + rh2))
			return true;

		// Bottom Right Corner
		if (isInRect(rx1, ry1, rw1, rh1, rx2 + rw2, ry2 + rh2))
			return true;

		return false;
	}

	public static Bitmap resizeImageWithTransperency(Bitmap input, int destWidth, int destHeight) {

		int bmWidth = input.getWidth();
		int bmHeight = input.getHeight();
		float scaleW = (float) destWidth / bmWidth;
		float scaleH = (float) destHeight / bmHeight;
		// Same size returns the input object itself, not a copy.
		if (scaleW == 1 && scaleH == 1) {
			return input;
		}

		android.graphics.Matrix matrix = new android.graphics.Matrix();
		matrix.postScale(scaleW, scaleH);
		return Bitmap.createBitmap(input, 0, 0, bmWidth, bmHeight, matrix, false);

	}

	public static void deleteRMS(String key) {
		// Any exception from the removal is swallowed, so callers never see it.
		try {
			GlobalStorage.getInstance().remove(key);
		} catch (Exception e) {

		}
	}

	public static void updateRecord(String key,  byte[] data) {
		deleteRMS(key);
		GlobalStorage.getInstance().addValue(key, data);
		return;
	}

	public static byte[] getRmsData(String key) {
		return (byte[]) GlobalStorage.getInstance().getValue(key);
	}

	public static void portArray(int[] values, int percentage) {
		int i = 0;
		while (i < values.length) {
			values[i] = getScaleValue(values[i], percentage);
			++i;
		}
	}

	/**
	 * Integer division truncates: 200 and 10 give 220, 15 and 10 give 16. A negative percentage
	 * always lowers the value: 200 and -10 give 180, -200 and -10 give -220.
	 */
	public static int getScaleValue(int data, int percentage) {
		if (percentage < 0) {
			percentage = Math.abs(percentage);
			data = (data - (Math.abs(data) * percentage) / 100);
		} else {
			data = (data + ((percentage * data) / 100));
		}
		return data;
	}

	public static boolean equalsIgnoreCase(String string1, String string2) {
		return string1.toLowerCase().equals(string2.toLowerCase());
	}

	public static int getDensity(Context activity) {

		int density = activity.getResources().getDisplayMetrics().densityDpi;
		// Buckets densityDpi into 120, 160 or 240; anything above 160, such as 320, becomes 240.
		if (density <= 120) {
			density = 120;
		} else if (density > 120 && density <= 160) {
			density = 160;
		} else {
			density = 240;
		}
		return density;

	}
	
	  public static Bitmap createScaledBitmap(Bitmap srcBitmap, int dstWidth, int dstHeight) {
	        Rect srcR = calculateSrcRect(srcBitmap.getWidth(), srcBitmap.getHeight(), dstWidth, dstHeight);
	        Rect dstR = calculateDstRect(srcBitmap.getWidth(), srcBitmap.getHeight(), dstWidth, dstHeight);

	        Bitmap dstBitmap = Bitmap.createBitmap(dstR.width(), dstR.height(), Bitmap.Config.ARGB_8888);

	        Canvas canvas = new Canvas(dstBitmap);
	        // The whole source is stretched over the whole destination, so the aspect ratio
	        // follows the requested size; the flag smooths scaling.
	        canvas.drawBitmap(srcBitmap, srcR, dstR, new Paint(Paint.FILTER_BITMAP_FLAG));

	        return dstBitmap;
	    }
	  
	  public static Rect calculateSrcRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
	        return new Rect(0, 0, srcWidth, srcHeight);
	    }

	    public static Rect calculateDstRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
	        return new Rect(0, 0, dstWidth, dstHeight);
	    }
}
