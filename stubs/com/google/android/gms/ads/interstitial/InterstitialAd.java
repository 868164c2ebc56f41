// Stand-in for Google Mobile Ads, which is not served here: an interstitial. A load answers on the main
// looper with an ad, or with "No fill." when the system property ads.noFill is "true"; show
// reports the ad shown and then dismissed, on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {

	private FullScreenContentCallback callback;

	private InterstitialAd() {
	}

	public static void load(Context context, String adUnitId, AdRequest request,
			final InterstitialAdLoadCallback loadCallback) {
		// Context, unit id and request are ignored.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (Boolean.getBoolean(MobileAds.NO_FILL)) {
				loadCallback.onAdFailedToLoad(new LoadAdError("No fill."));
			} else {
				loadCallback.onAdLoaded(new InterstitialAd());
			}
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public void show(Activity activity) {
		// Shows nothing; the ad is reported shown, then dismissed, at once.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (callback != null) {
				callback.onAdShowedFullScreenContent();
				callback.onAdDismissedFullScreenContent();
			}
		});
	}
}
