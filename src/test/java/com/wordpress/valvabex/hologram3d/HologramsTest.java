/*
 * Drives the holograms list and the video player from the launcher's home screen under
 * Robolectric. It checks the list's rows, the repeat switch, the unlock dialog and each ad path,
 * the buttons' intents, and the player's playback, failures and back key. Every test reaches the
 * list through list(), which taps home's Show Holograms button and builds the list from the intent
 * home starts. Ad outcomes are picked by setting the ad classes' static available flags before the
 * activity that loads the ad is built, because loadAd copies the flag at load time. Results are
 * read from Robolectric's record of started intents, toasts and dialogs.
 */
package com.wordpress.valvabex.hologram3d;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;
import com.startapp.android.publish.StartAppAd;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class HologramsTest extends AppCase {

    /**
     * Toast expected when the unlock is granted with no ad loaded; its presence or absence tells
     * the free path from the ad paths.
     */
    private static final String FREE = "Ad not available at this time. We have unlocked the holograms for free :)";

    /** The list as home opens it (after home's interstitial, if one shows). */
    private static hologramsList list() throws Exception {
        tap(launch(), R.id.showHologramsBtn);
        // An interstitial's show posts onAdClosed to the main looper, and with one loaded home
        // starts the list only then, so without this idle open() would find no started intent.
        idle();
        return open(hologramsList.class);
    }

    /**
     * Clicks a row as a user tap would; the position is title's index in holoTitles, so the
     * adapter's rows must keep that array's order, and an unknown title gives -1.
     */
    private static void choose(hologramsList list, String title) {
        ListView view = list.findViewById(R.id.holoListView);
        int position = Arrays.asList(list.holoTitles).indexOf(title);
        // performItemClick needs a row view, so a fresh one is built from the adapter; the
        // position doubles as the row id.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    /** Chooses a locked hologram and taps "Unlock now". */
    private static void unlock(hologramsList list) {
        choose(list, "Candle");
        // Candle must still be locked here, so choosing it raises the unlock dialog; press then
        // clicks that latest dialog's positive button and idles the looper.
        assertEquals("Unlock required!", shadowOf(dialog()).getTitle());
        press(BUTTON_POSITIVE);
    }

    /** The list, unlocked for free. */
    private static hologramsList unlocked() throws Exception {
        hologramsList list = list();
        unlock(list);
        return list;
    }

    /** Chooses {@code title} in an unlocked list, and opens the player. */
    private static YoutubePlayer play(hologramsList list, String title) {
        choose(list, title);
        return open(YoutubePlayer.class);
    }

    /**
     * The player view is a TextView whose text names the state, the video id, the player style and
     * the fullscreen button setting.
     */
    private static String screen(YoutubePlayer player) {
        return ((TextView) player.findViewById(R.id.youtube_view)).getText().toString();
    }

    /** Lets the player run for one video's length. */
    private static void playOut() {
        // Moves the main looper's clock forward by VIDEO_LENGTH_MILLIS, which fires the end
        // callback that loadVideo posts with that same delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(YouTubePlayerView.VIDEO_LENGTH_MILLIS));
    }

    @Test
    public void listShowsEveryHologramInOrder() throws Exception {
        hologramsList list = list();
        ListView view = list.findViewById(R.id.holoListView);
        ListAdapter adapter = view.getAdapter();
        // 36 rows; row 1 is Candle with its detail text and thumbnail, and row 35, the last, is
        // the Share App entry.
        assertEquals(36, adapter.getCount());
        View row = adapter.getView(1, null, view);
        assertEquals("Candle", ((TextView) row.findViewById(R.id.holoTitle)).getText().toString());
        assertEquals("For your romantic dinner", ((TextView) row.findViewById(R.id.holoDetail)).getText().toString());
        assertEquals(R.mipmap.candle,
                shadowOf(((ImageView) row.findViewById(R.id.holoThumbnail)).getDrawable()).getCreatedFromResId());
        row = adapter.getView(35, null, view);
        assertEquals("Share App", ((TextView) row.findViewById(R.id.holoTitle)).getText().toString());
    }

    @Test
    public void repeatSwitchSetsLoopAndComesBackQuietly() throws Exception {
        hologramsList list = list();
        tap(list, R.id.loopSwitch);
        assertTrue(hologramsList.loop);
        assertEquals("Repeat Mode Enabled", ShadowToast.getTextOfLatestToast());
        tap(list, R.id.loopSwitch);
        assertFalse(hologramsList.loop);
        assertEquals("Repeat Mode Disabled", ShadowToast.getTextOfLatestToast());

        // After this third tap loop stays on; a freshly built list must show its switch checked
        // from that static without raising a toast, so the toast count is the same before and
        // after.
        tap(list, R.id.loopSwitch);
        int toasts = ShadowToast.shownToastCount();
        assertTrue(((Switch) list().findViewById(R.id.loopSwitch)).isChecked());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aFreeUnlockIsKeptAndOpensThePlayer() throws Exception {
        // With no ad available, unlocking selects Candle and shows the FREE toast; Coral then
        // opens the player directly, and again from a new list, so the unlock outlives the
        // activity.
        hologramsList list = list();
        unlock(list);
        assertEquals("Candle", hologramsList.selectedHologram);
        assertTrue(ShadowToast.showedToast(FREE));
        choose(list, "Coral");
        assertEquals("Coral", hologramsList.selectedHologram);
        started(YoutubePlayer.class);

        choose(list(), "Coral");
        started(YoutubePlayer.class);
    }

    @Test
    public void unlockTriesTheRewardedVideoFirstAndItUnlocksOnTheReward() throws Exception {
        // With both ads loaded, the rewarded video is used: the interstitial stays loaded, since
        // show would clear loaded. The video's posted onRewarded and close run in press's idle,
        // after which Candle opens the player.
        RewardedVideoAd.available = true;
        InterstitialAd.available = true;
        hologramsList list = list();
        unlock(list);
        assertTrue(list.mInterstitialAd.isLoaded());
        assertFalse(ShadowToast.showedToast(FREE));
        choose(list, "Candle");
        started(YoutubePlayer.class);
    }

    @Test
    public void anUnlockInterstitialUnlocksAndTheListStays() throws Exception {
        // After press's idle runs the ad's close, no activity has started and the list is not
        // finishing, yet Candle is now unlocked.
        InterstitialAd.available = true;
        StartAppAd.available = true;
        hologramsList list = list();
        unlock(list);
        assertNull(started());
        assertFalse(list.isFinishing());
        choose(list, "Candle");
        started(YoutubePlayer.class);
    }

    @Test
    public void aStartAppRewardedAdUnlocksWhenDisplayed() throws Exception {
        // With only StartAppAd.available set, unlocking skips the FREE toast and still unlocks
        // Candle.
        StartAppAd.available = true;
        hologramsList list = list();
        unlock(list);
        assertFalse(ShadowToast.showedToast(FREE));
        choose(list, "Candle");
        started(YoutubePlayer.class);
    }

    @Test
    public void getProVersionOpensTheProPage() throws Exception {
        choose(list(), "Candle");
        // The unlock dialog's negative button views the pro version's page.
        press(BUTTON_NEGATIVE);
        assertViews(R.string.hologram3DPro);
    }

    @Test
    public void homeButtonShowsAnInterstitialFirstThenGoesHome() throws Exception {
        tap(list(), R.id.homeBtn);
        started(home.class);

        // The second list() launches home a second time, so home's interstitial shows as well, and
        // list()'s idle closes it. With this list's interstitial loaded, Home starts nothing until
        // idle runs the ad's posted onAdClosed.
        InterstitialAd.available = true;
        tap(list(), R.id.homeBtn);
        assertNull(started());
        idle();
        started(home.class);
    }

    @Test
    public void moreAndShareButtonsOpenTheDeveloperPageAndTheChooser() throws Exception {
        hologramsList list = list();
        tap(list, R.id.moreBtn);
        assertEquals(list.getString(R.string.moreFromDevMessage), ShadowToast.getTextOfLatestToast());
        assertViews(R.string.moreFromDev);
        tap(list, R.id.shareBtn);
        assertShares();
        // After the chooser is taken, one more started intent, for hologramsList, is expected.
        started(hologramsList.class);
    }

    @Test
    public void playerPlaysTheChosenHologramOnce() throws Exception {
        hologramsList list = unlocked();
        int toasts = ShadowToast.shownToastCount();
        YoutubePlayer player = play(list, "Dancing hulk");
        // The text shows the chosen video id with the MINIMAL style and no fullscreen button; only
        // one toast, the loading one, is raised.
        assertEquals("Playing YOUR_DANCING_HULK_VIDEO_ID (MINIMAL player, no fullscreen button)", screen(player));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Loading 'Dancing hulk'"));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void repeatModePlaysTheVideoAgainAtItsEnd() throws Exception {
        hologramsList list = unlocked();
        tap(list, R.id.loopSwitch);
        YoutubePlayer player = play(list, "Candle");
        // With loop on, the end callback loads the same video again, so the text reads Playing
        // once more.
        playOut();
        assertTrue(screen(player).startsWith("Playing YOUR_CANDLE_VIDEO_ID"));

        // With loop off, the next end leaves the text at Ended and nothing reloads, so a further
        // playOut still finds Ended.
        tap(list, R.id.loopSwitch);
        playOut();
        assertTrue(screen(player).startsWith("Ended YOUR_CANDLE_VIDEO_ID"));
        playOut();
        assertTrue(screen(player).startsWith("Ended YOUR_CANDLE_VIDEO_ID"));
    }

    @Test
    public void rateAndShareEntriesOpenTheStoreOrTheChooserWithNoUnlock() throws Exception {
        hologramsList list = list();
        // shown may be null if no dialog has appeared yet; assertSame holds then too. Either way
        // the two rows raise no unlock dialog.
        AlertDialog shown = dialog();
        choose(list, "Rate the app on Google Play");
        assertViews(R.string.appLink);
        choose(list, "Share App");
        assertShares();
        started(hologramsList.class);
        assertSame(shown, dialog());
    }

    @Test
    public void withoutAConnectionThePlayerFailsWithAToast() throws Exception {
        hologramsList list = unlocked();
        // The connection is cut after unlocking but before the player is built, so initialize, run
        // on the main looper, sees no connected active network and reports NETWORK_ERROR.
        noConnection();
        choose(list, "Candle");
        int toasts = ShadowToast.shownToastCount();
        YoutubePlayer player = open(YoutubePlayer.class);
        assertTrue(ShadowToast.showedToast(
                "Cannot connect to the internet. Please check your internet connection & try again.."));
        assertEquals(player.getString(R.string.player_error, "NETWORK_ERROR"), ShadowToast.getTextOfLatestToast());
        // The count is taken after choose, so both toasts come from building the player: the
        // connection message and player_error formatted with NETWORK_ERROR, which comes last.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }

    @Test
    public void aRecoverableFailureAsksForTheFixThenPlays() throws Exception {
        YoutubePlayer player = play(unlocked(), "Candle");
        // The video is first played to its end, so the text reads Ended before the fix.
        playOut();
        player.onInitializationFailure(player.findViewById(R.id.youtube_view),
                YouTubeInitializationResult.SERVICE_MISSING);
        // SERVICE_MISSING is user-recoverable, so its dialog's button starts the YouTube store
        // intent for a result with request code 1. The video stays Ended until a RESULT_OK for
        // that request arrives, and idle then runs the posted work that plays it again.
        press(BUTTON_POSITIVE);
        ShadowActivity.IntentForResult fix = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(1, fix.requestCode);
        assertTrue(screen(player).startsWith("Ended"));
        shadowOf(player).receiveResult(fix.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(screen(player).startsWith("Playing YOUR_CANDLE_VIDEO_ID"));
    }

    @Test
    public void backShowsAnInterstitialThenTheListOrElseCloses() throws Exception {
        hologramsList list = unlocked();
        YoutubePlayer player = play(list, "Candle");
        // With no interstitial, back finishes the player at once.
        player.onBackPressed();
        assertTrue(player.isFinishing());

        // available is set before the second player is built so its ad can load; back then keeps
        // the player open until idle runs onAdClosed, which starts the list.
        InterstitialAd.available = true;
        player = play(list, "Candle");
        player.onBackPressed();
        assertFalse(player.isFinishing());
        idle();
        started(hologramsList.class);
    }
}
