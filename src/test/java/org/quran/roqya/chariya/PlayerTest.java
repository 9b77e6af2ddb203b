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
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Player and PlayerService: a list played end to end, the Use-as dialog, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<PlayerService> service;

    @Before
    public void setUp() {
        PlayerService.isPlaying = PlayerService.prepared = PlayerService.repeat = false;
        PlayerService.currentPath = null;
        // the host's media info: every recitation lasts 100 s and prepares at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100000, 0));
    }

    /** Hands what the app started to the service, as Android does, and lets the main thread run. */
    private void run(long ms) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (service == null) {
                service = Robolectric.buildService(PlayerService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, 1);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Player open(int names, int paths) {
        return Robolectric.buildActivity(Player.class, new Intent(app, Player.class)
                .putExtra("names", app.getString(names)).putExtra("paths", app.getString(paths))
                .putExtra("position", 0)).setup().get();
    }

    private int shown(Player player) {
        return shadowOf(player.playButton.getDrawable()).getCreatedFromResId();
    }

    private Notification.Action[] actions() {
        return shadowOf(service.get()).getLastForegroundNotification().actions;
    }

    @Test
    public void playsAList() {
        Home home = Robolectric.setupActivity(Home.class);
        home.fourthButton.performClick();
        Player player = Robolectric.buildActivity(Player.class, shadowOf(home).getNextStartedActivity()).setup().get();
        run(0);
        Xa.d_2 request = player.engine.request;
        player.engine.listener.a();
        assertNotSame(request, player.engine.request);
        assertTrue(PlayerService.prepared && PlayerService.isPlaying);
        assertEquals("Al-Fatiha", player.titleView.getText().toString());
        assertEquals(R.drawable.ic_button_pause, shown(player));
        assertEquals("Pause", actions()[1].title);
        assertEquals("Al-Fatiha", shadowOf(service.get()).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        run(2100);
        assertEquals(100, player.seekBar.getMax());
        assertEquals(2, player.seekBar.getProgress());
        assertEquals("0:02", player.elapsedView.getText().toString());
        assertEquals("1:40", player.totalView.getText().toString());
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 75, true);
        player.seekBar.setProgress(10);
        run(0);
        assertEquals(75000, PlayerService.getPlayer(service.get()).getCurrentPosition());
        // pause from the Player, play again from the notification
        player.playButton.performClick();
        run(1000);
        assertFalse(PlayerService.isPlaying);
        assertEquals(R.drawable.ic_button_play, shown(player));
        assertEquals("Play", actions()[1].title);
        service.withIntent(shadowOf(actions()[1].actionIntent).getSavedIntent()).startCommand(0, 2);
        run(1000);
        assertEquals(R.drawable.ic_button_pause, shown(player));
        assertEquals(76, player.seekBar.getProgress());
        // Previous from the first wraps round to the last; its end plays the first again
        player.findViewById(R.id.previous).performClick();
        run(0);
        assertEquals("Al-Muawwidhat", player.titleView.getText().toString());
        run(100000);
        run(0);
        assertEquals("Al-Fatiha", PlayerService.currentName);
        // with Repeat checked the end plays the same again from 0
        player.findViewById(R.id.repeat).performClick();
        run(100000);
        assertEquals("Al-Fatiha", PlayerService.currentName);
        assertTrue(PlayerService.isPlaying);
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(PlayerService.getPlayer(service.get()).getCurrentPosition() < 1000);
    }

    @Test
    public void useAsWritesWhereAllowed() {
        Player player = open(R.string.second_names, R.string.second_paths);
        String path = app.getString(R.string.second_paths);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        String[] words = {"", app.getString(R.string.ringtone), app.getString(R.string.notification)};
        int[] buttons = {R.id.cancel, R.id.ringtone, R.id.notification, R.id.ringtone, R.id.notification, R.id.favourite};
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
        assertEquals(path, Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
        assertEquals(path, Settings.System.getString(app.getContentResolver(), Settings.System.NOTIFICATION_SOUND));
        assertEquals(path, app.getSharedPreferences("favourites", 0).getString("End of Al-Baqara", null));
        assertEquals("End of Al-Baqara · Ringtone · Notification · Favourite", player.getTitle().toString());
    }

    @Test
    public void rules() {
        Player player = Robolectric.buildActivity(Player.class, new Intent(app, Player.class)
                .putExtra("names", "").putExtra("paths", "")).setup().get();
        assertEquals("0:00 1:05 10:00", player.formatTime(0) + " " + player.formatTime(65) + " " + player.formatTime(600));
        // a bad list: the fault toast, the cover, nothing plays
        assertEquals(app.getString(R.string.fault), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.cover, shadowOf(player.imageView.getDrawable()).getCreatedFromResId());
        assertNull(shadowOf(app).getNextStartedService());
        // once playback stops the progress loop sends total -100 and position 0, then ends (the
        // broadcasts are delivered later and share one intent, so the one before shows it too)
        List<String> totals = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                totals.add(intent.getStringExtra("total") + "/" + intent.getStringExtra("payload"));
            }
        }, new IntentFilter("current_pos"));
        player = open(R.string.third_names, R.string.third_paths);
        run(600);
        player.playButton.performClick();
        run(1000);
        assertEquals(Arrays.asList("100/0", "100/0", "-100/0", "-100/0"), totals);
        assertEquals(100, player.seekBar.getMax());
        // a position with no payload hides the seek bar
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("current_pos"));
        run(0);
        assertEquals(View.GONE, player.seekBar.getVisibility());
        // a player error: "error", the source cleared, the service stopped, the Player shows play
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse("android.resource://x/raw/none")), new IOException());
        player = Robolectric.buildActivity(Player.class, new Intent(app, Player.class)
                .putExtra("names", "None").putExtra("paths", "android.resource://x/raw/none").putExtra("position", 0)).setup().get();
        run(0);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(PlayerService.prepared || PlayerService.isPlaying);
        assertEquals(R.drawable.ic_button_play, shown(player));
    }
}
