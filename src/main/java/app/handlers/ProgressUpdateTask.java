/*
 * Self-rescheduling progress reporter: each run broadcasts the service player's duration and
 * position in whole seconds, then posts itself again after 500 ms while isPlaying is set and the
 * service handler exists.
 */
package app.handlers;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.quran.roqya.chariya.PlayerService;

public class ProgressUpdateTask implements Runnable {
    public final PlayerService service;
    public final LocalBroadcastManager broadcastManager;
    public final Intent intent;

    public ProgressUpdateTask(PlayerService service, Intent intent, LocalBroadcastManager broadcastManager){
        this.service = service;
        this.intent = intent;
        this.broadcastManager = broadcastManager;
    }

    @Override
    public void run() {
        // Milliseconds are divided by 1000 with integer division, so a duration of 125400 ms is
        // sent as "125".
        this.intent.putExtra("total", String.valueOf(PlayerService.getPlayer(this.service).getDuration() / 1000));
        this.intent.putExtra("payload", String.valueOf(PlayerService.getPlayer(this.service).getCurrentPosition() / 1000));
        this.broadcastManager.sendBroadcast(this.intent);
        if (PlayerService.isPlaying && this.service.handler != null) {
            service.handler.postDelayed(this, 500);
        }else{
            // When polling stops, a last broadcast with total -100 and position 0 is sent through
            // the same reused intent; PlayerEventReceiver skips the seek bar update for that
            // total.
            this.intent.putExtra("total", "-100");
            this.intent.putExtra("payload", "0");
            this.broadcastManager.sendBroadcast(this.intent);
        }
    }
}
