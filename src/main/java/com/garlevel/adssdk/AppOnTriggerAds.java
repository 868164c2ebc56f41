package com.garlevel.adssdk;

import android.app.Activity;
import android.util.Log;

import com.garlevel.honeybunny.run.TempleParadiseRunActivity;
import com.garlevel.util.GameActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Same load and retry cycle as AppOnAds, but on the trigger ad unit. It has its own timestamp, so
 * its 20 second gap does not depend on full-screen ads.
 */
public class AppOnTriggerAds {
     public static AppOnTriggerAds instance;

    public static AppOnTriggerAds getInstance() {
        if (instance == null) {
            instance = new AppOnTriggerAds();
        }
        return instance;
    }

    InterstitialAd	mTriggerAds;
    private long lastAdShownTime =0;

    String TAG ="Trigger_ads: ";

    /**
     * The activity argument is not used. Loading uses GameActivity.getInstance().
     */
    public void init_Ads(Activity activity) {
        loadAdmob();
    }

    private void loadAdmob() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(GameActivity.getInstance(), AdsConstants.TRIGGER_ADS,adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mTriggerAds reference will be null until
                // an ad is loaded.
                mTriggerAds = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                mTriggerAds.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");

                        loadAdmob();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                        // The unusable ad is dropped and the next one loaded.
                        mTriggerAds = null;
                        loadAdmob();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mTriggerAds = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i(TAG, loadAdError.getMessage());
                mTriggerAds = null;

                GameActivity.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAdmob();
                    }
                }, 15000);
            }
        });
    }

    public void showTriggerAds() {
        // The gap is checked before the premium check and before posting. The timestamp changes
        // only when an ad is actually shown.
        if((System.currentTimeMillis()-lastAdShownTime< AdsConstants.MIDDLE_AD_TIME_DELAY)){ return; }
        System.out.println("APPON_ Trigger showing  ==============");
        if (TempleParadiseRunActivity.premiumVesion) { return;  }
        try {
            TempleParadiseRunActivity.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // With no loaded ad nothing is shown and no load starts here. The next ad
                    // comes from the dismissal or failed-show reload, or the 15 second failure
                    // retry.
                    if(mTriggerAds!=null) {
                        lastAdShownTime  = System.currentTimeMillis();

                        System.out.println("Calling showing Trigger asd==========");
                        mTriggerAds.show(GameActivity.getInstance());
                    }
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * True only when a trigger ad is loaded and MIDDLE_AD_TIME_DELAY ms have passed since one was
     * last shown.
     */
    public boolean isTriggerAvaibleForDisplay() {
        if(mTriggerAds!=null && (System.currentTimeMillis()-lastAdShownTime>= AdsConstants.MIDDLE_AD_TIME_DELAY)){
            return true;
        }
        return  false;
    }

}
