// Stand-in for Google's User Messaging Platform (consent SDK): the parameters of a consent
// update, which the stand-in does not need.
package com.google.android.ump;

public class ConsentRequestParameters {

	private ConsentRequestParameters() {
	}

	public static class Builder {
		public ConsentRequestParameters build() {
			return new ConsentRequestParameters();
		}
	}
}
