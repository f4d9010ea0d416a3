/*
 * Stand-in for the YouTube Android Player API's player view (the YouTube player service and its
 * renderer are not here). initialize answers later on the main looper: a failure when the device
 * has no connected network, else a player. The player shows in this view which video it plays,
 * and how, and reports the video's end after VIDEO_LENGTH_MILLIS.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public static final long VIDEO_LENGTH_MILLIS = 60000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        handler.post(() -> {
            NetworkInfo network = ((ConnectivityManager) getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                listener.onInitializationFailure(this, YouTubeInitializationResult.NETWORK_ERROR);
            } else {
                listener.onInitializationSuccess(this, new Player(), false);
            }
        });
    }

    private class Player implements YouTubePlayer {
        private PlayerStyle style = PlayerStyle.DEFAULT;
        private boolean fullscreenButton = true;
        private PlayerStateChangeListener stateListener;

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            this.style = style;
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            fullscreenButton = show;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void loadVideo(String videoId) {
            // Only onVideoEnded is reported here; the library also calls onLoading, onLoaded and
            // onVideoStarted.
            handler.removeCallbacksAndMessages(null);
            show("Playing", videoId);
            handler.postDelayed(() -> {
                show("Ended", videoId);
                if (stateListener != null) stateListener.onVideoEnded();
            }, VIDEO_LENGTH_MILLIS);
        }

        private void show(String state, String videoId) {
            setText(state + " " + videoId + " (" + style + " player, "
                    + (fullscreenButton ? "fullscreen button)" : "no fullscreen button)"));
        }
    }
}
