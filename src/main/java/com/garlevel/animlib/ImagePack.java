/*
 * Decodes a sheet of PNG images and a table of module rectangles, optionally rescaled, and draws
 * single modules by index. load must run before drawModule. The src and dst Rect fields are reused
 * on every draw instead of being allocated each time.
 */
package com.garlevel.animlib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * The images of a .modules file and the module rectangles cut from them.
 */
public class ImagePack {

	/** Screen size in percent of the 1280x800 art, set by Resources.init. */
	public static float perX, perY;

	private Bitmap[] images;
	/** Per module: image, x, y, width, height. */
	private int[] modules;
	private Rect src = new Rect();
	private Rect dst = new Rect();

	/**
	 * Adds percent of v to v using integer division: scale(200, -25) = 200 - 50 = 150, and
	 * scale(7, 10) = 7 + 0 = 7 because 70 / 100 truncates.
	 */
	static int scale(int v, int percent) {
		return v + v * percent / 100;
	}

	/**
	 * Reads a .modules file (big-endian): byte imageCount, then per image int length and that many
	 * bytes of PNG; short moduleCount, then per module byte image, short x, y, width, height.
	 * Images and rectangles are scaled by a delta percentage (0 = unchanged).
	 */
	public void load(byte[] data, int percentX, int percentY) throws IOException {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		images = new Bitmap[in.readUnsignedByte()];
		for (int i = 0; i < images.length; i++) {
			byte[] png = new byte[in.readInt()];
			in.readFully(png);
			Bitmap img = BitmapFactory.decodeByteArray(png, 0, png.length);
			if (img == null)
				throw new IOException("bad image " + i);
			// Skipped at zero so unscaled sheets keep the decoded bitmap; Math.max keeps a large
			// negative delta from asking createScaledBitmap for a zero-size bitmap, which it
			// rejects.
			if (percentX != 0 || percentY != 0) {
				img = Bitmap.createScaledBitmap(img, Math.max(1, scale(img.getWidth(), percentX)),
						Math.max(1, scale(img.getHeight(), percentY)), true);
			}
			images[i] = img;
		}
		modules = new int[in.readShort() * 5];
		for (int i = 0; i < modules.length; i += 5) {
			modules[i] = in.readUnsignedByte();
			modules[i + 1] = scale(in.readShort(), percentX);
			modules[i + 2] = scale(in.readShort(), percentY);
			modules[i + 3] = scale(in.readShort(), percentX);
			modules[i + 4] = scale(in.readShort(), percentY);
		}
	}

	public Bitmap getImage(int i) {
		return images[i];
	}

	void drawModule(Canvas canvas, int module, int x, int y, Paint paint) {
		int m = module * 5;
		// The source is the module's cut in its image and the destination has the same size at (x,
		// y), so drawing adds no stretching beyond what load applied.
		src.set(modules[m + 1], modules[m + 2], modules[m + 1] + modules[m + 3], modules[m + 2] + modules[m + 4]);
		dst.set(x, y, x + modules[m + 3], y + modules[m + 4]);
		canvas.drawBitmap(images[modules[m]], src, dst, paint);
	}
}
