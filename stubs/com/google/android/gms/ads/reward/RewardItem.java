// Stand-in for the Mobile Ads SDK.
package com.google.android.gms.ads.reward;

/**
 * Declares no methods, whereas the SDK interface gives the reward's type and amount.
 */
public interface RewardItem {
}
