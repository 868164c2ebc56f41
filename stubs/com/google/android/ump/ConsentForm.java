// Stand-in for Google's User Messaging Platform (consent SDK): only the form's dismissal
// listener is used.
package com.google.android.ump;

/**
 * Has no show method, unlike the SDK's ConsentForm.
 */
public interface ConsentForm {

	interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(FormError error);
	}
}
