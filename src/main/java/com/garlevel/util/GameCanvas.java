/*
 * Abstract game surface driven by DrawView: subclasses implement painting, updating, visibility
 * callbacks and pointer handling, while this base class keeps the parent view, a shared context
 * and a static shutdown flag. Construction loads sound sets 0, 1 and 2 and the run activity's
 * stored data, and getNewInstance returns the TempleParadiseDashCanvas from getInstance.
 */
package com.garlevel.util;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Display;
import android.view.WindowManager;

import com.garlevel.honeybunny.run.TempleParadiseRunActivity;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.helper.SoundManager;

public abstract class GameCanvas {
	/**
	 * Static and overwritten by every constructor; getWidth and getHeight need a GameCanvas to
	 * have been built first.
	 */
	protected static Context context;
	public static boolean shutDown;
	public static final int FPS = 5;
	public static final int WAIT_TIME = 200;
	protected DrawView parentView;

	protected GameCanvas(Context context) {
		this.context = context;
		//initialize Sound Manager and load basic sounds.
		SoundManager.getInstance().initSounds(context, 0);
		SoundManager.getInstance().initSounds(context, 1);
		SoundManager.getInstance().initSounds(context, 2);
		TempleParadiseRunActivity.getInstance().loadRMSData();
	}


	public void setParent(DrawView parentView) {
		this.parentView = parentView;
	}

	/**
	 * Always in landscape order: on a 720x1280 display getWidth returns 1280 and getHeight returns
	 * 720.
	 */
	public static int getWidth() {
		WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display d = w.getDefaultDisplay();
		return Math.max(d.getWidth(), d.getHeight());
	}

	public static int getHeight() {
		WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display d = w.getDefaultDisplay();
		return Math.min(d.getWidth(), d.getHeight());
	}


	public void shutDown() {
		// Static, so it flags every GameCanvas, not just this one.
		shutDown = true;
	}

	public static GameCanvas getNewInstance(Context context) {		
		return  TempleParadiseDashCanvas.getInstance(context);
	}

	public abstract void paint(Canvas g);

	public abstract void update();
	
	public abstract int getSplashScreenId(); 

	public void accelorometerListener(int dir) {
		
	}
	
	public abstract void showNotify();

	public abstract void hideNotify();

	public abstract void pointerDragged(int x, int y);

	public abstract void pointerPressed(int x, int y);

	public abstract void pointerReleased(int x, int y);
}
