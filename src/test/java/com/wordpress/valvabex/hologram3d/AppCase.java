package com.wordpress.valvabex.hologram3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.startapp.android.publish.StartAppAd;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the tests share: the app started as the launcher starts it, and the statics set back. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    /**
     * The app keeps these values in statics that outlive an activity, and the ad stubs read their
     * flags. Without this reset, one test's shown ad, unlock or repeat mode would carry into the
     * next.
     */
    @Before
    public void setBack() {
        // Zero makes the next launch the first creation, which HomeTest expects to show no
        // interstitial.
        home.mainActivityCreationCount = 0;
        home.firstTimeHome = true;
        home.ownAdShowed = false;
        hologramsList.loop = false;
        hologramsList.selectedHologram = null;
        // Every ad stub starts with no fill, so a test sees an ad only where it sets a flag.
        InterstitialAd.available = false;
        RewardedVideoAd.available = false;
        StartAppAd.available = false;
    }

    /** The manifest's MAIN/LAUNCHER activity, created and shown. */
    static Activity launch() throws ClassNotFoundException {
        // The activity is resolved from the manifest rather than named, so the tests follow
        // whatever the launcher really opens.
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        // launcher is null, and this throws, when the package declares no MAIN/LAUNCHER activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start and resume and makes the activity visible, so anything shown
        // in those callbacks exists on return.
        return Robolectric.buildActivity(type, main).setup().get();
    }

    /** The intent started last, or null. */
    static Intent started() {
        // Each call removes the intent it returns; null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent started last, checked to be for a {@code type}. */
    static Intent started(Class<?> type) {
        Intent intent = started();
        // When nothing was started, this throws NullPointerException rather than failing the
        // assertion.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The activity started last, checked to be a {@code type}, created and shown from its intent. */
    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** Checks that the intent started last views the link in string {@code link}. */
    static void assertViews(int link) {
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getString(link), view.getDataString());
    }

    /** Checks that the intent started last is the "Share Via" chooser over the app's link. */
    static void assertShares() {
        Intent chooser = started();
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Hey! Checkout this cool 3D Hologram App!", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // contains, not equals, so the text may carry more around the link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains(RuntimeEnvironment.getApplication().getString(R.string.appLink)));
    }

    /** The dialog shown last. */
    static AlertDialog dialog() {
        // Null when no dialog has been shown in this test.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a button of the dialog shown last, and lets its click through. */
    static void press(int button) {
        dialog().getButton(button).performClick();
        // A dialog button's listener is delivered through a handler message, so nothing happens
        // until the main looper runs.
        idle();
    }

    static void tap(Activity activity, int id) {
        // Runs the click at once; anything the click posts still waits for idle().
        activity.findViewById(id).performClick();
    }

    static void idle() {
        // Runs only tasks already due; delayed ones, such as a video's end, stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Mobile and Wi-Fi both disconnected, and no active network. */
    static void noConnection() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the active network and also marks each type disconnected, so a check made either
        // way finds no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }
}
