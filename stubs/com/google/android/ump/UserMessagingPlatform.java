// Stand-in for Google's User Messaging Platform (consent SDK), which is not served here: no
// consent form is ever required, so consent gathering ends at once without an error and ads may
// be requested.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {

	private static ConsentInformation consentInformation;

	private UserMessagingPlatform() {
	}

	public static synchronized ConsentInformation getConsentInformation(Context context) {
		if (consentInformation == null) {
			consentInformation = new ConsentInformation() {
				@Override
				public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
						OnConsentInfoUpdateSuccessListener successListener,
						OnConsentInfoUpdateFailureListener failureListener) {
					successListener.onConsentInfoUpdateSuccess();
				}

				@Override
				public boolean canRequestAds() {
					return true;
				}
			};
		}
		return consentInformation;
	}

	/** No form is required, so none is shown and the listener hears no error. */
	public static void loadAndShowConsentFormIfRequired(Activity activity,
			ConsentForm.OnConsentFormDismissedListener listener) {
		listener.onConsentFormDismissed(null);
	}
}
