/*
 * Runs the app's home screen. onCreate starts the AppLovin and StartApp SDKs, loads an AdMob
 * banner and interstitial and checks for Wi-Fi or mobile data. When online, it shows a dialog,
 * once per process, that promotes one of several apps in a WebView, and then wires five buttons.
 * The holograms button reaches the hologram list either directly or through the interstitial,
 * whose close callback opens the list and requests the next ad. Back leads through a rating
 * prompt, shown until the user picks Rate now, to a quit confirmation, while static fields keep
 * splash, promo and creation-count state across recreations of the activity.
 */
package com.wordpress.valvabex.hologram3d;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Random;

public class home extends Activity {
    Intent getItOwnAdIntent;
    Button makePrismButton, showHologramsButton, moreFromDevButton;
    /**
     * Set by ownAdURLSelector to a value from 0 to 4 that picks the promo page and its store link.
     */
    int ownAdToShow;
    /**
     * Written only by checkInternet, which onCreate calls before reading this to decide on the
     * promo dialog.
     */
    Boolean homeInternet = false;
    /**
     * Static, so it lives for the whole process: once showOwnAds has run, later creations of home
     * skip the promo even after rotation or a return from another screen.
     */
    public static Boolean ownAdShowed = false;
    Random rand;
    WebView ownAdWebView;
    /**
     * Counts every onCreate in this process; the holograms button reads it to decide whether to
     * try the interstitial.
     */
    public static int mainActivityCreationCount = 0;
    /**
     * Static, so the StartApp splash appears only on the first creation of home in a process.
     */
    public static boolean firstTimeHome = true;
    /**
     * Used both as the preferences file name and as the boolean key inside it that records whether
     * the user chose to rate.
     */
    private static final String RATEDORNOT = "false";
    SharedPreferences ratingSharedPrefs;
    Button getProButton,shareAppButton;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //AppLovin ad stuff
        AppLovinSdk.initializeSdk(getBaseContext());
        rew = AppLovinIncentivizedInterstitial.create(home.this);
        // The listener only logs and starts another preload; nothing in this class shows the
        // rewarded ad.
        rew.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                Log.i("Ad", "Applovin Reward ad received");
                rew.preload(null);
            }

            @Override
            public void failedToReceiveAd(int i) {
                AppLovinInterstitialAd.create( AppLovinSdk.getInstance( getBaseContext() ), home.this );
                Log.i("Ad", "Applovin Reward ad not available. Initializing interstitial");
                rew.preload(null);
            }
        });

        //StartApp ads stuff
        StartAppSDK.init(this, getString(R.string.startApp_appId), true);
        if(firstTimeHome)
        {
            StartAppAd.showSplash(this, savedInstanceState);
            firstTimeHome = false;
        }

        //Banner ad stuff
        setContentView(R.layout.home_screen);
        // After this line the count is 1 on the first creation, so the interstitial is first tried
        // once home has been created twice.
        mainActivityCreationCount++;
        showBannerAds();
        // startAppAd is built by its field initializer, which runs before onCreate, so it already
        // exists here.
        startAppAd.loadAd();

        //Interstitial ads stuff
        showInterstitialAds();

        //Internet check
        checkInternet();

        //Own ad stuff
        ownAdWebView = new WebView(this);
        getItOwnAdIntent = new Intent(Intent.ACTION_VIEW);
        // Example: online and first creation gives true and not false, so the promo shows;
        // offline, or any later creation after it has shown, skips it.
        if (homeInternet && !ownAdShowed) showOwnAds();

        makePrismButton = findViewById(R.id.makePrismBtn);
        showHologramsButton = findViewById(R.id.showHologramsBtn);
        moreFromDevButton = findViewById(R.id.moreFromDevBtn);

        makePrismButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent homeToMakePrism = new Intent(getApplicationContext(),makePrism.class);
                startActivity(homeToMakePrism);
            }
        });

        showHologramsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The interstitial is only tried from the second creation of this activity onward;
                // on the first creation the list opens directly.
                if(mainActivityCreationCount != 0 && mainActivityCreationCount != 1)
                {

                    // The ad loads asynchronously, so a tap soon after it was requested may find
                    // it not loaded and go straight to the list.
                    if (mInterstitialAd.isLoaded())
                    {
                        mInterstitialAd.show();
                    }
                    else
                        hologramList();
                }
                else
                    hologramList();
            }
        });

        moreFromDevButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The toast is shown first so its message is seen as the external view opens.
                showLongToast(getString(R.string.moreFromDevMessage));
                Intent moreFromDev = new Intent(Intent.ACTION_VIEW);
                moreFromDev.setData(Uri.parse(getString(R.string.moreFromDev)));
                startActivity(moreFromDev);
            }
        });

        getProButton = findViewById(R.id.getProBtn);
        shareAppButton = findViewById(R.id.shareAppBtn);

        getProButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hologram3DPro();
            }
        });

        shareAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * Passing this from a field initializer works because the activity object already exists; it
     * runs before onCreate.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        // The rating or quit prompt decides; finishing here would close home under it.
        rateApp();
    }

    /**
     * Non-cancelable, so only Yes or No closes it; Yes ends the whole process with System.exit
     * rather than finishing the activity.
     */
    public void exitAlert()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Are you sure?");
        builder.setMessage("Do you want to quit?");
        builder.setPositiveButton("Yes  ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }
        });
        builder.setNegativeButton("No  ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Reads the stored flag, false when never written. If unset, the rating dialog offers Rate
     * now, which stores true and opens the app link without quitting, or Later, which leads to the
     * quit confirmation; if set, the quit confirmation shows at once.
     */
    public void rateApp()
    {
        ratingSharedPrefs = getSharedPreferences(RATEDORNOT, MODE_PRIVATE);
        Boolean newRatedState = ratingSharedPrefs.getBoolean(RATEDORNOT,false);
        if(!newRatedState)
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(false);
            alert.setTitle("Rate the App on Google Play");
            alert.setMessage("Did you like the app? Give your rating");
            alert.setPositiveButton("Rate now  ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferences.Editor e = ratingSharedPrefs.edit();
                    e.putBoolean(RATEDORNOT, true);
                    // commit writes synchronously, so the flag is stored before the external view
                    // starts.
                    e.commit();
                    Uri uri = Uri.parse(getString(R.string.appLink));
                    Intent playStore = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(playStore);
                }
            });

            alert.setNegativeButton("Later     ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    exitAlert();
                }

            });
            AlertDialog rateAlert = alert.create();
            rateAlert.show();
        }
        else
        {
            exitAlert();
        }
    }
    public void hologram3DPro()
    {
        Intent playStore = new Intent(Intent.ACTION_VIEW);
        playStore.setData(Uri.parse(getString(R.string.hologram3DPro)));
        startActivity(playStore);
    }
    public void share()
    {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareSubject = "Hey! Checkout this cool 3D Hologram App!";
        String shareBody = "Use this app & turn your smartphone into a Hologram Projector! Get the app at - "+getString(R.string.appLink);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share Via"));
    }
    private void hologramList(){
        Intent homeToShowHolograms = new Intent(getApplicationContext(),hologramsList.class);
        startActivity(homeToShowHolograms);
    }

    /**
     * ownAdURLSelector must run first so the WebView has a page and the Get It now intent has its
     * data before the dialog can be tapped.
     */
    private void showOwnAds(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        ownAdURLSelector();
        ownAdWebView.getSettings().setLoadWithOverviewMode(true);
        ownAdWebView.getSettings().setUseWideViewPort(true);
        ownAdWebView.getSettings().setLoadsImagesAutomatically(true);
        ownAdWebView.getSettings().setSupportZoom(false);

        // Returning true after loading the URL keeps link taps inside the dialog's WebView instead
        // of opening another app.
        ownAdWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        alert.setView(ownAdWebView);
        alert.setPositiveButton("   Get It now   ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                startActivity(getItOwnAdIntent);
            }
        });
        alert.setNegativeButton("   Later   ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        // Set before show so the flag holds even if the dialog is dismissed without a choice.
        ownAdShowed = true;
        alert.show();
    }
    private void ownAdURLSelector(){
        rand = new Random();
        // nextInt(5) yields 0 to 4, and cases 2 and 4 load the same page and link, so that pair
        // comes up about 2 times in 5.
        ownAdToShow = rand.nextInt(5);
        switch(ownAdToShow)
        {
            case 0:
                ownAdWebView.loadUrl(getString(R.string.oneShare_ad_link));
                getItOwnAdIntent.setData(Uri.parse(getString(R.string.oneShareLink)));
                break;
            case 1:
                ownAdWebView.loadUrl(getString(R.string.ingeniousInfants_ad_link));
                getItOwnAdIntent.setData(Uri.parse(getString(R.string.ingeniousInfantsLink)));
                break;
            case 2:
                ownAdWebView.loadUrl(getString(R.string.tapZero_ad_link));
                getItOwnAdIntent.setData(Uri.parse(getString(R.string.tapZeroLink)));
                break;
            case 3:
                ownAdWebView.loadUrl(getString(R.string.puzzles_ad_link));
                getItOwnAdIntent.setData(Uri.parse(getString(R.string.puzzlesLink)));
                break;
            case 4:
                ownAdWebView.loadUrl(getString(R.string.tapZero_ad_link));
                getItOwnAdIntent.setData(Uri.parse(getString(R.string.tapZeroLink)));
                break;
        }
    }
    private void showLongToast(String toastMessage){
        // Concatenating with an empty string turns a null message into the text null instead of
        // failing.
        Toast toast = Toast.makeText(getBaseContext(), ""+toastMessage, Toast.LENGTH_LONG);
        // A text toast can have no view (Android 11 and up) and a view can lack the message view, so
        // both are checked for null before centring the text.
        TextView v = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        if( v != null) v.setGravity(Gravity.CENTER);
        toast.show();
    }
    public void checkInternet()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        // Only mobile and Wi-Fi are checked; any other connection type leaves homeInternet false.
        // A device may lack one of the two types, such as a Wi-Fi-only tablet; its info is then null.
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
                || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED))
        {
            homeInternet = true;
        }
        else
        {
            homeInternet = false;
        }
    }


    //region appLovinAds

    public AppLovinIncentivizedInterstitial rew;

    //endregion

    //region Admob Ads

    //Banner ads
    private void showBannerAds() {
        // The AdView comes from the inflated layout, so this depends on setContentView having run.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);
    }

    //Interstitial ads
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("")
                .build();

        // Loading is asynchronous; isLoaded stays false until it completes, and a failed load
        // leaves it false so taps fall back to the list.
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Despite its name this only creates, configures and starts loading the interstitial; the
     * holograms click handler decides when to show it.
     */
    private void showInterstitialAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitialAdId));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing the ad continues to the list, so a tap on the holograms button ends
                // there whether or not the ad was shown.
                hologramList();
                // An interstitial is single use, so a fresh one is requested for the next tap.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    //endregion
}
