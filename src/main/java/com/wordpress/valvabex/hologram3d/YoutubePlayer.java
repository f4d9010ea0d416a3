/*
 * Plays the YouTube video chosen for the hologram named in hologramsList.selectedHologram inside
 * an embedded player, with AdMob, Audience Network and StartApp ads around it. onCreate sets up
 * the ad SDKs and layout, warns by toast when neither mobile nor Wi-Fi is connected, then starts
 * player initialization. The success callback maps the selected name to a video ID through
 * SetVideoURL and loads it, and names with no match keep the intro video ID. On back, a loaded
 * interstitial is shown first and closing it opens the hologramsList activity; otherwise
 * StartApp's back handling runs before the default finish.
 */
package com.wordpress.valvabex.hologram3d;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

/**
 * The activity is its own OnInitializedListener, so both the first initialize call and the
 * recovery retry report to the two callbacks below.
 */
public class YoutubePlayer extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Holds the intro ID from onCreate until SetVideoURL replaces it; onVideoEnded reloads
     * whatever value it holds at that moment.
     */
    private String youtubeVideoId;
    /**
     * Passed to the error dialog and matched again in onActivityResult to decide whether to retry
     * initialization.
     */
    private static final int RECOVERY_REQUEST = 1; //For recovering when exception occurs
    private YouTubePlayerView youTubeView;

    /**
     * Written only by checkInternet and read once in onCreate; it decides whether the warning
     * toast appears but never stops player setup.
     */
    private boolean internet;

    //facebook audience network
    private AdView adView;

    //admob
    InterstitialAd mInterstitialAd;

    //Initialize startApp
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized here so that startAppAd.loadAd below and the StartApp back
        // handling in onBackPressed run after init.
        StartAppSDK.init(this , getString(R.string.startApp_appId), true);
        setContentView(R.layout.youtube_player);

        //=========================================Admob & Audience Network Ads=========================================
        showBannerAds();
        // This must run in onCreate because onBackPressed calls mInterstitialAd.isLoaded() without
        // a null check.
        showInterstitialAds();

        //=========================================Star App=========================================
        startAppAd.loadAd();
        //=========================================YOUTUBE=========================================


        // Check if there is internet available or not
        checkInternet();
        // The offline warning is informational only; initialization below is still attempted.
        if (!internet) {
            showNoInternet();
        }

        //YOUTUBE
        youTubeView = findViewById(R.id.youtube_view);
        // The outcome comes back through onInitializationSuccess or onInitializationFailure on
        // this activity.
        youTubeView.initialize(getString(R.string.youtube_player_api_key), this); //YOUR YOUTUBE API KEY
        // This is the default ID that stays in place when SetVideoURL finds no matching case,
        // including the rate and share entries.
        youtubeVideoId = getString(R.string.introYoutube);
    }


    /**
     * The state listener is attached on every successful initialization, restored or not, so
     * repeat mode works in both cases.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer youTubePlayer, boolean wasRestored) {
        // Repeat Mode: when the video ends and hologramsList.loop is on, the same video plays again.
        youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onVideoEnded() {
                if (hologramsList.loop) youTubePlayer.loadVideo(youtubeVideoId);
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onLoaded(String videoId) {
            }

            @Override
            public void onAdStarted() {
            }

            @Override
            public void onVideoStarted() {
            }

            @Override
            public void onError(YouTubePlayer.ErrorReason errorReason) {
            }
        });
        // A restored player keeps its earlier video and settings, so style, video selection and
        // loading are applied only on a fresh start.
        if (!wasRestored) {
            youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL); //displaying minimal pane (embedded player that doesn't go full screen)
            youTubePlayer.setShowFullscreenButton(false); //hides fullscreen button
            // SetVideoURL has to run before loadVideo, because it is the step that swaps the intro
            // ID for the selected hologram's ID.
            SetVideoURL();
            youTubePlayer.loadVideo(youtubeVideoId); //The value inside the method determines the youtube link of video
            showLoading();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // Recoverable errors get the player library's dialog tied to RECOVERY_REQUEST, whose
        // result returns to onActivityResult. Any other error is shown as a long toast built from
        // the player_error format string.
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String error = String.format(getString(R.string.player_error), youTubeInitializationResult.toString());
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for RECOVERY_REQUEST, whatever its resultCode, retries initialization with
        // the same key and listener.
        if (requestCode == RECOVERY_REQUEST) {
            getYouTubePlayerProvider().initialize(getString(R.string.youtube_player_api_key), this); //YOUR YOUTUBE API KEY
        }
    }

    /**
     * The player view itself serves as the provider that the recovery retry initializes again.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    private void SetVideoURL(){

        // The switch matches the exact display name, including case and spacing, and a null
        // selectedHologram throws NullPointerException in a Java string switch. Names with no case
        // leave youtubeVideoId unchanged.
        switch (hologramsList.selectedHologram)
        {
            case "Attraction Black Light Theatre":
                youtubeVideoId = getString(R.string.attractionBlackLightTheatre_youtube);
                break;
            case "Candle":
                youtubeVideoId = getString(R.string.candle_youtube);
                break;
            case "Coral":
                youtubeVideoId = getString(R.string.coral_youtube);
                break;
            case "Cube":
                youtubeVideoId = getString(R.string.cube);
                break;
            case "Dancing Android":
                youtubeVideoId = getString(R.string.dancing_android_youtube);
                break;
            case "Dancing hulk":
                youtubeVideoId = getString(R.string.dancing_hulk_youtube);
                break;
            case "Demo":
                youtubeVideoId = getString(R.string.demo_youtube);
                break;
            case "Diamond":
                youtubeVideoId = getString(R.string.diamond_youtube);
                break;
            case "Dragon Ball Z":
                youtubeVideoId = getString(R.string.dragonballz_youtube);
                break;
            case "Earth":
                youtubeVideoId = getString(R.string.earth_youtube);
                break;
            case "Falling leaves":
                youtubeVideoId = getString(R.string.falling_leaves_youtube);
                break;
            case "Fireworks":
                youtubeVideoId = getString(R.string.fireworks_youtube);
                break;
            case "Flash":
                youtubeVideoId = getString(R.string.flash_youtube);
                break;
            case "Ghost":
                youtubeVideoId = getString(R.string.ghost_youtube);
                break;
            case "Glowing Fishes":
                youtubeVideoId = getString(R.string.glow_fish_youtube);
                break;
            case "Horse":
                youtubeVideoId = getString(R.string.horse_youtube);
                break;
            case "Humming Bird - Slow Motion":
                youtubeVideoId = getString(R.string.hummingbird_youtube);
                break;
            case "Indian Flag":
                youtubeVideoId = getString(R.string.indianflag_youtube);
                break;
            case "Iron Man":
                youtubeVideoId = getString(R.string.ironman_youtube);
                break;
            case "Kate Moss":
                youtubeVideoId = getString(R.string.katemoss_youtube);
                break;
            case "Minion":
                youtubeVideoId = getString(R.string.minions1_youtube);
                break;
            case "Minions":
                youtubeVideoId = getString(R.string.minions2_youtube);
                break;
            case "Minions Song":
                youtubeVideoId = getString(R.string.minions4_youtube);
                break;
            case "Moon":
                youtubeVideoId = getString(R.string.moon_youtube);
                break;
            case "Neo Light":
                youtubeVideoId = getString(R.string.neo_light_youtube);
                break;
            case "Plasma Dubstep":
                youtubeVideoId = getString(R.string.plasma_dubstep_youtube);
                break;
            case "Pole Dance":
                youtubeVideoId = getString(R.string.dancing_girl_youtube);
                break;
            case "Presences":
                youtubeVideoId = getString(R.string.presences_youtube);
                break;
            case "Rose Flower":
                youtubeVideoId = getString(R.string.roseflower_youtube);
                break;
            case "Spark":
                youtubeVideoId = getString(R.string.spark_youtube);
                break;
            case "Sun":
                youtubeVideoId = getString(R.string.sun_youtube);
                break;
            case "World Is Mine":
                youtubeVideoId = getString(R.string.world_is_mine_youtube);
                break;
            case "Yara Coca Cola":
                youtubeVideoId = getString(R.string.yara_coca_cola_youtube);
                break;
            case "Yin Yang Mutations":
                youtubeVideoId = getString(R.string.yin_yang_mutations_youtube);
                break;
            // These two entries open other screens instead of choosing a video, so youtubeVideoId
            // keeps its intro value and onInitializationSuccess still loads it.
            case "Rate the app on Google Play":
                rate();
                break;
            case "Share App":
                share();
                break;
        }

    }

    public void rate(){
        // The list activity is started first and the link viewer second, so the viewer sits on top
        // of the list with this activity still below both.
        Intent i = new Intent(getApplicationContext(),hologramsList.class);
        startActivity(i);

        Uri uri = Uri.parse(getString(R.string.appLink));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void share(){
        Intent i = new Intent(getApplicationContext(),hologramsList.class);
        startActivity(i);

        // Back-stack order matches rate. Here the second activity is a chooser for a plain-text
        // send intent whose body ends with the appLink string.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        String shareSubject = "Hey! Checkout this cool 3D Hologram App!";
        String shareBody = "Use this app & turn your smartphone into a Hologram Projector! Get the app at - "+
                getString(R.string.appLink);

        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share Via"));
    }

    public void showLoading(){
        // The message names the selected hologram and is shown right after loadVideo is requested.
        Toast toast =  Toast.makeText(getBaseContext(), "Place the pyramid upside down in the center" + "\n\nPlease Wait.. Loading '" + hologramsList.selectedHologram + "' ..", Toast.LENGTH_LONG);
        // A text toast may have no view, and a toast layout may not contain the standard message
        // view, so centring is applied only when both exist.
        TextView v = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        if( v != null) v.setGravity(Gravity.CENTER);
        toast.show();
    }

    public void checkInternet(){
        // The result is only stored in the internet field; onCreate reads it immediately
        // afterwards.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the mobile and Wi-Fi network types count toward the internet flag.
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // a device may lack one of the network types, in which case its info is null
        if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
            //we are connected to a network
            internet = true;
        }
        else
            internet = false;
    }

    public void showNoInternet(){
        Toast toast =  Toast.makeText(getBaseContext(), "Cannot connect to the internet. Please check your internet connection & try again..", Toast.LENGTH_LONG);
        // This uses the same centring guard as showLoading.
        TextView v = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        if( v != null) v.setGravity(Gravity.CENTER);
        toast.show();
    }

    //=========================================Admob & Audience Network=====================================================
    private void showBannerAds(){
        //admob
        com.google.android.gms.ads.AdView mAdView = findViewById(R.id.adView);
        // The AdMob banner comes from the layout, while the Audience Network banner below is built
        // in code.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);

        //facebook audience network
        RelativeLayout adViewContainer = findViewById(R.id.adViewContainer);

        // YOUR  PLACEMENT ID
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // The code-built banner only displays once it is attached to adViewContainer, and
        // onDestroy relies on this same field to release it.
        adViewContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * Called only from showInterstitialAds, so one interstitial is requested per activity creation
     * and nothing here reloads it after it is shown.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    private void showInterstitialAds(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitialAdId));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing the interstitial opens the hologram list instead of finishing this
                // activity.
                browseHolograms();//redirecting to browse holograms
            }
        });

        requestNewInterstitial();
    }

    @Override
    public void onBackPressed() {
        // isLoaded is false while the request is still pending or after it fails, and the fallback
        // branch covers both. A shown interstitial replaces the back action, and the list opens
        // only when the ad is closed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else { //this runs when back button is pressed and no interstitial ad has loaded
            //start app
            startAppAd.onBackPressed();
            // super finishes this activity after StartApp has handled the back press.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The Audience Network banner is released with the activity.
        adView.destroy();
        super.onDestroy();
    }

    private void browseHolograms(){
        // The list is started from the application context and this activity is not finished, so
        // it stays on the back stack beneath the list.
        Intent i = new Intent(getApplicationContext(),hologramsList.class);
        startActivity(i);
    }
}
