package app.handlers;

import com.google.android.exoplayer2.source.TrackGroupArray;

import fa.Y_2;

import org.quran.roqya.chariya.PlayerService;

/**
 * Turns player events into service broadcasts and keeps the service's static playing flags in step
 * with them.
 */
public class ServicePlayerListener implements fa.L_2.b_2 {
    public final PlayerService service;

    public ServicePlayerListener(PlayerService service){
        this.service = service;
    }

    @Override
    public void a(Y_2 timeline, Object manifest, int reason){
        // Every call here clears the playing flag and broadcasts "stop".
        PlayerService.isPlaying = false;
        PlayerService.sendEvent(this.service, "stop", null);
    }

    @Override
    public void a(boolean isLoading){}

    @Override
    public void a(boolean playWhenReady, int playbackState){
        // 4: ended, 2: buffering, 3: ready
        if (playbackState == 4) {
            PlayerService.isPlaying = false;
            // With repeat on, the ended track restarts from 0 at the index given by d(). Otherwise
            // "next" lets the player activity move on.
            if (PlayerService.repeat){
                PlayerService.getPlayer(this.service).a(PlayerService.getPlayer(this.service).d(), 0L);
            }else{
                PlayerService.sendEvent(this.service, "next", null);
            }
        }else if (playbackState == 2) {
            // Buffering counts as not playing, so the progress loop sends its final update and
            // stops until the player is ready.
            PlayerService.isPlaying = false;
            PlayerService.sendEvent(this.service, "buffering", null);
        }else if (playbackState == 3) {
            try{
                // prepare runs only while the prepared flag is false. Later ready states skip it.
                if (!PlayerService.prepared) {
                    PlayerService.prepare(this.service);
                }
                // "file:" paths and "player0" count as local sources. Only remote sources reset
                // lastPosition to -1.
                if (PlayerService.currentPath.startsWith("file:") || PlayerService.currentPath.equals("player0")) {
                    PlayerService.isPlaying = true;
                    PlayerService.localSource = true;
                }else{
                    PlayerService.isPlaying = true;
                    PlayerService.localSource = false;
                    PlayerService.lastPosition = -1;
                }
                PlayerService.updateNotification(this.service);
            }catch(Exception e){
                e.printStackTrace();
            }
            // "loaded" is sent even if the block above threw, so the UI still switches to playing.
            PlayerService.sendEvent(this.service, "loaded", null);
        }
    }

    @Override
    public void a(){}

    @Override
    public void b(boolean shuffleModeEnabled) {
        fa.M_2.a(this, shuffleModeEnabled);
    }

    @Override
    public void a(fa.t_2 error) {
        // An error tears the service down: the event is broadcast first, then the source is
        // cleared, the flags are reset and the service stops itself.
        error.printStackTrace();
        PlayerService.sendEvent(this.service, "error", null);
        PlayerService.setSource(this.service, null);
        PlayerService.isPlaying = false;
        this.service.stopped = true;
        this.service.stopSelf();
    }

    @Override
    public void b(int repeatMode){}

    @Override
    public void a(TrackGroupArray trackGroups, Ra.n_2 trackSelections) {}

    @Override
    public void a(fa.K_2 playbackParameters) {}

}
