// Stand-in for Google Mobile Ads, which is not served here: the reward that a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

/**
 * Has no members, unlike the SDK's, which has getAmount and getType.
 */
public interface RewardItem {
}
