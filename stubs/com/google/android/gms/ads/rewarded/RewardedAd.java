// Stand-in for Google Mobile Ads, which is not served here: a rewarded ad. A load answers on the main looper
// with an ad, or with "No fill." when the system property ads.noFill is "true"; show reports the
// ad shown, the reward earned and the ad dismissed, in that order, on the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

	private FullScreenContentCallback callback;

	private RewardedAd() {
	}

	public static void load(Context context, String adUnitId, AdRequest request,
			final RewardedAdLoadCallback loadCallback) {
		// Context, unit id and request are ignored.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (Boolean.getBoolean(MobileAds.NO_FILL)) {
				loadCallback.onAdFailedToLoad(new LoadAdError("No fill."));
			} else {
				loadCallback.onAdLoaded(new RewardedAd());
			}
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
		// Shows nothing and always grants the reward, even when no callback is set, before
		// reporting the dismissal.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (callback != null) {
				callback.onAdShowedFullScreenContent();
			}
			rewardListener.onUserEarnedReward(new RewardItem() {
			});
			if (callback != null) {
				callback.onAdDismissedFullScreenContent();
			}
		});
	}
}
