/* Stand-in for the Audience Network SDK, an ad service: no ad is served on this machine. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner made in code: it loads nothing. */
public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
