package app.handlers;

import android.content.Intent;

import org.quran.roqya.chariya.PlayerService;

/**
 * Reposts itself every 500 ms while playing and broadcasts total and position in whole seconds,
 * e.g. 125400 ms is sent as "125".
 */
public class ProgressUpdateTask implements Runnable {
    public final PlayerService service;
    public final Q.b_2 handler;
    public final Intent intent;

    public ProgressUpdateTask(PlayerService service, Intent intent, Q.b_2 handler){
        this.service = service;
        this.intent = intent;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.intent.putExtra("total", String.valueOf(PlayerService.getPlayer(this.service).getDuration() / 1000));
        this.intent.putExtra("payload", String.valueOf(PlayerService.getPlayer(this.service).getCurrentPosition() / 1000));
        this.handler.a(this.intent);
        // When playback stops or the handler is null, one last update with total -100 and position
        // 0 is sent and the loop ends.
        if (PlayerService.isPlaying & this.service.handler != null) {
            service.handler.postDelayed(this, 500);
        }else{
            this.intent.putExtra("total", "-100");
            this.intent.putExtra("payload", "0");
            this.handler.a(this.intent);
        }
    }
}
