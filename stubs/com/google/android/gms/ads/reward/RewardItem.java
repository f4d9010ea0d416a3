/* Stand-in for the AdMob SDK, an ad service: no ad is served on this machine. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
