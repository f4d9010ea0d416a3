/* Stand-in for the Audience Network SDK, an ad service: no ad is served on this machine. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner made in code: it loads nothing. */
public class AdView extends FrameLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
