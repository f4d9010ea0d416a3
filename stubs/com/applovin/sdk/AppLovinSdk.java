/* Stand-in for the AppLovin SDK, an ad service: no ad is served on this machine. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    public static void initializeSdk(Context context) {
    }

    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk();
    }
}
