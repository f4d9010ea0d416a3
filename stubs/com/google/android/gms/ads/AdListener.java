/* Stand-in for the AdMob SDK, an ad service: no ad is served on this machine. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
