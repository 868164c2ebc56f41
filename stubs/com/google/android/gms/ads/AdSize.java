// Stand-in for Google Mobile Ads, which is not served here: a banner size, only created.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

	private AdSize() {
	}

	public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
		// Ignores context and width, which the SDK uses to compute the size.
		return new AdSize();
	}
}
