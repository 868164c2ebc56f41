/*
 * Describes one named image and how to load it into the shared Resources cache, keyed by
 * imageName. loadImage fills the cache entry only when it is empty, picking a resize mode from
 * resizeOption; the other methods read or clear that entry.
 */
package com.garlevel.util;

import android.graphics.Bitmap;

public class ImageLoadInfo {
	private byte resizeOption;
	String imageName ;
	private boolean clear;
	
	
	public ImageLoadInfo(String name, byte resizeOption, boolean clear) {
		this(name, resizeOption);
		this.clear = clear;
	}
	
	
	public ImageLoadInfo(String imageName, byte resizeOption) {
		super();
		this.imageName = imageName;
		this.resizeOption = resizeOption;
	}

	public void clear() {
		Resources.getInstance().setImage(imageName, null);
	}

	public boolean isNull() {
		return Resources.getInstance().getImage(imageName) == null;
	}
	
	public Bitmap getImage() {
		// With clear set, each read returns the image and empties the cache entry, so the next
		// read gives null until loadImage runs again.
		if (clear) {
			Bitmap image = Resources.getInstance().getImage(imageName);
			clear();
			return image;
		} else {
			return Resources.getInstance().getImage(imageName);		
		}	
	}
	
	/**
	 * Throws NullPointerException if the image is not loaded, and with clear set it also drops the
	 * image from the cache.
	 */
	public int getWidth() {
		return getImage().getWidth();
	}
	
	public int getHeight() {
		return getImage().getHeight();
	}
	
	
	public void loadImage() {
		// An image already in the cache is never reloaded, even if it was loaded with a different
		// resize option; a resizeOption outside 0 to 4 loads nothing.
		if (!isNull()) {
			return;
		}
		// 0: no resize, 1: fixed width, 2: fixed height, 3: fixed width and height, 4: background image
		switch (resizeOption) {
		case 1:
			Resources.getInstance().setImage(imageName,
					Resources.loadResizeImage(imageName, Resources.ACTUL_IMAGE_WIDTH_RESOLUTION, -1));
			break;

		case 2:
			Resources.getInstance().setImage(imageName,
					Resources.loadResizeImage(imageName, -1,Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION));
			break;

		case 3:
			Resources.getInstance().setImage(imageName,
					Resources.loadResizeImage(imageName,Resources.ACTUL_IMAGE_WIDTH_RESOLUTION, Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION));
			break;
		case 4:
			Resources.getInstance().setImage(imageName,
					Resources.loadResizeBGImage(imageName,Resources.ACTUL_IMAGE_WIDTH_RESOLUTION, Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION));
			break;
		case 0:
			Resources.getInstance().setImage(imageName,
					Resources.loadResizeImage(imageName, -1, -1));
			break;

		}
	}
}
