/*
 * Keeps one lazily created instance that loads a full-screen interstitial through the Google
 * Mobile Ads library and shows it on request. init_Ads loads the first ad and starts the
 * trigger-ad loader. A shown ad clears mInterstitialAd, and a dismissal or a failed show starts
 * the next load. When showFullScreenAds finds no ad, it shows a house dialog instead, alternating
 * between two images, and starts a load. lastAdShownTime and MIDDLE_AD_TIME_DELAY decide whether
 * isFullScreenAdsAvaibleForDisplay reports an ad as ready.
 */
package com.garlevel.adssdk;

import android.app.Activity;
import android.util.Log;

import com.garlevel.honeybunny.run.TempleParadiseRunActivity;
import com.garlevel.templeparadiserun.ShowMessageDialogs;
import com.garlevel.util.GameActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AppOnAds {
     public static AppOnAds instance;
    /**
     * Created in init_Ads and used by showCustomDialog, so init_Ads must run before any fallback
     * dialog can show.
     */
    ShowMessageDialogs dialogShow;
    /**
     * Creates the instance on the first call, and later calls return the same object, so every
     * caller shares the loaded ad and its timing.
     */
    public static AppOnAds getInstance() {
        if (instance == null) {
            instance = new AppOnAds();
        }
        return instance;
    }

    InterstitialAd	mInterstitialAd;
    /**
     * Starts at 0, so the first availability check passes the delay test as soon as an ad is
     * loaded.
     */
    private long lastAdShownTime =0;

    String TAG ="ADMOB_ADS: ";

    public void init_Ads(Activity activity) {
        dialogShow = new ShowMessageDialogs(TempleParadiseRunActivity.getInstance());

        loadAdmob();
        // The full-screen load is requested first, then the separate trigger-ad loader starts its
        // own load.
        AppOnTriggerAds.getInstance().init_Ads(activity);
    }

    /**
     * On success the ad is stored and the next load starts only after dismissal or a failed show.
     * On failure the load is retried every 15000 ms until it succeeds.
     */
    private void loadAdmob() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(GameActivity.getInstance(),AdsConstants.FULLSCREEN_ADS,adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                // The callbacks are attached to each newly loaded ad, so every ad gets its own
                // set.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");

                        // onAdShowedFullScreenContent has already cleared mInterstitialAd, so this
                        // only starts the next load.
                        loadAdmob();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                        // The unusable ad is dropped and the next one loaded.
                        mInterstitialAd = null;
                        loadAdmob();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;

                GameActivity.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAdmob();
                    }
                }, 15000);
            }
        });
    }

    /**
     * Chooses which house image showCustomDialog offers next. It starts as true, so the first
     * fallback tries the first image.
     */
    boolean  showCricketAd = true;
    public void showFullScreenAds() {
        // Premium builds never show an interstitial or the house dialog.
        if (TempleParadiseRunActivity.premiumVesion) { return;  }

        try {
            // Posting runs the show on the activity handler's thread. The catch covers only
            // exceptions raised while posting, not those thrown later inside run().
            TempleParadiseRunActivity.getHandler().post(new Runnable() {
                @Override
                public void run() {


                    // Set before checking whether an ad exists, so showing the house dialog also
                    // restarts the 20 s gap.
                    lastAdShownTime  = System.currentTimeMillis();

                    System.out.println("Calling showing interstial asd==========");
                    if(mInterstitialAd!=null) {
                        System.out.println("Calling showing interstial asd==========");
                        mInterstitialAd.show(GameActivity.getInstance());
                    } else {
                       showCustomDialog();
                        loadAdmob();
                    }
                }
            });
        } catch (Exception e) {
            System.out.println("Exception interstial asd==========");
        }

    }

    private void showCustomDialog() {

        // The first image is offered only when its package is not installed and the flag says it
        // is its turn.
        boolean isCrickeExit  = TempleParadiseRunActivity.getInstance().isPackageExists("com.garlevel.worldofcricket");

        System.out.println(" showing houseing ads.... .... "+showCricketAd+" isCrickeExit: "+isCrickeExit);
        try {

            // Example: with the flag true and the first package absent, the first image shows and
            // the flag becomes false. The next call takes the else branch: if the second package
            // is absent, the second image shows and the flag becomes true. If that package is
            // installed, nothing shows and the flag stays false.
            if (showCricketAd&&!isCrickeExit) {
                System.out.println(" showing houseing ads.... ....1 ");
                dialogShow.show();
                dialogShow.changeImage(true);
                showCricketAd = false;

            } else {

                boolean isCarromExit  = TempleParadiseRunActivity.getInstance().isPackageExists("com.garlevel.carrom");

                System.out.println(" showing houseing ads.... ...2 :"+isCarromExit);
                if (!isCarromExit) {
                    System.out.println(" showing houseing ads.... ...3 ");

                    dialogShow.show();
                    dialogShow.changeImage(false);
                    showCricketAd = true;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }


    public boolean isFullScreenAdsAvaibleForDisplay() {
        // Example: with an ad loaded and the last show at t=100000, a check at t=115000 gives a
        // gap of 15000, which is below 20000, so the result is false. At t=120000 the result is
        // true. A null ad always gives false.
        if(mInterstitialAd!=null && (System.currentTimeMillis()-lastAdShownTime>= AdsConstants.MIDDLE_AD_TIME_DELAY)){
            return true;
        }
        return  false;
    }

}
