// Stand-in for Google Mobile Ads, which is not served here: why a load failed.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

	/**
	 * Takes a message only; the SDK's LoadAdError also takes a code, domain, cause and response
	 * info.
	 */
	public LoadAdError(String message) {
		super(message);
	}
}
