/* Stand-in for the StartApp SDK, an ad service: no ad is served on this machine. */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** Loads an ad only while a test has set {@link #available}; a shown ad is displayed, then hidden, later on the main looper. */
public class StartAppAd extends Ad {

    public static boolean available = false;

    public enum AdMode { REWARDED_VIDEO }

    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState) {
    }

    public void loadAd() {
        // Set at once; the real SDK fetches the ad asynchronously.
        ready = available;
    }

    public void loadAd(AdMode adMode) {
        ready = available;
    }

    public boolean isReady() {
        return ready;
    }

    public void onBackPressed() {
    }

    public boolean showAd(final AdDisplayListener listener) {
        if (!ready) return false;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.adDisplayed(this);
            listener.adHidden(this);
        });
        return true;
    }
}
