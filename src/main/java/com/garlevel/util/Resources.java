/*
 * Picks a resolution bucket from the display size and loads bitmap assets from matching asset
 * folders, optionally rescaling them. init must run first: it stores the Context, records the
 * display size, chooses the reference size, computes the scale percentages and the bucket name,
 * and pushes the scale into ImagePack and the shared GTantra objects in Constant. getBasePath then
 * resolves each asset path to a folder; the one-argument createImage, loadResizeImage,
 * loadResizeBGImage and decodeSampledBitmapFromResource all rely on it. Scale state is static and
 * shared, and only the keyed image table belongs to the singleton instance.
 */
package com.garlevel.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.garlevel.animlib.ImagePack;
import com.garlevel.gtantra.GTantra;
import com.garlevel.templeparadiserun.Constant;

import java.io.InputStream;
import java.util.Hashtable;

public class Resources {

	/**
	 * Key-to-Bitmap table filled by setImage; it belongs to each instance, unlike the rest of the
	 * state.
	 */
	private Hashtable images = new Hashtable();

	/**
	 * Percent applied by loadResizeImage when the requested size leaves the image unchanged; 0
	 * means load at the asset's own size.
	 */
	public static float resizePercent = 0;
	/**
	 * init sets this to width × 100 / 1280 and the Y value to height × 100 / 320;
	 * loadResizeBGImage scales only when at least one of them is non-zero.
	 */
	public static float resizePercentX = 0;
	public static float resizePercentY = 0;
	public float getResizePercentX() {
		return resizePercentX;
	}

	public float getResizePercentY() {
		return resizePercentY;
	}

	private static String[] resDir = { "lres", "xres", "hres", "mres" };
	public static final byte RES_LDPI = 0;
	public static final byte RES_MDPI = 1;
	public static final byte RES_HDPI = 2;
	public static final byte RES_XDPI = 3;
	public static final byte RES_XHDPI = 4;

	/**
	 * Each row is the pair of bounds for bucket i in resNames, and a display fits a row in either
	 * orientation.
	 */
	private static int[][] resInfo = { { 240, 400 }, { 360, 640 }, { 640, 1024 }, { 1000, 1500 }, { 2000, 1500 } };
	private static int[][] imagesTakenFromArtist = { { 240, 320 }, { 320, 480 }, { 480, 800 }, { 800, 1280 }, { 800, 1280 }, { 800, 1280 }};

	/**
	 * Bucket name chosen by init; getBasePath and loadResizeImage read it, so they need init to
	 * have run.
	 */
	private static String resDirectory;

	/**
	 * Display width and height as reported when init ran.
	 */
	public static int ACTUL_IMAGE_WIDTH_RESOLUTION=0, ACTUL_IMAGE_HEIGHT_RESOLUTION=0;
	/**
	 * Reference size that loadResizeImage divides the requested dimensions by.
	 */
	public static int CONSIDERED_IMAGE_WIDTH_RESOLUTION=0, CONSIDERED_IMAGE_HEIGHT_RESOLUTION=0;
	public static int MAX_WIDTH_SCALE_PERCENT = 10;

	static byte counter = 0;
	/**
	 * Bucket names indexed by resValue; the last entry is the fallback for displays larger than
	 * every row of resInfo.
	 */
	private static String[] resNames = { "lres", "mres", "hres", "xres", "xhres", "xlarges" };

	

	public static final byte RESIZE_NONE = 0x00;
	public static final byte RESIZE_ONLY_WIDTH = 0x01;
	public static final byte RESIZE_ONLY_HEIGHT = 0x02;
	public static final byte RESIZE_BOTH = 0x03;
	public static final byte RESIZE_BG = 0x04;

	public static void setResizePercent(float percent) {
		resizePercent = percent;
	}

	public static Context context;

	/**
	 * For a 1280 × 720 display with Constant.SCREEN_HEIGHT above 600, resizePercentX is 100 and
	 * resizePercentY is 720 × 100 / 320 = 225. getResolutionInfo returns "xres" (index 3), and per
	 * becomes 720 × 100 / 720 = 100.
	 */
	public static void init(Context context){
		Resources.context = context;
		Display display = ((WindowManager) GameActivity.getInstance().getSystemService(GameActivity.WINDOW_SERVICE)).getDefaultDisplay();
		int screenWidth  = display.getWidth();
		int screenHeight = display.getHeight();
		

		ACTUL_IMAGE_WIDTH_RESOLUTION = screenWidth;
		ACTUL_IMAGE_HEIGHT_RESOLUTION = screenHeight;
		if(Constant.SCREEN_HEIGHT >600){
		 CONSIDERED_IMAGE_WIDTH_RESOLUTION =1280;
			 CONSIDERED_IMAGE_HEIGHT_RESOLUTION =720;	
		}
		else{
			 CONSIDERED_IMAGE_WIDTH_RESOLUTION =1280;
				 CONSIDERED_IMAGE_HEIGHT_RESOLUTION = 800;	
		}
		
		float per = ACTUL_IMAGE_HEIGHT_RESOLUTION * 100 / 320f;

		resizePercentX = ACTUL_IMAGE_WIDTH_RESOLUTION * 100 / 1280f;
		resizePercentY = per;

	// Must follow the assignments above, since getResolutionInfo reads the ACTUL_ values.
	resDirectory = getResolutionInfo();

	
			// Replaces the 320-based value with the height as a percent of the reference height;
			// ImagePack.perY, resizePercent and the GTantra scale all use this value.
			per = ((float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100)) / CONSIDERED_IMAGE_HEIGHT_RESOLUTION;
	

	ImagePack.perX = resizePercentX;
	ImagePack.perY = per;

	// For the xres bucket, resizePercent keeps its previous value, which is 0 unless
	// setResizePercent was called before; every other bucket gets per.
	if (resDirectory.equals("xhres")) {
		setResizePercent(per);
	} else if (resDirectory.equals("xlarges")) {
	
		setResizePercent(per);
	} else if (resDirectory.equals("xres")) {
	} else {
		setResizePercent(per);
	}
	
	// Same split: xres leaves the GTantra global scale untouched, and every other bucket receives
	// per truncated to an int, so 177.7 becomes 177.
	if(getResDirectory().equals("xhres")){
	    Constant.fireTantra.setResizeGlobalPercentage((int) per);
	   Constant.effectsTantra.setResizeGlobalPercentage((int) per);
	   Constant.effectJumpTantra.setResizeGlobalPercentage((int) per);
	   Constant.gtGems.setResizeGlobalPercentage((int) per);
	   Constant.gtCoins.setResizeGlobalPercentage((int) per);
	   Constant.gtJelly.setResizeGlobalPercentage((int) per);
	}else if(getResDirectory().equals("xlarges")){
		Constant.fireTantra.setResizeGlobalPercentage((int) per);
		  Constant.effectsTantra.setResizeGlobalPercentage((int) per);
		  Constant.effectJumpTantra.setResizeGlobalPercentage((int) per);
		  Constant.gtGems.setResizeGlobalPercentage((int) per);
		  Constant.gtCoins.setResizeGlobalPercentage((int) per);
		  Constant.gtJelly.setResizeGlobalPercentage((int) per);
	}
	else if(resDirectory.equals("xres")){
			
		
		}else{
			Constant.fireTantra.setResizeGlobalPercentage((int) per);
			  Constant.effectsTantra.setResizeGlobalPercentage((int) per);
			  Constant.effectJumpTantra.setResizeGlobalPercentage((int) per);
			  Constant.gtGems.setResizeGlobalPercentage((int) per);
			  Constant.gtCoins.setResizeGlobalPercentage((int) per);
			  Constant.gtJelly.setResizeGlobalPercentage((int) per);
		}
		  
		  

	}
	public static int getResValue() {
		return resValue;
	}

	private static int resValue; // index into resNames

	private static Resources instance;

	/**
	 * Lazily creates one shared instance; it is synchronized so concurrent first calls do not
	 * build two.
	 */
	public static synchronized Resources getInstance() {
		if (instance == null) {
			instance = new Resources();

		}
		return instance;
	}

	/**
	 * Returns the first bucket whose bounds hold the display. A 1600 × 2560 display fits no row in
	 * either orientation, so it falls to "xlarges", index 5.
	 */
	private static String getResolutionInfo() {
		for (int i = 0; i < resInfo.length; i++) {
			if (((ACTUL_IMAGE_WIDTH_RESOLUTION <= resInfo[i][0] && ACTUL_IMAGE_HEIGHT_RESOLUTION <= resInfo[i][1]) || (ACTUL_IMAGE_WIDTH_RESOLUTION <= resInfo[i][1] && ACTUL_IMAGE_HEIGHT_RESOLUTION <= resInfo[i][0]))) {
				resValue = i;

				return resNames[i];
			}
		}
		resValue = resNames.length - 1;
		Log.v("RT", "resValue :: " + resValue);
		Log.v("RT", "resName  :: " + resNames[resNames.length - 1]);
		return resNames[resNames.length - 1];
	}

	private static boolean isAvilabel() {
		for (int i = 0; i < resDir.length; i++)
			if (Util.equalsIgnoreCase(resDirectory, resDir[i]))
				return true;
		return false;
	}

	/**
	 * Strips one leading slash, resolves the folder with getBasePath and decodes the stream. Any
	 * failure, including getBasePath's RuntimeException for a missing asset, is printed and
	 * returns null.
	 */
	public static Bitmap createImage(String path) {
		if (path.startsWith("/"))
			path = path.substring(1, path.length());

		Bitmap bitmap = null;
		try {
			InputStream inputStream = context.getAssets().open(
					getBasePath(path) + path);
			bitmap = ((BitmapDrawable) Drawable.createFromStream(inputStream, null)).getBitmap();
			inputStream.close();

		} catch (Exception e) {
			System.out.println("Problem loading asset image:  " + path);

			return null;
		}

		return bitmap;
	}
	
	/**
	 * Reads straight from the xres folder, skipping getBasePath's lookup; failures return null as
	 * in the other overload.
	 */
	public static Bitmap createImage(String path, boolean xres) {
		if (path.startsWith("/"))
			path = path.substring(1, path.length());

		Bitmap bitmap = null;
		try {
			InputStream inputStream = context.getAssets().open(
					"xres/" + path);
			bitmap = ((BitmapDrawable) Drawable.createFromStream(inputStream, null)).getBitmap();
			inputStream.close();

		} catch (Exception e) {
			System.out.println("Problem loading asset image:  " + path);

			return null;
		}

		return bitmap;
	}
	/**
	 * Tries folders in this order: first one named after the exact display size written as
	 * portrait width × height (e.g. "720x1280" for a 1280 × 720 landscape display), then the
	 * bucket from init, then "all", then lower buckets.
	 */
	public static String getBasePath(String path) {
		String screenRes;
		if (isPortrait() ) {
			screenRes = ACTUL_IMAGE_WIDTH_RESOLUTION + "x" + ACTUL_IMAGE_HEIGHT_RESOLUTION;
		} else {
			screenRes = ACTUL_IMAGE_HEIGHT_RESOLUTION + "x" + ACTUL_IMAGE_WIDTH_RESOLUTION;
		}
		if (checkFilePresent(path, screenRes)) {
			return screenRes + "/";
		}
		if (checkFilePresent(path, resDirectory)) {
			return resDirectory + "/";
		} else if (checkFilePresent(path, "all")) {
			return "all/";
		} else {

			// fall back to a lower resolution folder, starting at most from xres
			int localResValue = resValue - 1;
			// Every resValue ends here with a start of 3, so the loop tries xres, hres and mres in
			// that order; index 0 is not reached because the loop stops at k = 1.
			if (localResValue < 3 || resValue > 3)
				localResValue = 3;

			for (int k = localResValue; k > 0; k--) {

				if (checkFilePresent(path, resNames[k])) {
					return resNames[k] + "/";
				}

			}
		}

		// Reached when no folder holds the path.
		throw new RuntimeException("File " + path + " not present in asset");
	}

	private static boolean checkFilePresent(String path, String res) {
		try {
			return assetExists(path, res);

		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Presence is tested by opening and closing directory/uri, and any exception counts as absent.
	 */
	public static boolean assetExists(String uri, String directory) {
		AssetManager am = context.getAssets();
		InputStream is;
		boolean doesExist = false;
		try {
			is = am.open(directory + "/" + uri);
			is.close();
			doesExist = true;

		} catch (final Exception e) {
			doesExist = false;
		}

		return doesExist;
	}

	private static String getAspectRatioPath(String path) {
		int width;
		int height;

		if (isPortrait()) {
			width = ACTUL_IMAGE_WIDTH_RESOLUTION;
			height = ACTUL_IMAGE_HEIGHT_RESOLUTION;
		} else {
			width = ACTUL_IMAGE_HEIGHT_RESOLUTION;
			height = ACTUL_IMAGE_WIDTH_RESOLUTION;
		}
		float screenRatio = width / (float) height;
		float diff75 = Math.abs(.75f - screenRatio);
		float diff63 = Math.abs(.63f - screenRatio);
		float diff56 = Math.abs(.56f - screenRatio);

		if (diff75 < 0.1f && diff75 < diff63 && diff75 < diff56 && checkFilePresent(path, "75")) {
			return "75/";
		} else if (diff63 < 0.1f && diff63 < diff75 && diff63 < diff56 && checkFilePresent(path, "63")) {
			return "63/";
		} else if (diff56 < 0.1f && diff56 < diff75 && diff56 < diff63 && checkFilePresent(path, "56")) {
			return "56/";
		} else {
			return null;
		}
	}

	/**
	 * Any path other than "75/" or "63/", including "56/", gives 720; the height companion gives
	 * 1280 for both "63/" and every other path.
	 */
	public static int getAspectRatioWidth(String path) {
		if (path.equals("75/")) {
			return 768;
		} else if (path.equals("63/")) {
			return 800;
		} else {
			return 720;
		}
	}

	public static int getAspectRatioHeight(String path) {
		if (path.equals("75/")) {
			return 1024;
		} else if (path.equals("63/")) {
			return 1280;
		} else {
			return 1280;
		}
	}

	// -1 use original width or height value.
	public static Bitmap loadResizeImage(String name, int imgWidth, int imgHeight) {

		// Assets found in the exact-size or bucket folder are loaded at their own size. Otherwise
		// only the bounds are decoded, and each side is scaled by requested / reference: a
		// 200-pixel-wide asset requested at 640 against a 1280 reference becomes 100 wide.
		try {
			String screenRes;
			if (isPortrait()) {
				screenRes = ACTUL_IMAGE_WIDTH_RESOLUTION + "x" + ACTUL_IMAGE_HEIGHT_RESOLUTION;
			} else {
				screenRes = ACTUL_IMAGE_HEIGHT_RESOLUTION + "x" + ACTUL_IMAGE_WIDTH_RESOLUTION;
			}

			if (checkFilePresent(name, screenRes) || checkFilePresent(name, resDirectory)) {
				return createImage(name);
			}
			BitmapFactory.Options options;

			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			InputStream boundsStream = context.getAssets().open(getBasePath(name) + name);
			BitmapFactory.decodeStream(boundsStream, null, options);
			boundsStream.close();

			int ou_w = options.outWidth;
			int ou_h = options.outHeight;

			int dis_w = (imgWidth == -1) ? ou_w : (ou_w * imgWidth) / CONSIDERED_IMAGE_WIDTH_RESOLUTION;
			int dis_h = (imgHeight == -1) ? ou_h : (ou_h * imgHeight) / CONSIDERED_IMAGE_HEIGHT_RESOLUTION;

			// When nothing would change, or the request equals the reference size, resizePercent
			// decides instead: 0 loads the asset unscaled, and 150 turns 200 × 100 into 300 × 150.
			if ((ou_w == dis_w && ou_h == dis_h)|| (imgWidth == CONSIDERED_IMAGE_WIDTH_RESOLUTION && imgHeight == CONSIDERED_IMAGE_HEIGHT_RESOLUTION)) {
				if(resizePercent==0)
				{
					
					{
						return createImage(name);
					}
					
				}
				dis_w = Math.round(options.outWidth * resizePercent/ 100);
				dis_h = Math.round(options.outHeight * resizePercent/  100);
			}

			return decodeSampledBitmapFromResource(name, dis_w, dis_h, options);

		} catch (Exception e) {

			// Any failure, including a missing asset, is printed and null is returned.
			e.printStackTrace();

		}

		return null;
	}
	
	
/**
 * Repeats init's choice of reference size and reads only the bounds. Unless both axis percentages
 * are 0, it decodes the image and stretches it to Constant.SCREEN_WIDTH × Constant.SCREEN_HEIGHT,
 * ignoring the asset's aspect ratio.
 */
public static Bitmap loadResizeBGImage(String name, int imgWidth, int imgHeight) {

		try {
	String screenRes;
		if (isPortrait()) {
			screenRes = ACTUL_IMAGE_WIDTH_RESOLUTION + "x" + ACTUL_IMAGE_HEIGHT_RESOLUTION;
		} else {
			screenRes = ACTUL_IMAGE_HEIGHT_RESOLUTION + "x" + ACTUL_IMAGE_WIDTH_RESOLUTION;
		}
		if(Constant.SCREEN_HEIGHT >600){
			 CONSIDERED_IMAGE_WIDTH_RESOLUTION =1280;
				 CONSIDERED_IMAGE_HEIGHT_RESOLUTION =720;	
			}
			else{
				 CONSIDERED_IMAGE_WIDTH_RESOLUTION =1280;
					 CONSIDERED_IMAGE_HEIGHT_RESOLUTION = 800;	
			}
		
	
			
			BitmapFactory.Options options;
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			InputStream boundsStream = context.getAssets().open(getBasePath(name) + name);
			BitmapFactory.decodeStream(boundsStream, null, options);
			boundsStream.close();

			int ou_w = options.outWidth;
			int ou_h = options.outHeight;
			
			if(resizePercentX == 0 && resizePercentY == 0){
				return createImage(name);
			}
			int dis_w =  Math.round(options.outWidth * resizePercentX/ 100);
			int dis_h = Math.round(options.outHeight * resizePercentX / 100);
			// backgrounds are always stretched to the full screen
			return decodeSampledBitmapFromResource(name, Constant.SCREEN_WIDTH,  Constant.SCREEN_HEIGHT, options);

		} catch (Exception e) {

			e.printStackTrace();

		}

		return null;
	}

	/**
	 * Reuses the options from the bounds pass with inJustDecodeBounds cleared, so the full image
	 * is decoded; it is then scaled to the requested size with filtering. Exceptions propagate to
	 * the caller.
	 */
	public static Bitmap decodeSampledBitmapFromResource(String url, int reqWidth, int reqHeight, BitmapFactory.Options options) throws Exception {

		options.inJustDecodeBounds = false;

		InputStream inputStream = context.getAssets().open(getBasePath(url) + url);
		Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
		inputStream.close();
		bitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);

		System.gc();
		return bitmap;
	}

	/**
	 * A null value removes the entry. Keys are converted by string concatenation, so a null key is
	 * stored as "null".
	 */
	public void setImage(String key, Bitmap value) {
		if (value == null)
			images.remove("" + key);
		else
			images.put("" + key, value);
	}

	/**
	 * Falls back to the key with ".png" appended when the key has no dot and is absent, so "hero"
	 * looks up "hero.png".
	 */
	public Bitmap getImageFromKey(String keyStr) {
		if (images.get(keyStr) == null && keyStr.indexOf(".") == -1) {
			keyStr += ".png";
		}
		return (Bitmap) images.get(keyStr);
	}

	public Bitmap getImage(String key) {
		return (Bitmap) images.get(key);
	}

	public Bitmap getImage(ImageLoadInfo key) {
		return key.getImage();
	}

	public static String getResDirectory() {
		return resDirectory;
	}

	/**
	 * Uses the configured orientation. When that is neither portrait nor landscape, it compares
	 * display width and height and treats a square display as portrait.
	 */
	public static boolean isPortrait() {
		switch (context.getResources().getConfiguration().orientation) {
			case Configuration.ORIENTATION_PORTRAIT: {
				return true;
			}
			case Configuration.ORIENTATION_LANDSCAPE: {
				return false;
			}
			default: {
				Display display = GameActivity.getInstance().getWindowManager().getDefaultDisplay();
				if (display.getWidth() == display.getHeight()) {
					return true;
				} else if (display.getWidth() < display.getHeight()) {
					return true;
				} else {
					return false;
				}
			}
		}
	}

}
