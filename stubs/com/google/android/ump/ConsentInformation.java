// Stand-in for Google's User Messaging Platform (consent SDK): the consent state, as
// UserMessagingPlatform.getConsentInformation gives it.
package com.google.android.ump;

import android.app.Activity;

/**
 * Has only the update request and canRequestAds; the SDK's interface also has getConsentStatus and
 * reset.
 */
public interface ConsentInformation {

	void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
			OnConsentInfoUpdateSuccessListener successListener,
			OnConsentInfoUpdateFailureListener failureListener);

	boolean canRequestAds();

	interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(FormError error);
	}
}
