/* Stand-in for the StartApp SDK, an ad service: no ad is served on this machine. */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

    /**
     * Empty here; the real SDK initializes itself with the app id.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
