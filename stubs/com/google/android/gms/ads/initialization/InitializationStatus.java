// Stand-in for Google Mobile Ads, which is not served here: the status that initialization reports.
package com.google.android.gms.ads.initialization;

/**
 * Has no members, unlike the SDK's, which has getAdapterStatusMap.
 */
public interface InitializationStatus {
}
