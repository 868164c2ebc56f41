// Stand-in for Google Mobile Ads, which is not served here: what a shown ad reports; each event does nothing
// unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

	public void onAdShowedFullScreenContent() {
	}

	public void onAdDismissedFullScreenContent() {
	}

	public void onAdFailedToShowFullScreenContent(AdError adError) {
	}
}
