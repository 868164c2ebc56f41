/*
 * Hosts the game on a SurfaceView: it owns one GameCanvas, paints it into a static off-screen
 * bitmap and copies that bitmap onto the surface. surfaceCreated starts a GameThread and
 * surfaceDestroyed stops and joins it, so the thread lives only while the surface exists. Touches
 * are read in pixel coordinates and passed to the GameCanvas as press, release or drag calls. The
 * bitmap, its Canvas and the touched flag are static, so every DrawView instance shares them.
 */
package com.garlevel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;

public class DrawView extends SurfaceView implements SurfaceHolder.Callback {

	private GameThread _thread;
	GameCanvas canvas;

	/**
	 * Reset to false at the start of each touch event that reaches the canvas, and set true only
	 * for down, up or move actions.
	 */
	public static boolean touched = false;
	/**
	 * Created once at the fixed Constant screen size rather than the view size, and kept across
	 * DrawView instances because it is static.
	 */
	public static Bitmap bitmap;
	public static Canvas bitmapCanvas;


	public GameCanvas getCanvas() {
		return canvas;
	}


	public DrawView(Context context, Object oldCanvas) {
		super(context);
		
		getHolder().addCallback(this);
		getHolder().setFormat(PixelFormat.RGBA_8888);
		
		setFocusable(true);

		// A non-null oldCanvas is the GameCanvas kept from an earlier instance, so the game
		// carries on instead of being reset to state 0.
		if (oldCanvas != null) {
			canvas = (GameCanvas) oldCanvas;
			TempleParadiseDashCanvas.isPortingDone = true;
		} else {
			canvas = GameCanvas.getNewInstance(context);
			TempleParadiseDashCanvas.getInstance(context).setGameState(0);
			canvas.setParent(this);
			TempleParadiseDashCanvas.isPortingDone = false;
		}
		if(bitmap == null){
			bitmap = Bitmap.createBitmap(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);
			bitmapCanvas = new Canvas(bitmap);	
		}
		

		

		canvas.setParent(this);

	}

	protected void customDraw(android.graphics.Canvas surfaceCanvas) {
		try {
			if (bitmapCanvas != null) {
				// The frame is painted into the off-screen bitmap first, then copied to the
				// surface at the origin by a single drawBitmap call.
				canvas.paint(bitmapCanvas);
			}

			if (bitmap == null) {
				bitmap = Bitmap.createBitmap(Constant.SCREEN_WIDTH,
						Constant.SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);
				bitmapCanvas = new Canvas(bitmap);
			}
		} catch (Exception e) {
			 e.printStackTrace();
		}
		surfaceCanvas.drawBitmap(bitmap, 0, 0, null);

	}

	/**
	 * Reports a landscape size whatever the measure specs say: a 1080x1920 display measures 1920
	 * wide by 1080 high.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		WindowManager w = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display d = w.getDefaultDisplay();
		setMeasuredDimension(Math.max(d.getWidth(), d.getHeight()),
				Math.min(d.getWidth(), d.getHeight()));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		Thread.yield();
		Log.v("TOUCHISSUE", "Entering to event: " + event.getAction());
		if (canvas != null) {
			int action1 = event.getAction();
			int action = action1 & MotionEvent.ACTION_MASK;
			// Finds which pointer changed; when a second finger goes down getAction() is 0x0105,
			// which gives action ACTION_POINTER_DOWN and index 1.
			int pointerindex = (action1 & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			int id1 = event.getPointerId(pointerindex);
			int x1 = (int) event.getX(pointerindex);
			int y1 = (int) event.getY(pointerindex);
			touched = false;

			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
				touched = true;
				canvas.pointerPressed(x1, y1);
				Log.v("TOUCHISSUE", "Exiting from event 1");
				return true;
			}

			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
				touched = true;
				canvas.pointerReleased(x1, y1);
				Log.v("TOUCHISSUE", "Exiting from event 2");
				return true;
			}

			if (action == MotionEvent.ACTION_MOVE) {
				touched = true;
				// A move event carries every active pointer, so each one goes to pointerDragged in
				// index order.
				for (int c = 0; c < event.getPointerCount(); c++) {
					int id = event.getPointerId(c);
					int x = (int) event.getX(c);
					int y = (int) event.getY(c);

					canvas.pointerDragged(x, y);
				}
				Log.v("TOUCHISSUE", "Exiting from event 3");
				return true;
			}

	}
		Log.v("TOUCHISSUE", "Exiting from event 4");
		return false;
	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		_thread = new GameThread(getHolder(), this);
		_thread.setRunning(true);
		_thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		boolean retry = true;
		_thread.setRunning(false);
		// join is retried after interruption, so this callback does not return until the game
		// thread has ended.
		while (retry) {
			try {
				_thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

}
