/*
 * Checks the home screen reached from the launcher under Robolectric. It covers the button labels,
 * where each button leads, the back key's rating and quit dialogs, the interstitial before the
 * list, and the own-app dialog whose page decides which store link its button opens. Each test
 * launches home fresh, after AppCase has reset home's statics, which the creation count and the
 * once-per-run dialog rely on.
 */
package com.wordpress.valvabex.hologram3d;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppCase {

    private static String label(Activity activity, int id) {
        return ((Button) activity.findViewById(id)).getText().toString();
    }

    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void launcherOpensHomeWithItsFiveButtons() throws Exception {
        Activity first = launch();
        assertEquals(home.class, first.getClass());
        assertEquals("Make Prism", label(first, R.id.makePrismBtn));
        assertEquals("Show Holograms", label(first, R.id.showHologramsBtn));
        assertEquals("More from Developer", label(first, R.id.moreFromDevBtn));
        assertEquals("Get Pro", label(first, R.id.getProBtn));
        assertEquals("Share App", label(first, R.id.shareAppBtn));
    }

    @Test
    public void makePrismShowsTheSteps() throws Exception {
        tap(launch(), R.id.makePrismBtn);
        makePrism prism = open(makePrism.class);
        // The prism screen's content root holds a container whose first child is expected to be
        // the steps text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) prism.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(prism.getString(R.string.makePrism_steps), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void showHologramsOpensTheList() throws Exception {
        tap(launch(), R.id.showHologramsBtn);
        open(hologramsList.class);
    }

    @Test
    public void interstitialComesFirstFromTheSecondCreationOn() throws Exception {
        InterstitialAd.available = true;
        // The first creation shows no interstitial, so the list starts at once.
        tap(launch(), R.id.showHologramsBtn);
        started(hologramsList.class);

        // The second creation shows the interstitial, which loaded because available was set
        // first, and the list starts only when idle runs the ad's posted onAdClosed.
        tap(launch(), R.id.showHologramsBtn);
        assertNull(started());
        idle();
        started(hologramsList.class);
    }

    @Test
    public void moreFromDeveloperToastsThenOpensTheDeveloperPage() throws Exception {
        Activity home = launch();
        tap(home, R.id.moreFromDevBtn);
        assertEquals(home.getString(R.string.moreFromDevMessage), ShadowToast.getTextOfLatestToast());
        assertViews(R.string.moreFromDev);
    }

    @Test
    public void getProOpensTheProPage() throws Exception {
        tap(launch(), R.id.getProBtn);
        assertViews(R.string.hologram3DPro);
    }

    @Test
    public void shareAppOpensTheChooser() throws Exception {
        tap(launch(), R.id.shareAppBtn);
        assertShares();
    }

    @Test
    public void backAsksForARatingThenWhetherToQuit() throws Exception {
        Activity home = launch();
        home.onBackPressed();
        assertEquals("Rate the App on Google Play", title(dialog()));
        // Declining the rating leads to the quit question; declining that closes the dialog and
        // leaves home running.
        press(BUTTON_NEGATIVE);
        assertEquals("Are you sure?", title(dialog()));
        press(BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void aRatingIsKeptSoBackAsksOnlyWhetherToQuit() throws Exception {
        Activity home = launch();
        home.onBackPressed();
        // Accepting the rating views the store link and is remembered, so the next back goes
        // straight to the quit question.
        press(BUTTON_POSITIVE);
        assertViews(R.string.appLink);
        home.onBackPressed();
        assertEquals("Are you sure?", title(dialog()));
    }

    @Test
    public void ownAppDialogShowsAPageAndItsStoreLinkOncePerRun() throws Exception {
        home home = (home) launch();
        AlertDialog ownAd = dialog();
        // The page loaded into the dialog's web view tells which of the four pages was picked, and
        // the loop maps it to its store link. If no page matches, link stays 0, and assertViews
        // fails looking up string 0.
        String page = shadowOf(home.ownAdWebView).getLastLoadedUrl();
        int[][] pageAndLink = {{R.string.oneShare_ad_link, R.string.oneShareLink},
                {R.string.ingeniousInfants_ad_link, R.string.ingeniousInfantsLink},
                {R.string.tapZero_ad_link, R.string.tapZeroLink}, {R.string.puzzles_ad_link, R.string.puzzlesLink}};
        int link = 0;
        for (int[] pair : pageAndLink) if (home.getString(pair[0]).equals(page)) link = pair[1];
        press(BUTTON_POSITIVE);
        assertViews(link);

        // A second launch in the same run shows no new dialog: the latest dialog is still the
        // first one, and its negative button dismisses it.
        launch();
        assertSame(ownAd, dialog());
        press(BUTTON_NEGATIVE);
        assertFalse(ownAd.isShowing());
    }

    @Test
    public void noOwnAppDialogWithoutAConnection() throws Exception {
        // With no active network and both mobile and Wi-Fi disconnected, launch shows no dialog at
        // all.
        noConnection();
        launch();
        assertNull(dialog());
    }

    @Test
    public void aWifiOnlyDeviceOpensHomeWithTheOwnAppDialog() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null mobile entry, as on a Wi-Fi-only device: launch must not fail on it, and a
        // connected Wi-Fi alone is enough for the own-app dialog.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        launch();
        assertNotNull(dialog());
    }
}
