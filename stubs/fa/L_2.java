package fa;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Stand-in for the media player library's player (outside code, not served under this name): plays
 * one source over android.media.MediaPlayer and tells its listener of a new timeline, buffering (2),
 * ready (3), ended (4) and errors.
 */
public class L_2 {
    public interface b_2 {
        void a(Y_2 timeline, Object manifest, int reason);

        void a(boolean isLoading);

        void a(boolean playWhenReady, int playbackState);

        void a();

        void b(boolean shuffleModeEnabled);

        void a(t_2 error);

        void b(int repeatMode);

        void a(TrackGroupArray trackGroups, Ra.n_2 trackSelections);

        void a(K_2 playbackParameters);
    }

    private final Context context;
    private final b_2 listener;
    private MediaPlayer player;
    private boolean playWhenReady;
    private boolean ready;
    private boolean ended;

    public L_2(Context context, b_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Prepares the source and plays it once ready if play-when-ready is set; null only stops. */
    public void prepare(Uri source) {
        release();
        if (source == null) {
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            ready = true;
            if (playWhenReady) {
                mp.start();
            }
            listener.a(playWhenReady, 3);
        });
        player.setOnCompletionListener(mp -> {
            ended = true;
            listener.a(playWhenReady, 4);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            listener.a(new t_2("media player error " + what + "/" + extra));
            return true;
        });
        listener.a(new Y_2(), null, 0);
        try {
            player.setDataSource(context, source);
        } catch (Exception e) {
            listener.a(new t_2(e.toString()));
            return;
        }
        listener.a(playWhenReady, 2);
        player.prepareAsync();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (ready) {
            if (playWhenReady) {
                ended = false;
                player.start();
            } else {
                player.pause();
            }
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        ready = false;
        ended = false;
    }

    public long getDuration() {
        return ready ? player.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return ready ? player.getCurrentPosition() : 0;
    }

    /** Seeks; after the end a playing player starts again from there and is ready once more. */
    public void a(int windowIndex, long positionMs) {
        if (!ready) {
            return;
        }
        player.seekTo((int) positionMs);
        if (ended && playWhenReady) {
            ended = false;
            player.start();
            listener.a(true, 3);
        }
    }

    /** The window index: one source is one window. */
    public int d() {
        return 0;
    }
}
