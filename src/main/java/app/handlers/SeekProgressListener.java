/*
 * Forwards seek bar moves to the player as a "seek_to" action with the progress as a decimal
 * string. Only user moves are sent, so setProgress calls from position updates do not echo back as
 * seeks.
 */
package app.handlers;

import android.widget.SeekBar;

import org.quran.roqya.chariya.Player;

public class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final Player player;

    public SeekProgressListener(Player player){
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            Player.sendAction(this.player, "seek_to", Integer.toString(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
