// Stand-in for Google Mobile Ads, which is not served here: every ad unit fills at once with an ad
// that, when shown, reports itself shown (a rewarded one also its reward) and then dismissed. The
// system property ads.noFill=true makes every load fail with "No fill." instead.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

	/** System property that, when "true", makes every ad load fail with no fill. */
	public static final String NO_FILL = "ads.noFill";

	private MobileAds() {
	}

	/** Reports completion on the main looper, as the SDK does. */
	public static void initialize(Context context, final OnInitializationCompleteListener listener) {
		// Ignores context, and the status lists no adapters, unlike the SDK's.
		new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(
				new InitializationStatus() {
				}));
	}
}
