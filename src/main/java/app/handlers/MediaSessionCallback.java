/*
 * Maps media session transport commands to the player service. Each callback first replaces the
 * service's action, built from an icon, a label and a command name, and then sends the matching
 * event name through PlayerService.sendEvent.
 */
package app.handlers;

import android.media.session.MediaSession;

import org.quran.roqya.chariya.PlayerService;
import org.quran.roqya.chariya.R;

public class MediaSessionCallback extends MediaSession.Callback {
    public final PlayerService service;

    public MediaSessionCallback(PlayerService service){
        this.service = service;
    }

    @Override
    public void onPause() {
        super.onPause();
        // After a pause the offered action becomes "play", so the next tap on it resumes playback.
        PlayerService.setAction(this.service, PlayerService.buildAction(this.service, R.mipmap.ic_play, "Play", "play"));
        PlayerService.sendEvent(this.service, "pause", null);
    }

    @Override
    public void onPlay() {
        super.onPlay();
        PlayerService.setAction(this.service, PlayerService.buildAction(this.service, R.mipmap.ic_pause, "Pause", "pause"));
        PlayerService.sendEvent(this.service, "play", null);
    }

    @Override
    public void onSkipToNext() {
        super.onSkipToNext();
        // Skipping leaves playback running, so, as with onPlay, the pause action is offered. The
        // "next" and "previous" event names match the ones PlayerEventReceiver maps to playNext
        // and playPrevious.
        PlayerService.setAction(this.service, PlayerService.buildAction(this.service, R.mipmap.ic_pause, "Pause", "pause"));
        PlayerService.sendEvent(this.service, "next", null);
    }

    @Override
    public void onSkipToPrevious() {
        super.onSkipToPrevious();
        PlayerService.setAction(this.service, PlayerService.buildAction(this.service, R.mipmap.ic_pause, "Pause", "pause"));
        PlayerService.sendEvent(this.service, "previous", null);
    }
}
