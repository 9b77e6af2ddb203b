/*
 * Foreground playback service built on ExoPlayer and a MediaSession. Activities drive it with
 * startService intents whose action is play, pause, next or previous and whose extras are name and
 * path. onStartCommand applies them to the player and forwards them to MediaSessionCallback. State
 * is shared with Player through the static fields, which outlive any one service instance. Events
 * go out as local broadcasts through sendEvent, and seek requests come back in as seek_to
 * broadcasts. The notification shows previous, play/pause and next, and is rebuilt whole whenever
 * setAction swaps the middle button.
 */
package org.quran.roqya.chariya;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

import app.handlers.MediaSessionCallback;
import app.handlers.ProgressUpdateTask;
import app.handlers.ServicePlayerListener;
import app.handlers.ServiceSeekReceiver;

/** Plays the current track in the foreground, with a media notification, while the app is in the background too. */
public class PlayerService extends Service {
    public static String currentName;
    public static String currentPath;
    public static boolean isPlaying;
    public static boolean repeat;
    /**
     * True only between prepare() and the next setSource or onDestroy; it decides whether a play
     * command resumes or reloads.
     */
    public static boolean prepared;
    public static boolean localSource;
    public static long lastPosition;
    public Handler handler;
    public boolean stopped;
    private SimpleExoPlayer player;
    private MediaSession session;
    private MediaSessionCallback callback;
    private ServiceSeekReceiver seekReceiver;
    private Notification.Action playPause;

    @Override
    public void onCreate() {
        super.onCreate();
        // Progress updates are posted here, so ProgressUpdateTask runs on the main thread.
        handler = new Handler(Looper.getMainLooper());
        player = new SimpleExoPlayer.Builder(this).build();
        player.addListener(new ServicePlayerListener(this));
        session = new MediaSession(this, "PlayerService");
        callback = new MediaSessionCallback(this);
        session.setCallback(callback);
        session.setActive(true);
        seekReceiver = new ServiceSeekReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(seekReceiver, new IntentFilter("seek_to"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // String.valueOf turns a null action into "null", which matches no case, so the command
        // does nothing.
        switch (String.valueOf(intent.getAction())) {
            case "play":
                String path = intent.getStringExtra("path");
                // Resuming the same prepared path keeps the position; any other path, or no
                // prepared source, loads the path from the start.
                if (prepared && path.equals(currentPath)) {
                    player.setPlayWhenReady(true);
                    isPlaying = true;
                    // Run again on resume to post a new progress task and set prepared again.
                    prepare(this);
                } else {
                    currentName = intent.getStringExtra("name");
                    currentPath = path;
                    // The name and path are stored before loading, so notification actions built
                    // while loading already carry them.
                    setSource(this, Uri.parse(path));
                }
                callback.onPlay();
                break;
            case "pause":
                player.setPlayWhenReady(false);
                isPlaying = false;
                callback.onPause();
                break;
            case "next":
                callback.onSkipToNext();
                break;
            case "previous":
                callback.onSkipToPrevious();
                break;
        }
        // START_NOT_STICKY: if the system kills the service, it isn't restarted with a null
        // intent, which the switch could not handle.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler = null;
        // Statics survive the instance, so they are reset here or Player would keep seeing a dead
        // service as playing and prepared.
        isPlaying = false;
        prepared = false;
        player.release();
        session.release();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(seekReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    private static Intent intent(Context context, String action, String name, String path) {
        // One intent shape serves both startService calls and the notification's PendingIntents.
        return new Intent(context, PlayerService.class).setAction(action).putExtra("name", name).putExtra("path", path);
    }

    public static void sendAction(Context context, String action, String name, String path) {
        context.startService(intent(context, action, name, path));
    }

    public static void sendEvent(PlayerService service, String name, String payload) {
        LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent(name).putExtra("payload", payload));
    }

    public static SimpleExoPlayer getPlayer(PlayerService service) {
        return service.player;
    }

    public static void setSource(PlayerService service, Uri source) {
        // Cleared first, so a play command that arrives during loading reloads instead of
        // resuming.
        prepared = false;
        if (source == null) {
            service.player.stop();
            return;
        }
        service.player.setMediaItem(MediaItem.fromUri(source));
        service.player.prepare();
        service.player.setPlayWhenReady(true);
    }

    public static void prepare(PlayerService service) {
        prepared = true;
        // One task is posted, carrying a reused current_pos intent and the local broadcast manager
        // it sends on.
        service.handler.post(new ProgressUpdateTask(service, new Intent("current_pos"), LocalBroadcastManager.getInstance(service)));
    }

    public static void updateNotification(PlayerService service) {
        Notification notification = new Notification.Builder(service)
                .setSmallIcon(R.mipmap.ic_play)
                .setContentTitle(currentName)
                .setStyle(new Notification.MediaStyle().setMediaSession(service.session.getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2))
                .addAction(buildAction(service, android.R.drawable.ic_media_previous, "Previous", "previous"))
                .addAction(service.playPause)
                .addAction(buildAction(service, android.R.drawable.ic_media_next, "Next", "next"))
                .build();
        // The same id 1 each time, so a rebuild replaces the one notification instead of adding
        // another.
        service.startForeground(1, notification);
    }

    public static Notification.Action buildAction(PlayerService service, int icon, String title, String action) {
        // Request code 0 is shared, but the intents differ by action, so each button keeps its own
        // PendingIntent; FLAG_UPDATE_CURRENT refreshes its name and path extras to the current
        // track.
        return new Notification.Action(icon, title, PendingIntent.getService(service, 0,
                intent(service, action, currentName, currentPath), PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public static void setAction(PlayerService service, Notification.Action action) {
        // Stored before the rebuild because updateNotification reads it for the middle button.
        service.playPause = action;
        updateNotification(service);
    }
}
