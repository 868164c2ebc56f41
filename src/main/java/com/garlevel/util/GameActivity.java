/*
 * Base activity for a full-screen game: it stores itself as a static singleton, reads stored
 * settings, starts the ad consent flow, builds the DrawView inside the layout and registers a
 * screen on/off receiver. The static flags wasPaused, wasScreenOn and ISpresent are written by
 * focus changes, the screen receiver and onPause/onResume, and together decide when the game
 * canvas gets showNotify or hideNotify. The GameCanvas is kept in the static savedObject on create
 * and on pause, so a recreated activity reuses it. Subclasses must supply onBackPressed.
 */
package com.garlevel.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.garlevel.adssdk.AdsConstants;
import com.garlevel.adssdk.AppOnAds;
import com.garlevel.adssdk.RemindersAlerts;
import com.garlevel.adssdk.consent.GoogleMobileAdsConsentManager;
import com.garlevel.gamealive.ServerConstant;
import com.garlevel.honeybunny.run.R;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.helper.SoundManager;
import com.garlevel.videoads.RewardedVideoAd;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GameActivity extends AppCompatActivity {
	/**
	 * Set at the start of onCreate; the static getters and the alert helper below depend on
	 * onCreate having run.
	 */
	private static GameActivity instance;
	/**
	 * Created when the class loads, so it posts to the looper of the thread that first loads
	 * GameActivity.
	 */
	public static Handler handler = new Handler();
	/**
	 * Holds the GameCanvas across activity instances; DrawView adopts it when non-null instead of
	 * starting a new game.
	 */
	public static Object savedObject;
	public static boolean premiumVesion = false;

	public static boolean wasScreenOn = false;
	public static boolean ISpresent = false;
	public static boolean isUserPresent = true;
	public static boolean wasPaused = false;
	public static boolean adAlreadyPresent = false;
	public static boolean isAdPresent = false;
	private static boolean isShownAdd = false;

	
	public static final String TYPE_SMALL = "small";
	public static final String TYPE_MEDIUM = "normal";
	public static final String TYPE_LARGE = "large";
	private SensorManager sensorManager;
	public static float accelerometerPoint_x;
	public static final int INT_APP_ID_START_GAME = 0;
	public static final int INT_APP_ID_END_GAME = 1;
	public static final int INT_APP_ID_GAME_WIN = 2;
	public static final int INT_APP_ID_EVERY_THIRD_LOST = 3;
	public static final int INT_APP_ID_FIRST_LOST = 4;
	BroadcastReceiver mReceiver;
	private DrawView canvas;
	private ImageView img;
	private ViewGroup controlsContainer;
	private FrameLayout mAdLayout;
	public static Handler getHandler() {
		return handler;
	}

	public DrawView getCanvas() {
		return canvas;
	}

	protected PowerManager.WakeLock mWakeLock;

	boolean isAddFree = false;
	private boolean destroied = false;
	int points = 0;
	int videoValue = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		instance = this;
		// Window features must be requested before any content view is set, so they come ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		try {
			GlobalStorage.getInstance().init(this, true);

		System.out.println("jordan 111111111111111111 ");

		try {
			checkConsentStatus();
		} catch (Exception e) {
			e.printStackTrace();
		}			

		// ALARMON changes the reminder default only when it reads true or false, in any letter
		// case; other values leave AdsConstants as it was.
		if (GlobalStorage.getInstance().getValue("ALARMON") != null) {
			if (GlobalStorage.getInstance().getValue("ALARMON").toString()
					.equalsIgnoreCase("false")) {
				AdsConstants.DEFAULT_ALERT_ON = false;
			} else if (GlobalStorage.getInstance().getValue("ALARMON")
					.toString().equalsIgnoreCase("true")) {
				AdsConstants.DEFAULT_ALERT_ON = true;
			}
		}

		System.out.println("jordan 2222222222222222 ");

		if (AdsConstants.DEFAULT_ALERT_ON) {
			RemindersAlerts.resetAlarm(true, this, "1st");
		}

			// Passing the previous savedObject lets the new DrawView adopt the existing game, and
			// the canvas it ends up with is stored back for the next recreation.
			savedObject = (canvas = new DrawView(this, savedObject)).getCanvas();
			

			setContentView(R.layout.activity_main);
			RelativeLayout canvasLayout= findViewById(R.id.canvas_layout);
			canvasLayout.addView(canvas);
		disableAdvertise(true);
		String premiumVesionvalue = (String) GlobalStorage.getInstance().getValue("premium");		
		// Only the exact string true turns premium on; nothing here turns it off once set.
		if (premiumVesionvalue != null && premiumVesionvalue.equals("true")) {
			premiumVesion = true;
		}
		
		ServerConstant.USER_PROFILE.loadRms();
		try {
			ServerConstant.device_unique_id = Settings.Secure
					.getString(getInstance().getContentResolver(),
							Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			// Falls back to an empty ID if the lookup throws.
			ServerConstant.device_unique_id = "";
			e.printStackTrace();
		}
		try {
			// The receiver is kept in mReceiver so onDestroy can unregister it.
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_USER_PRESENT);
			mReceiver = new ScreenReceiver();
			registerReceiver(mReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	} catch (Exception e) {
	}
	}

	private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
	String TAG = "GDPR";

	/**
	 * canRequestAds is checked both right away, using consent saved in an earlier session, and
	 * again in the gather callback, so ads can start without waiting for the form;
	 * initializeMobileAdsSdk absorbs the repeat call.
	 */
	private void checkConsentStatus() {


		googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
		googleMobileAdsConsentManager.gatherConsent(GameActivity.this, consentError -> {
			if (consentError != null) {
				// Consent not obtained in current session.
				Log.w(TAG, String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
			}

			if (googleMobileAdsConsentManager.canRequestAds()) {
				initializeMobileAdsSdk();
			}

		});
		if (googleMobileAdsConsentManager.canRequestAds()) {
			initializeMobileAdsSdk();
		}
	}
	private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
	private void initializeMobileAdsSdk() {
		// getAndSet lets only the first caller through: it returns false once and true after that,
		// so MobileAds.initialize runs at most once per activity.
		if (isMobileAdsInitializeCalled.getAndSet(true)) {
			return;
		}

		// Initialize the Google Mobile Ads SDK.
		MobileAds.initialize(getApplicationContext(), new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				initAds();

			}
		});

	}
	/**
	 * Runs after the Mobile Ads SDK reports it is initialized, and hands the static instance to
	 * the app-open and rewarded ad helpers.
	 */
	public void initAds(){
		// init AppOnads
		AppOnAds.getInstance().init_Ads(instance);

		// init RewardedVideo  ads
		RewardedVideoAd.getInstance().init(instance);

		bannerAdsInit();
	}

	private void bannerAdsInit() {
	}

	private AdSize getAdSize(){
		Display display=getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics=new DisplayMetrics();
		display.getMetrics(outMetrics);
		// Converts pixels to dp: 1080 pixels at density 2.75 gives 392.7, truncated to a banner
		// width of 392.
		float widthPi=outMetrics.widthPixels/outMetrics.density;
		int adWidth=(int)widthPi;
		System.out.println("=============size : "+adWidth);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);

	}

	/**
	 * Gaining focus sets ISpresent, clears the pause flag and resumes the game through showNotify;
	 * losing focus marks it paused and stops sound.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			wasScreenOn = true;
			wasPaused = false;
			ISpresent = true;
			TempleParadiseDashCanvas.getInstance().showNotify();
		} else {
			wasScreenOn = false;
			wasPaused = true;
			ISpresent = false;
			com.garlevel.templeparadiserun.helper.SoundManager.getInstance()
					.stopSound();

		}
	}

	/**
	 * Stops sound on every screen broadcast, then updates the pause flags; the game resumes here
	 * only while the window still has focus (ISpresent).
	 */
	public class ScreenReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			com.garlevel.templeparadiserun.helper.SoundManager.getInstance()
					.stopSound();
			String action = intent.getAction();
			com.garlevel.templeparadiserun.helper.SoundManager.getInstance()
					.stopSound();
			if (action.equals(Intent.ACTION_SCREEN_OFF)) {

				wasPaused = true;
				wasScreenOn = false;
				com.garlevel.templeparadiserun.helper.SoundManager.getInstance()
						.stopSound();
			} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
				// Screen on by itself still counts as paused; showNotify runs here only if the
				// window had focus.
				wasScreenOn = false;
				wasPaused = true;
				com.garlevel.templeparadiserun.helper.SoundManager.getInstance()
						.stopSound();
				if (ISpresent) {
					wasScreenOn = true;

				}
				if (wasScreenOn) {

					TempleParadiseDashCanvas.getInstance().showNotify();

				}
			} else if (action.equals(Intent.ACTION_USER_PRESENT)) {
				if (ISpresent) {
					wasPaused = false;
					wasScreenOn = true;

				}
				// With focus the flags were cleared just above; without focus showNotify still
				// runs if no earlier event had set wasPaused.
				if (!wasPaused) {
					TempleParadiseDashCanvas.getInstance().showNotify();

				}

			}
		}

	}

	public static GameActivity getInstance() {
		return instance;
	}
	public void destory() {
		getInstance().finish();
		System.exit(0);
	}

	/**
	 * These static size helpers read the raw default display through the live instance, whereas
	 * GameCanvas puts the values in landscape order.
	 */
	public static int getHeight() {
		return getInstance().getWindowManager().getDefaultDisplay().getHeight();
	}

	public static int getWidth() {
		return getInstance().getWindowManager().getDefaultDisplay().getWidth();
	}
	public static WindowManager getManager() {
		return getInstance().getWindowManager();
	}

	public static void showInfoAlert(final String message) {
		// Posted to the handler so the dialog is built on that handler's thread even when the call
		// comes from another thread.
		handler.post(new Runnable() {
			@Override
			public void run() {

				AlertDialog.Builder builder = new AlertDialog.Builder(instance);
				String header = "Information";

				builder.setTitle(header);
				builder.setMessage(message);

				builder.setCancelable(true);
				builder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});

				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Skipped after notifyDestroyed; otherwise the current canvas is saved for reuse and told
		// to hide before the activity goes into the background.
		if (canvas != null) {
			if (!destroied) {
				wasPaused = true;
				savedObject = canvas.getCanvas();
				canvas.getCanvas().hideNotify();
			}
		}

	}

	public void notifyDestroyed() {
		// destroied is set first so onPause and onResume stop touching the canvas, then the
		// GameCanvas is flagged to shut down and the thread waits one second before exiting.
		destroied = true;
		if (savedObject != null) {
			((GameCanvas) savedObject).shutDown();
		}
		wasPaused = false;

		try {
			Thread.sleep(1000);
		} catch (Exception ex) {
		}
		// Ends the process once the flags above are set.
		destory();
		this.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the canvas only if something marked the activity paused, then forces a redraw on
		// the handler's thread.
		if (wasPaused) {
			if (!destroied) {
				canvas.getCanvas().showNotify();
				wasPaused = false;
				refreshView();
			}
		}
	}

	public void refreshView() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				canvas.invalidate();
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public static void enableInterestail(final int infid) {
		// Runs enableInterestailsecond later, on the handler's thread.
		handler.post(new Runnable() {
	
			@Override
			public void run() {
				enableInterestailsecond(infid);
			}
		});

	}
	public static void enableInterestailsecond(int infid) {

	}

	public void disableAdvertise() {

	}

	public void enableAdvertise() {
		disableAdvertise();

	}
	
	public void disableAdvertise(boolean isFreemiumSet){

	}
	
	@Override
	public abstract void onBackPressed();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The screen receiver that onCreate registered goes with this activity.
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	public void moreGames() {
		try {
			// Tries the store app's market scheme first and falls back to the web store page if no
			// activity can open it.
			Uri uri = Uri.parse("market://search?q=pub:Example+Studio");
			Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio");
			Intent webLink = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(webLink);
		}
	}
}
