/* Stand-in for the AdMob SDK, an ad service: no ad is served on this machine. */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/** Loads a video only while a test has set {@link #available}; a shown one rewards, then closes, later on the main looper. */
public class RewardedVideoAd {

    public static boolean available = false;

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Loaded at once, ignoring adUnitId; AdMob loads asynchronously over the network.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = available;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        });
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
    }
}
