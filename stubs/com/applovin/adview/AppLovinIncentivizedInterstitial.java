/* Stand-in for the AppLovin SDK, an ad service: no ad is served on this machine. */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAdLoadListener;

/** A preload finds no ad and tells the listener it is given, later on the main looper. */
public class AppLovinIncentivizedInterstitial {

    private static final int NO_FILL = 204;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final AppLovinAdLoadListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.failedToReceiveAd(NO_FILL));
        }
    }
}
