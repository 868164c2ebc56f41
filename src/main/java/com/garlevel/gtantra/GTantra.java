/*
 * Parses sprite data into parallel arrays and draws from them. Load fills the images, the
 * per-frame module lists, the collision rectangles and the precomputed bounding boxes, plus public
 * per-animation step tables that animation players read directly. The arrays are swapped in
 * together only after the whole stream has been read, so a failed parse leaves the instance
 * unloaded rather than half-filled. Frame queries and drawing go through hasFrame, so an unknown
 * frame id draws nothing and measures zero.
 */
package com.garlevel.gtantra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.util.Resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A sprite file (.GT): images, frames built from them, collision rectangles per frame and
 * animations over the frames.
 *
 * The file is big-endian binary, read in this order:
 * <pre>
 * u16 imageCount;  per image: s32 length, then that many bytes of PNG
 * u16 frameCount;  per frame: u16 moduleCount, per module: s16 image, s16 x, s16 y
 *                             u16 rectCount,   per rect:   s16 x, s16 y, s16 w, s16 h
 * u16 animCount;   per anim:  u16 steps,       per step:   s16 frame, s16 x, s16 y, s8 delay
 * </pre>
 * A module draws an image with its top-left corner at (x, y) from the frame's origin. Collision
 * rectangles are relative to the origin too. A step draws its frame moved by (x, y) and lasts
 * delay ticks of GAnim.
 */
public class GTantra {

	/**
	 * Public step tables indexed [anim][step]: frame id, x and y offsets, and delay in ticks;
	 * _iAnimFrameCnt holds each animation's step count. All are null until a Load succeeds.
	 */
	public int[] _iAnimFrameCnt;
	public int[][] _iAnimFrames;
	public int[][] _iAnimFrameX;
	public int[][] _iAnimFrameY;
	public byte[][] frameTimer;

	private Bitmap[] images;
	/** Per frame: image, x, y of each module in turn. */
	private int[][] frameModules;
	/** Per frame: x, y, w, h of each collision rectangle in turn. */
	private int[][] frameRects;
	/** Per frame: minimum x, minimum y, width, height of the modules' bounding box. */
	private int[][] frameBounds;
	private int resizePercent;

	/**
	 * The asset's bytes, or null when it is absent. A leading "/" is dropped; the folder is the
	 * one Resources.getBasePath picks, else the assets root.
	 */
	public static byte[] getFileByteData(String path, Context context) {
		InputStream in = null;
		try {
			in = context.getAssets().open(getAssetPath(path));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			// Copies in 8 KB chunks until read reports end of stream, so assets of any size are
			// read whole.
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return out.toByteArray();
		} catch (IOException e) {
			System.out.println("Problem loading asset: " + path);
			return null;
		} finally {
			// Close is attempted on every path; a failure to close is ignored, since by then the
			// bytes are copied or the call has already failed.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	static String getAssetPath(String path) {
		if (path.startsWith("/"))
			path = path.substring(1);
		try {
			return Resources.getBasePath(path) + path;
		} catch (RuntimeException e) {
			// getBasePath throws when no screen folder has the file (or before Resources.init).
			return path;
		}
	}

	/**
	 * Scale (100 = as authored) applied by the next Load to images, offsets and rectangles. 0,
	 * the default, also means as authored.
	 */
	public void setResizeGlobalPercentage(int percent) {
		resizePercent = percent;
	}

	/**
	 * Replaces whatever was loaded before. Null or unreadable data leaves the instance empty.
	 * The flag is true at every call site and is not read.
	 */
	public void Load(byte[] data, boolean b) {
		// Clearing first means the public tables stay null during a parse and after a failed one.
		unload();
		if (data == null)
			return;
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			Bitmap[] bitmaps = new Bitmap[in.readUnsignedShort()];
			for (int i = 0; i < bitmaps.length; i++) {
				byte[] png = new byte[in.readInt()];
				in.readFully(png);
				bitmaps[i] = BitmapFactory.decodeByteArray(png, 0, png.length);
				// Both 100 and 0 skip scaling and avoid a bitmap copy; at 50 a 64x32 image becomes
				// 32x16.
				if (resizePercent > 0 && resizePercent != 100) {
					bitmaps[i] = Bitmap.createScaledBitmap(bitmaps[i], scale(bitmaps[i].getWidth()),
							scale(bitmaps[i].getHeight()), true);
				}
			}
			int frameCount = in.readUnsignedShort();
			int[][] modules = new int[frameCount][];
			int[][] rects = new int[frameCount][];
			int[][] bounds = new int[frameCount][];
			for (int f = 0; f < frameCount; f++) {
				// Modules keep their image index raw (skip 1) and scale x and y; rectangles scale
				// all four values (skip 0).
				modules[f] = readScaled(in, 3, 1);
				rects[f] = readScaled(in, 4, 0);
				// Bounds are computed from the already scaled offsets and bitmaps, so frame sizes
				// match what DrawFrame draws.
				bounds[f] = getBounds(modules[f], bitmaps);
			}
			int animCount = in.readUnsignedShort();
			int[] counts = new int[animCount];
			int[][] frames = new int[animCount][];
			int[][] xs = new int[animCount][];
			int[][] ys = new int[animCount][];
			byte[][] delays = new byte[animCount][];
			for (int a = 0; a < animCount; a++) {
				counts[a] = in.readUnsignedShort();
				frames[a] = new int[counts[a]];
				xs[a] = new int[counts[a]];
				ys[a] = new int[counts[a]];
				delays[a] = new byte[counts[a]];
				for (int i = 0; i < counts[a]; i++) {
					frames[a][i] = in.readShort();
					xs[a][i] = scale(in.readShort());
					ys[a][i] = scale(in.readShort());
					// Delays are signed bytes, so a value above 127 in the file is read as
					// negative.
					delays[a][i] = in.readByte();
				}
			}
			// Reached only when every read has succeeded; an EOF midway jumps to the catch, with
			// all fields still null from unload.
			images = bitmaps;
			frameModules = modules;
			frameRects = rects;
			frameBounds = bounds;
			_iAnimFrames = frames;
			_iAnimFrameX = xs;
			_iAnimFrameY = ys;
			frameTimer = delays;
			_iAnimFrameCnt = counts;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Reads a count, then that many groups of size values; the first skip values of a group are not scaled. */
	private int[] readScaled(DataInputStream in, int size, int skip) throws IOException {
		// With size 3 and a count of 2, six shorts are read; with skip 1 the values at indices 0
		// and 3 stay unscaled.
		int[] values = new int[in.readUnsignedShort() * size];
		for (int i = 0; i < values.length; i++) {
			values[i] = in.readShort();
			if (i % size >= skip)
				values[i] = scale(values[i]);
		}
		return values;
	}

	private int scale(int value) {
		// Integer division truncates toward zero: at 50, an offset of 7 becomes 3 and -7 becomes
		// -3.
		return resizePercent > 0 ? value * resizePercent / 100 : value;
	}

	private static int[] getBounds(int[] modules, Bitmap[] bitmaps) {
		// A frame with no modules gets an all-zero box, so it measures 0 wide and 0 high.
		if (modules.length == 0)
			return new int[4];
		int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE;
		int right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
		// The box is the union of each module's image rectangle at its offset; modules at x -4 and
		// x 2, both 10 wide, give left -4 and width 16.
		for (int m = 0; m < modules.length; m += 3) {
			Bitmap image = bitmaps[modules[m]];
			left = Math.min(left, modules[m + 1]);
			top = Math.min(top, modules[m + 2]);
			right = Math.max(right, modules[m + 1] + image.getWidth());
			bottom = Math.max(bottom, modules[m + 2] + image.getHeight());
		}
		return new int[] { left, top, right - left, bottom - top };
	}

	public void unload() {
		_iAnimFrameCnt = null;
		_iAnimFrames = null;
		_iAnimFrameX = null;
		_iAnimFrameY = null;
		frameTimer = null;
		images = null;
		frameModules = null;
		frameRects = null;
		frameBounds = null;
	}

	/** Draws a frame with its origin at (x, y); flags 1 mirrors it about x. */
	public void DrawFrame(Canvas g, int frameId, int x, int y, int flags, Paint p) {
		if (!hasFrame(frameId))
			return;
		int[] modules = frameModules[frameId];
		g.save();
		// The flip is about the vertical line through x, so module offsets mirror around the
		// origin; restore keeps the flip off later draws.
		if ((flags & 1) != 0)
			g.scale(-1, 1, x, y);
		for (int m = 0; m < modules.length; m += 3) {
			g.drawBitmap(images[modules[m]], x + modules[m + 1], y + modules[m + 2], p);
		}
		g.restore();
	}

	/** Draws step animFrame of animation animId, its offset mirrored with the frame under flags 1. */
	public void DrawAnimationFrame(Canvas g, int animId, int animFrame, int x, int y, int flags) {
		int offsetX = _iAnimFrameX[animId][animFrame];
		// Mirroring subtracts the step's x offset, so the whole step flips around x, matching the
		// module flip in DrawFrame.
		DrawFrame(g, _iAnimFrames[animId][animFrame], (flags & 1) != 0 ? x - offsetX : x + offsetX,
				y + _iAnimFrameY[animId][animFrame], flags, null);
	}

	/** As DrawAnimationFrame, with the frame's bounding box stretched to width x height. */
	public void DrawAnimationFrameResized(Canvas g, int animId, int animFrame, int x, int y, int flags, int width,
			int height, Paint p) {
		int frameId = _iAnimFrames[animId][animFrame];
		// A zero-size frame, whether empty or an unknown id, is skipped, which also keeps the
		// scale below from dividing by zero.
		if (getFrameWidth(frameId) == 0 || getFrameHeight(frameId) == 0)
			return;
		g.save();
		g.translate(x + _iAnimFrameX[animId][animFrame], y + _iAnimFrameY[animId][animFrame]);
		// A 40 px wide frame drawn at width 80 is doubled; module offsets scale too, and the box's
		// minimum x and y are not subtracted.
		g.scale(width / (float) getFrameWidth(frameId), height / (float) getFrameHeight(frameId));
		DrawFrame(g, frameId, 0, 0, flags, p);
		g.restore();
	}

	private boolean hasFrame(int frameId) {
		return frameModules != null && frameId >= 0 && frameId < frameModules.length;
	}

	public int getFrameId(int animId, int animFrame) {
		return _iAnimFrames[animId][animFrame];
	}

	public int getFrameWidth(int frameId) {
		return hasFrame(frameId) ? frameBounds[frameId][2] : 0;
	}

	public int getFrameHeight(int frameId) {
		return hasFrame(frameId) ? frameBounds[frameId][3] : 0;
	}

	public int getFrameMinimumX(int frameId) {
		return hasFrame(frameId) ? frameBounds[frameId][0] : 0;
	}

	public int getFrameMinimumY(int frameId) {
		return hasFrame(frameId) ? frameBounds[frameId][1] : 0;
	}

	/** Writes x, y, w, h of collision rectangle index of the frame into rect; zeros when it has none. */
	public void getCollisionRect(int frameId, int[] rect, int index) {
		for (int i = 0; i < 4; i++) {
			// index * 4 + 3 checks that the whole rectangle exists: with 2 rectangles (8 values),
			// index 1 reads values 4 to 7 and index 2 gives zeros.
			rect[i] = hasFrame(frameId) && index * 4 + 3 < frameRects[frameId].length
					? frameRects[frameId][index * 4 + i] : 0;
		}
	}
}
