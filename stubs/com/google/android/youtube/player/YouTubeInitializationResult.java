/*
 * Stand-in for the YouTube Android Player API's initialization result (the YouTube player service
 * is not here): a missing YouTube service can be fixed by the user, a network error can't.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {
    /**
     * Only two of the library's many results exist here.
     */
    NETWORK_ERROR, SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    /** A plain dialog naming the problem; its button asks for the YouTube app, with requestCode. */
    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("YouTube player: " + name())
                .setPositiveButton("Get YouTube", (dialog, which) -> activity.startActivityForResult(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.youtube")),
                        requestCode))
                .create();
    }
}
