// Stand-in for Google Mobile Ads, which is not served here: hears that initialization is complete.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
	void onInitializationComplete(InitializationStatus initializationStatus);
}
