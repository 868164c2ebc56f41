package com.garlevel.videoads;

import android.app.Activity;
import android.util.Log;

import com.garlevel.adssdk.AdsConstants;
import com.garlevel.util.GameActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedVideoAd {

	boolean isVideoAdLoaded = false;
	String TAG = "Reward_Video_AD:";
	private RewardedAd mRewardedAd;
	RewardedVideoAdListener listener;
	Activity activity;

	public void setListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public static RewardedVideoAd videoAd;

	private RewardedVideoAd() {
	}

	// get instance
	public static RewardedVideoAd getInstance() {
		if (videoAd == null) {
			videoAd = new RewardedVideoAd();
		}
		return videoAd;
	}

	public void init(Activity acti) {
		this.activity = acti;
		createRewardVideo();
	}

	/**
	 * Loads with GameActivity, not the activity passed to init.
	 */
	void createRewardVideo() {
		AdRequest adRequest = new AdRequest.Builder().build();

		RewardedAd.load(GameActivity.getInstance(), AdsConstants.REWARD_FULLSCREEN_Video_ADS, adRequest,
				new RewardedAdLoadCallback() {
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						Log.d(TAG, loadAdError.getMessage());
						// With the reference cleared, a later showRewardedAd does nothing until the
						// load, retried after 15 seconds as for interstitials, succeeds.
						mRewardedAd = null;
						GameActivity.getHandler().postDelayed(new Runnable() {
							@Override
							public void run() {
								createRewardVideo();
							}
						}, 15000);
					}

					@Override
					public void onAdLoaded(RewardedAd rewardedAd) {
						mRewardedAd = rewardedAd;
						Log.d(TAG, "Ad was loaded.");

						mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdShowedFullScreenContent() {
								// Called when ad is shown.
								Log.d(TAG, "Ad was shown.");
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								// Called when ad fails to show.
								Log.d(TAG, "Ad failed to show.");
								// The unusable ad is dropped and the next one loaded.
								mRewardedAd = null;
								createRewardVideo();
							}

							@Override
							public void onAdDismissedFullScreenContent() {
								// Called when ad is dismissed.
								// Set the ad reference to null so you don't show the ad a second time.
								Log.d(TAG, "Ad was dismissed.");
								// A dismissed ad is not shown again; the next one is loaded.
								mRewardedAd = null;
								createRewardVideo();
							}
						});
					}
				});
	}

	public boolean isVideoAdLoaded() {
		return true;
	}

	public void showRewardedAd() {

		// Showing is posted to the UI thread; nothing happens if no ad is loaded then.
		GameActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (mRewardedAd != null) {
					mRewardedAd.show(GameActivity.getInstance(), new OnUserEarnedRewardListener() {
						@Override
						public void onUserEarnedReward(RewardItem rewardItem) {

							// Handle the reward
							if (listener != null) {
								listener.rewardCoins();
							}
						}
					});
				}
			}
		});
	}

}
