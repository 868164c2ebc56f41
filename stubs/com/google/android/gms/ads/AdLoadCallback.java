// Stand-in for Google Mobile Ads, which is not served here: the outcome of a load; each does nothing unless
// overridden.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

	public void onAdLoaded(AdT ad) {
	}

	public void onAdFailedToLoad(LoadAdError loadAdError) {
	}
}
