/*
 * ExoPlayer event listener inside the player service. It keeps the service's static playback flags
 * in step with the player and reports changes as named events. A timeline change marks playback
 * stopped. The ended, buffering and ready states each set isPlaying. On error the source is
 * cleared and the service stops itself. The remaining callbacks have empty bodies.
 */
package app.handlers;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import org.quran.roqya.chariya.PlayerService;

public class ServicePlayerListener implements Player.EventListener {
    public final PlayerService service;

    public ServicePlayerListener(PlayerService service){
        this.service = service;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason){
        // A new timeline clears isPlaying and reports "stop", which PlayerEventReceiver turns into
        // a stopped player.
        PlayerService.isPlaying = false;
        PlayerService.sendEvent(this.service, "stop", null);
    }

    @Override
    public void onLoadingChanged(boolean isLoading){}

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState){
        if (playbackState == Player.STATE_ENDED) {
            PlayerService.isPlaying = false;
            // With repeat on, the ended track restarts from 0 in the current window. Otherwise
            // "next" lets the player activity move on.
            if (PlayerService.repeat){
                // Seeking to 0 in the current window restarts the same track; the isPlaying flag
                // cleared above is set again by the READY branch once the track is ready.
                PlayerService.getPlayer(this.service).seekTo(PlayerService.getPlayer(this.service).getCurrentWindowIndex(), 0L);
            }else{
                PlayerService.sendEvent(this.service, "next", null);
            }
        }else if (playbackState == Player.STATE_BUFFERING) {
            PlayerService.isPlaying = false;
            PlayerService.sendEvent(this.service, "buffering", null);
        }else if (playbackState == Player.STATE_READY) {
            try{
                // prepare is skipped once the static prepared flag is set.
                if (!PlayerService.prepared) {
                    PlayerService.prepare(this.service);
                }
                // A path starting with "file:", or equal to "player0", counts as a local source.
                // Any other path is remote, and lastPosition is also reset to -1.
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
            // "loaded" is sent even when the block above threw, because it comes after the catch.
            PlayerService.sendEvent(this.service, "loaded", null);
        }
    }

    @Override
    public void onSeekProcessed(){}

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        error.printStackTrace();
        PlayerService.sendEvent(this.service, "error", null);
        PlayerService.setSource(this.service, null);
        PlayerService.isPlaying = false;
        this.service.stopped = true;
        this.service.stopSelf();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode){}

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

}
