/*
 * Wraps the UMP consent information in one process-wide instance: getInstance creates it on the
 * first call, canRequestAds reports whether ads may be requested, and gatherConsent refreshes the
 * consent status and then shows a form if one is needed. The result reaches the caller through a
 * single listener call.
 */
package com.garlevel.adssdk.consent;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Gathers the user's consent through the User Messaging Platform before ads are requested.
 */
public class GoogleMobileAdsConsentManager {

	/**
	 * Created lazily by getInstance; the context passed on the first call is the one used, and
	 * contexts passed later are ignored.
	 */
	private static GoogleMobileAdsConsentManager instance;
	private final ConsentInformation consentInformation;

	/**
	 * Called once consent gathering ends. The error is null when it succeeded.
	 */
	public interface OnConsentGatheringCompleteListener {
		void consentGatheringComplete(FormError error);
	}

	private GoogleMobileAdsConsentManager(Context context) {
		consentInformation = UserMessagingPlatform.getConsentInformation(context);
	}

	public static GoogleMobileAdsConsentManager getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleMobileAdsConsentManager(context);
		}
		return instance;
	}

	public boolean canRequestAds() {
		return consentInformation.canRequestAds();
	}

	/**
	 * Updates the consent information, then shows the consent form if one is required. The
	 * listener hears the first error, or null once the form is done or was not needed.
	 */
	public void gatherConsent(final Activity activity, final OnConsentGatheringCompleteListener listener) {
		// Built with no options set. The success callback goes on to load the form, so the
		// listener fires once: with the form's result after a successful update, or with the
		// update error.
		ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
		consentInformation.requestConsentInfoUpdate(activity, params,
				() -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
						formError -> listener.consentGatheringComplete(formError)),
				requestError -> listener.consentGatheringComplete(requestError));
	}
}
