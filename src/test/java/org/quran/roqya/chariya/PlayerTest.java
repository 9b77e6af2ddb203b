/*
 * Plays real lists through Player and PlayerService under Robolectric, with the service built from
 * the intents the app starts and its clocks advanced step by step by until. PlayerService keeps
 * its state in static fields, so setUp resets them before each test and tearDown destroys every
 * Player and the service. record gathers the events the service broadcasts locally as text, and
 * tracks turns the "loaded" events into the order of recitations heard. The tests cover play,
 * pause, seek, next, previous, repeat, the Use-as writes and the fault paths.
 */
package org.quran.roqya.chariya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Player and PlayerService: a list played end to end, the Use-as dialog, and the rules they rest on.
 * The host's audio output takes a whole recitation at once, so each one ends soon after it starts,
 * paused or not.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every Player opened by open, kept so that tearDown can destroy them all.
     */
    private final List<ActivityController<Player>> players = new ArrayList<>();
    /**
     * Built lazily by until from the first started intent and reused for every later intent in the
     * same test; it stays null if nothing started the service.
     */
    private ServiceController<PlayerService> service;

    @Before
    public void setUp() {
        // drawing a frame moves the clock on by 1 ms, not by 15
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        // Static fields survive from one test to the next in the same process, so they are cleared
        // here.
        PlayerService.isPlaying = PlayerService.prepared = PlayerService.repeat = false;
        PlayerService.currentPath = null;
    }

    @After
    public void tearDown() {
        players.forEach(ActivityController::destroy);
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * Hands what the app started to the service, as Android does, and lets the player's thread and
     * the main thread run 1 ms at a time until the condition holds. The clock stands still while it
     * is checked, so the player moves on only after that.
     */
    private void until(BooleanSupplier condition) throws InterruptedException {
        // At most 10000 steps, each moving shadow time on by 1 ms, before giving up.
        for (int step = 0; step < 10000; step++) {
            // Drains every pending start: the first one creates the service, and each one then
            // goes to onStartCommand with flags 0 and start id 1.
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                if (service == null) {
                    service = Robolectric.buildService(PlayerService.class, intent).create();
                }
                service.withIntent(intent).startCommand(0, 1);
            }
            // Runs what is already due before checking, so a state the last step reached is seen
            // without moving the clock.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            if (service != null) {
                // The player's own looper is not the main one, so its queued work runs only when
                // it is idled here.
                shadowOf(PlayerService.getPlayer(service.get()).getPlaybackLooper()).idle();
            }
            synchronized (this) {
                // A real 1 ms pause: nothing notifies this object, so the wait only gives other
                // threads time.
                wait(1);
            }
        }
        throw new AssertionError("timed out");
    }

    private Player open(Intent intent) {
        ActivityController<Player> controller = Robolectric.buildActivity(Player.class, intent).setup();
        players.add(controller);
        return controller.get();
    }

    private Player open(String names, String paths) {
        return open(new Intent(app, Player.class).putExtra("names", names).putExtra("paths", paths).putExtra("position", 0));
    }

    /** Each event of that name as a text, read from the service's state or the intent's total and payload. */
    private List<String> record(String event) {
        List<String> events = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An intent with a total reads as total/payload, such as "-100/0"; any other event
                // records the name PlayerService holds at delivery.
                events.add(intent.hasExtra("total") ? intent.getStringExtra("total") + "/" + intent.getStringExtra("payload") : PlayerService.currentName);
            }
        }, new IntentFilter(event));
        return events;
    }

    /** The recitations played in turn: a name at each "loaded", once for each run of the same name. */
    private static List<String> tracks(List<String> loaded) {
        List<String> tracks = new ArrayList<>();
        for (String name : loaded) {
            // Collapses runs: loaded events A, A, B, A give A, B, A, so a recitation announced
            // more than once counts once.
            if (tracks.isEmpty() || !tracks.get(tracks.size() - 1).equals(name)) {
                tracks.add(name);
            }
        }
        return tracks;
    }

    private int shown(Player player) {
        return shadowOf(player.playButton.getDrawable()).getCreatedFromResId();
    }

    private Notification.Action[] actions() {
        // Index 1 of these actions is the play and pause toggle.
        return shadowOf(service.get()).getLastForegroundNotification().actions;
    }

    @Test
    public void playsAList() throws InterruptedException {
        Home home = Robolectric.setupActivity(Home.class);
        home.fourthButton.performClick();
        List<String> loaded = record("loaded");
        // The fourth Home button starts Player with a list, and the test opens Player from that
        // very intent.
        Player player = open(shadowOf(home).getNextStartedActivity());
        until(() -> loaded.size() == 1);
        AdRequest request = player.interstitial.request;
        player.interstitial.listener.onAdClosed();
        assertNotSame(request, player.interstitial.request);
        assertTrue(PlayerService.prepared && PlayerService.isPlaying);
        assertEquals("Al-Fatiha", player.titleView.getText().toString());
        assertEquals(R.drawable.ic_button_pause, shown(player));
        assertEquals("Pause", actions()[1].title);
        assertEquals("Al-Fatiha", shadowOf(service.get()).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        // The bar counts whole seconds: a 3 s recitation gives a max of 3 and a total of 0:03.
        assertEquals(3, player.seekBar.getMax());
        assertEquals("0:03", player.totalView.getText().toString());
        // pause from the Player, seek, play again from the notification
        player.playButton.performClick();
        until(() -> shown(player) == R.drawable.ic_button_play);
        assertFalse(PlayerService.isPlaying || PlayerService.getPlayer(service.get()).getPlayWhenReady());
        assertEquals("Play", actions()[1].title);
        // A user move to 2 seeks to 2 s. The setProgress(0) after it comes with fromUser false, so
        // the position must still reach 2000 ms.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 2, true);
        player.seekBar.setProgress(0);
        until(() -> PlayerService.getPlayer(service.get()).getCurrentPosition() == 2000);
        // Sends the notification's Play intent straight to the service with start id 2, as a tap
        // on the action would.
        service.withIntent(shadowOf(actions()[1].actionIntent).getSavedIntent()).startCommand(0, 2);
        until(() -> shown(player) == R.drawable.ic_button_pause);
        assertTrue(PlayerService.getPlayer(service.get()).getPlayWhenReady());
        // each end plays the next; Previous from the first wraps round to the last
        until(() -> tracks(loaded).size() == 5);
        player.findViewById(R.id.previous).performClick();
        until(() -> tracks(loaded).size() == 7);
        assertEquals(Arrays.asList("Al-Fatiha", "Ayat al-Kursi", "End of Al-Baqara", "Al-Muawwidhat", "Al-Fatiha",
                "Al-Muawwidhat", "Al-Fatiha"), tracks(loaded));
        // with Repeat checked the end plays the same again
        player.findViewById(R.id.repeat).performClick();
        // Three more loaded events all carry the current name, so tracks stays at seven, and no
        // service start is left undelivered.
        int played = loaded.size();
        until(() -> loaded.size() == played + 3);
        assertEquals(7, tracks(loaded).size());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void useAsWritesWhereAllowed() {
        // The whole second paths string is the expected path below, so this list holds the one
        // recitation End of Al-Baqara.
        Player player = open(app.getString(R.string.second_names), app.getString(R.string.second_paths));
        String path = app.getString(R.string.second_paths);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        String[] words = {"", app.getString(R.string.ringtone), app.getString(R.string.notification)};
        int[] buttons = {R.id.cancel, R.id.ringtone, R.id.notification, R.id.ringtone, R.id.notification, R.id.favourite};
        // Cancel, Ringtone and Notification run with access refused, where the two writes give
        // only the fault toast; access is then allowed for Ringtone, Notification and Favourite.
        // Unlike the menu, the dialog opens each time either way.
        for (int i = 0; i < buttons.length; i++) {
            if (i == 3) {
                shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
            }
            player.findViewById(R.id.use_as).performClick();
            assertTrue(player.dialog.isShowing());
            player.dialog.findViewById(buttons[i]).performClick();
            assertFalse(player.dialog.isShowing());
            if (i == 1 || i == 2) {
                assertEquals(app.getString(R.string.fault), ShadowToast.getTextOfLatestToast());
            }
        }
        // Only the writes made while access was allowed can have set these, and the title gains
        // each successful use once, in the order chosen.
        assertEquals(path, Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
        assertEquals(path, Settings.System.getString(app.getContentResolver(), Settings.System.NOTIFICATION_SOUND));
        assertEquals(path, app.getSharedPreferences("favourites", 0).getString("End of Al-Baqara", null));
        assertEquals("End of Al-Baqara · Ringtone · Notification · Favourite", player.getTitle().toString());
    }

    @Test
    public void rules() throws InterruptedException {
        Player player = open("", "");
        // Seconds become m:ss: 65 is 1 min 5 s, so 1:05, and 600 is 10:00.
        assertEquals("0:00 1:05 10:00", player.formatTime(0) + " " + player.formatTime(65) + " " + player.formatTime(600));
        // a bad list: the fault toast, the cover, nothing plays
        assertEquals(app.getString(R.string.fault), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.cover, shadowOf(player.imageView.getDrawable()).getCreatedFromResId());
        assertNull(shadowOf(app).getNextStartedService());
        // once playback stops the progress loop sends total -100 and position 0, then ends
        List<String> totals = record("current_pos");
        player = open(app.getString(R.string.third_names), app.getString(R.string.third_paths));
        // The first position update shows that the third list's first recitation lasts 3 s.
        until(() -> totals.size() == 1);
        assertTrue(totals.get(0).startsWith("3/"));
        assertEquals(3, player.seekBar.getMax());
        // a player error: "error", the source cleared, the service stopped, the Player shows play
        Player none = open("None", "android.resource://x/raw/none");
        until(() -> shadowOf(service.get()).isStoppedBySelf());
        assertFalse(PlayerService.prepared || PlayerService.isPlaying);
        assertEquals(R.drawable.ic_button_play, shown(none));
        // The first second lets the stopped loop send its last update; the second shows that it
        // sends nothing more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        int sent = totals.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(sent, totals.size());
        assertEquals("-100/0", totals.get(sent - 1));
        // The -100 total leaves the earlier max of 3 in place.
        assertEquals(3, player.seekBar.getMax());
        // a position with no payload hides the seek bar
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("current_pos"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, player.seekBar.getVisibility());
    }
}
