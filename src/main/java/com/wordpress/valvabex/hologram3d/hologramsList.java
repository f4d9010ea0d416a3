/*
 * Shows a list of holograms built from three parallel arrays; a tap opens the store page, opens
 * the share chooser, or puts the hologram behind a one-time unlock kept in SharedPreferences.
 * onCreate sets up the ad SDKs and preloads an AdMob rewarded video, an AdMob interstitial and a
 * StartApp rewarded ad. The unlock dialog tries these in that order, and when none is ready it
 * unlocks for free. The tapped title goes into the static selectedHologram and the repeat choice
 * into the static loop. The interstitial's close listener normally goes home, and the
 * rewardAdClosed flag skips that once when the interstitial was shown to unlock.
 */
package com.wordpress.valvabex.hologram3d;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * List of available holograms
 * hologramslist class - is the Activity where the user chooses the hologram
 */
public class hologramsList extends Activity implements RewardedVideoAdListener {
    /**
     * Serves as both the SharedPreferences file name and the boolean key inside it, so renaming it
     * makes unlocks stored before the change unreadable.
     */
    private static final String HOLOGRAMSUNLOCKED = "false";

    /**
     * Static, so it keeps its value when this Activity is recreated in the same process; onCreate
     * copies it into the switch, and the switch listener writes it back.
     */
    public static boolean loop = false;

    Button homeButton, shareButton, moreButton;
    Switch loopSwitch;
    SharedPreferences hologramSharedPrefs;
    InterstitialAd mInterstitialAd;
    boolean hologramsUnlocked;
    /**
     * Set just before the interstitial is shown as an unlock ad, so that interstitial's onAdClosed
     * clears the flag instead of going home.
     */
    private boolean rewardAdClosed;

    /**
     * Built when the field is initialised, with this Activity as context, which is before onCreate
     * has called StartAppSDK.init; loading only starts inside onCreate, after init.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    /* Reward Ads */

    StartAppAd startAppRewardAd = new StartAppAd(this);

    private RewardedVideoAd admobRewardedVideoAd;

    /**
     * Index i of holoTitles, holoDetails and holoThumbnails together make row i, so all three need
     * the same order and at least the length of holoTitles. The last two titles must also match
     * exactly the strings compared in onItemClick.
     */
    String[] holoTitles = new String[] {
            "Attraction Black Light Theatre","Candle","Coral","Cube","Dancing Android",
            "Dancing hulk","Demo","Diamond","Dragon Ball Z","Earth","Falling leaves","Fireworks",
            "Flash","Ghost","Glowing Fishes","Horse","Humming Bird - Slow Motion","Indian Flag",
            "Iron Man","Kate Moss","Minion","Minions","Minions Song","Moon","Neo Light","Plasma Dubstep",
            "Pole Dance","Presences","Rose Flower","Spark","Sun",
            "World Is Mine","Yara Coca Cola","Yin Yang Mutations","Rate the app on Google Play",
            "Share App"
    };

    //text to display under each holograms
    String[] holoDetails = new String[] {
            "A Shadow / mono color based stage show","For your romantic dinner","Marine Life",
            "Cube rotating in space","Watch the android logo dance for a music",
            "Watch the beast-super hero perform a dance","A mix of many miscellaneous holograms ",
            "Carbon under pressure","Time for some Goku action!","A look at our home planet from the space",
            "Its Autumn!","Boom! Some spectacular fireworks feast","Flash's incredible speed! He wont move out of your prism though!",
            "Ooooo!! Scary!","Cute little glowing fishes in water","A muscular horse running","Watch the humming bird in Slow Motion!",
            "Jai Hind!","Iron Man performing various stunts ","Magical Kate Moss","Dhothom Dhothom","Best Friends - Minions","Bah bah bah baa baa na naaa",
            "Wanna have a look at the other side?","A neo light dance show","Plasma vizualization for Dubstep","Girl performing a pole dance",
            "Cool & Illustrative","Blossom of a rose flower","Sparks of green based color moving around","A close look at the star with 5,778 K temperature",
            "hatsune Miku's World is mine","Lebanese pop singer","The Chinese Philosophy","Rate it on Google play to help others easily find the app",
            "Share the app with your friends & family. Let them enjoy too!"
    };



    //List of thumbnails that would be displayed on our listview
    int[] holoThumbnails = new int[] {
            R.mipmap.attraction_black_light_theatre,R.mipmap.candle,R.mipmap.coral,R.mipmap.cube,
            R.mipmap.dancing_android,R.mipmap.dancing_hulk,R.mipmap.demo,R.mipmap.diamond,R.mipmap.dragonballz,
            R.mipmap.earth,R.mipmap.falling_leaves,R.mipmap.fireworks,R.mipmap.flash,R.mipmap.ghost,
            R.mipmap.glow_fish,R.mipmap.horse,R.mipmap.hummingbird,R.mipmap.indianflag,
            R.mipmap.ironman,R.mipmap.katemoss,R.mipmap.minions1,R.mipmap.minions2,R.mipmap.minions4,R.mipmap.moon,R.mipmap.neo_light,
            R.mipmap.plasma_dubstep,R.mipmap.dancing_girl,R.mipmap.presences,R.mipmap.roseflower,
            R.mipmap.spark,R.mipmap.sun,R.mipmap.world_is_mine,R.mipmap.yara_coca_cola,R.mipmap.yin_yang_mutations,
            R.mipmap.rate,R.mipmap.shareapp
    };

    /**
     * Holds the title text read from the tapped row's view. It is set before the action is chosen,
     * so the Rate and Share rows also overwrite it.
     */
    static public String selectedHologram;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // StartApp is set up before anything else so that its SDK is ready when the StartApp ad
        // objects load further down in this method.
        StartAppSDK.init(this, getString(R.string.startApp_appId), true);
        setContentView(R.layout.hologramslist);

        // init mobile ads and rewarded video ads
        MobileAds.initialize(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        // This Activity is the rewarded-video listener, so onRewarded below is what unlocks for
        // AdMob. Loading starts now so the ad may be ready by the time the unlock dialog opens.
        admobRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        admobRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        showBannerAds();

        /*REWARD ADS*/
        startAppRewardAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);

        //load & show ads
        startAppAd.loadAd();
        // Creates mInterstitialAd. It must run before the home button or the unlock dialog can be
        // used, because both call mInterstitialAd directly.
        showInterstitialAds();

        homeButton = findViewById(R.id.homeBtn);
        loopSwitch = findViewById(R.id.loopSwitch);

        /*set click listener*/
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an interstitial is ready, going home is left to its onAdClosed; otherwise
                // home opens at once.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    gotoHome();
                }
            }
        });

        //check if the loop is enabled.
        if (loop == true) {
            // Runs before the listener is attached, so restoring the saved state does not show the
            // toast.
            loopSwitch.setChecked(true);
        }

        loopSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    loop = true;
                    // CompoundButton only reacts when the state really changes, so setting the
                    // same value again inside its own listener does not call it again.
                    loopSwitch.setChecked(true);
                    Toast toast = Toast.makeText(getBaseContext(), "Repeat Mode Enabled",
                            Toast.LENGTH_SHORT);

                    //center the text in the toast.
                    TextView v = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
                    // The toast's view, and the message TextView looked up in it by the platform id,
                    // may be absent, so centring is skipped when either isn't found.
                    if( v != null) v.setGravity(Gravity.CENTER);
                    toast.show();

                } else {
                    loop = false;
                    loopSwitch.setChecked(false);
                    Toast toast = Toast.makeText(getBaseContext(), "Repeat Mode Disabled",
                            Toast.LENGTH_SHORT);

                    //center the text in the toast.
                    TextView v = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
                    if( v != null) v.setGravity(Gravity.CENTER);
                    toast.show();
                }
            }
        });


        moreButton = findViewById(R.id.moreBtn);
        shareButton = findViewById(R.id.shareBtn);

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast and the browser both use string resources, so the message and the
                // developer page link can change without touching the code.
                showLongToast(getString(R.string.moreFromDevMessage)); //open developer page
                Intent moreFromDev = new Intent(Intent.ACTION_VIEW);
                moreFromDev.setData(Uri.parse(getString(R.string.moreFromDev)));
                startActivity(moreFromDev);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        //prepare list of items for my listview
        List<HashMap<String,String >> aList = new ArrayList<HashMap<String,String >>();
        // Builds one map per row. The thumbnail resource id is stored as a string because
        // SimpleAdapter binds a string to an ImageView by reading it as a resource id, or as a URI
        // if that fails.
        for (int i=0;i<holoTitles.length;i++) {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("title", "" + holoTitles[i]);
            hm.put("detail", "" + holoDetails[i]);
            hm.put("thumbnail", Integer.toString(holoThumbnails[i]));
            aList.add(hm);
        }

        // from and to are paired by position, so both arrays must keep the same order and length.
        String[] from = {"thumbnail", "title", "detail"};
        int[] to = {R.id.holoThumbnail, R.id.holoTitle, R.id.holoDetail};

        // Each row inflates listview_layout and fills holoThumbnail, holoTitle and holoDetail from
        // the thumbnail, title and detail keys of that row's map.
        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.listview_layout,
                from, to);
        ListView listView = findViewById(R.id.holoListView);
        listView.setAdapter(adapter);

        //handle clicks on a hologram in the listview
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View container, int position, long id) {
                // Relies on the row layout shape: the root is a LinearLayout whose second child is
                // a LinearLayout whose first child is the title TextView. If listview_layout
                // changes that nesting, this cast throws.
                TextView tvHologram = (TextView) ((LinearLayout) ((LinearLayout) container).getChildAt(1)).getChildAt(0);

                //pass the selected hologram
                selectedHologram = tvHologram.getText().toString();

                // The last two entries are actions, not holograms: they open the store page or the
                // share chooser without the unlock and the player.
                if (selectedHologram.equals("Rate the app on Google Play")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.appLink))));
                } else if (selectedHologram.equals("Share App")) {
                    share();
                } else {
                    // on selecting a hologram, check for the free unlock status
                    checkUnlockStatus();
                }
            }
        };
        listView.setOnItemClickListener(itemClickListener);
    }

    public void onBackPressed() {
        // StartApp sees the back press first, then the default handling finishes this Activity.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    //share the app link via a chooser
    public void share() {
        // Starts another copy of this list before the chooser, so the chooser opens on top of a
        // fresh list screen.
        Intent browseHolograms = new Intent(getApplicationContext(), hologramsList.class);
        startActivity(browseHolograms);
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareSubject = "Hey! Checkout this cool 3D Hologram App!";
        String shareBody = "Use this app & turn your smartphone into " +
                "a Hologram Projector! Get the app at - " + getString(R.string.appLink);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share Via"));
    }

    private void gotoHome() {
        // Starts home with no intent flags, so each call adds another home screen to the back
        // stack.
        Intent prismListToHome = new Intent(getApplicationContext(), home.class);
        startActivity(prismListToHome);
    }

    //long toast message
    private void showLongToast(String toastMessage) {
        Toast toast = Toast.makeText(getBaseContext(), "" + toastMessage,
                Toast.LENGTH_LONG);

        //center the text in the toast.
        TextView v = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);
        toast.show();
    }

    private void showBannerAds() {
        AdView mAdView = findViewById(R.id.adView);
        // The banner is requested once, from onCreate, and this method does not request it again.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("")  // My test devices.
                .build();
        mAdView.loadAd(adRequest);
    }

    /* Admob Interstitial Ads - load a new Interstitial ad */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("")  // My test devices.
                .build();
        // Reuses the one InterstitialAd object. It is called at setup and after each unlock
        // showing, because a shown interstitial is not loaded again until it is requested again.
        mInterstitialAd.loadAd(adRequest);
    }

    //Set up the interstitial ad
    private void showInterstitialAds() {
        // Create an ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitialAdId));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                //The below condition is to avoid calling gotohome when the reward ad starts -
                //when we go to the reward ad - this code that we are executing here will be called.
                if (rewardAdClosed) {
                    // Clearing the flag makes the next normal close go home. For example, the
                    // unlock path sets the flag to true, the ad closes, the flag is cleared and
                    // the list stays; a later home tap then shows the ad, closes it with the flag
                    // false, and calls gotoHome.
                    rewardAdClosed = false;
                } else {
                    gotoHome();
                }
            }
        });

        /* Request new interstitial */
        requestNewInterstitial();
    }

    //Show the hologram if unlocked (from shared preferences), otherwise ask to unlock
    private void checkUnlockStatus() {
        // Also sets hologramSharedPrefs, which unlockHologram edits; the only way to reach
        // unlockHologram is the dialog opened from here. A missing key reads as false, so a fresh
        // install sees the dialog.
        hologramSharedPrefs = getSharedPreferences(HOLOGRAMSUNLOCKED, Context.MODE_PRIVATE);
        hologramsUnlocked = hologramSharedPrefs.getBoolean(HOLOGRAMSUNLOCKED, false);
        if (hologramsUnlocked == true) {
            showHologram();
        } else {
            showRewardAd();
        }
    }

    private void showRewardAd() {
        // Because the dialog cannot be cancelled, neither the back key nor a touch outside
        // dismisses it, and the user has to pick one of the two buttons.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        //set cancelable to avoid click from outside
        alert.setCancelable(false);
        alert.setTitle("Unlock required!");

        alert.setMessage("Ads keep us going. Unlock all holograms by " +
                "watching an ad once. Or get pro version to remove all ads, get more holograms - all unlocked");
        alert.setPositiveButton("Unlock now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Tries the sources in turn: AdMob rewarded video, then AdMob interstitial, then
                // StartApp rewarded, then a free unlock. Only the AdMob rewarded path waits for
                // the reward in onRewarded before unlocking.
                if (admobRewardedVideoAd.isLoaded()) {
                    admobRewardedVideoAd.show();
                    // Starts loading the next rewarded video straight away. If the user closes
                    // this one without the reward, the holograms stay locked and a later dialog
                    // can use the new video.
                    loadRewardedVideoAd();
                } else if (mInterstitialAd.isLoaded()) {

                    /* show claim ad in a new Interstitial*/
                    mInterstitialAd.show();

                    //to avoid calling of gotoHome function when return to app
                    rewardAdClosed = true;

                    /* Unlock holograms & show a long toast*/
                    unlockHologram();
                    // The interstitial path unlocks as soon as the ad is shown, then asks for a
                    // new interstitial for the home button and later dialogs.
                    requestNewInterstitial();
                } else if(startAppRewardAd.isReady()) {
                    // StartApp unlocks in adDisplayed, so the unlock happens when the ad appears,
                    // not when it finishes; the other callbacks do nothing.
                    startAppRewardAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                        }

                        @Override
                        public void adDisplayed(Ad ad) {
                            unlockHologram();
                        }

                        @Override
                        public void adClicked(Ad ad) {
                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                        }
                    });

                } else {
                    // When no ad source is ready, the holograms are unlocked without an ad.
                    showLongToast("Ad not available at this time. We " +
                            "have unlocked the holograms for free :)");
                    unlockHologram();
                }
            }
        });
        alert.setNegativeButton("Get Pro Version", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                // Opens the pro version link from string resources with an ACTION_VIEW intent,
                // leaving the holograms locked.
                hologram3DPro();
            }

        });

        AlertDialog unlockAlert = alert.create();
        unlockAlert.show();
    }

    //Unlock the holograms - Change the shared prefs
    private void unlockHologram() {
        // commit writes the flag synchronously before the toast. Unlocking does not open the
        // player; the next tap on a row passes checkUnlockStatus and goes straight to
        // showHologram.
        SharedPreferences.Editor e = hologramSharedPrefs.edit();
        e.putBoolean(HOLOGRAMSUNLOCKED, true);
        e.commit();

        showLongToast("Holograms UNLOCKED! Have fun :)");
    }

    private void showHologram() {
        // No extras are attached to the intent; the chosen title is only available through the
        // static selectedHologram, which is set before this call.
        Intent hologramVideo = new Intent(getApplicationContext(), YoutubePlayer.class); //show the youtube video.
        startActivity(hologramVideo);
    }

    private void hologram3DPro() {
        Uri uri = Uri.parse(getString(R.string.hologram3DPro));
        Intent playStore = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(playStore);
    }

    /*(START OF ADMOB REWARDED VIDEO ADS) */
    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // This is the only AdMob rewarded-video callback with a body, so closing the video before
        // the reward is granted unlocks nothing.
        unlockHologram();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    private void loadRewardedVideoAd() {
        // The ad unit comes from string resources. Load failures go to
        // onRewardedVideoAdFailedToLoad, which does nothing, so the dialog falls through to the
        // next ad source.
        admobRewardedVideoAd.loadAd(getString(R.string.admobRewardedVideoKey),
                new AdRequest.Builder().build());
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onResume() {
        // Resume, pause and destroy are passed to the rewarded video instance so it follows this
        // Activity's lifecycle.
        admobRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        admobRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        admobRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /* END OF ADMOB REWARDED VIDEO ADS */

}
