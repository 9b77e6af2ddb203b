/*
 * Turns the player service's broadcast events into updates on the Player activity, matched by
 * action name with case ignored. Loaded, play, pause, stop and error set the playing state,
 * "current_pos" drives the seek bar and time labels, and next and previous step through the list.
 * Any other name is ignored.
 */
package app.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.quran.roqya.chariya.Player;
import org.quran.roqya.chariya.PlayerService;

public class PlayerEventReceiver extends BroadcastReceiver {
    public final Player player;

    public PlayerEventReceiver(Player player){
        this.player = player;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String name = intent.getAction();
        String payload = intent.getStringExtra("payload");
        if (name.equalsIgnoreCase("loaded")) {
            Player.setPlaying(this.player, true);
        }else if (name.equalsIgnoreCase("error")) {
            Player.setPlaying(this.player, false);
        }else if (name.equalsIgnoreCase("play")) {
            // Play marks the activity as playing only when the service's shared isPlaying flag
            // already agrees.
            if (PlayerService.isPlaying) {
                Player.setPlaying(this.player, true);
            }
        }else if (name.equalsIgnoreCase("pause")) {
            Player.setPlaying(this.player, false);
        }else if (name.equalsIgnoreCase("stop")) {
            Player.setPlaying(this.player, false);
            Player.onStopped(this.player);
        }else if (name.equalsIgnoreCase("current_pos")) {
            try{
                if (payload != null) {
                    // Both extras are whole seconds in decimal strings. A missing or non-numeric
                    // "total" throws NumberFormatException, and the catch below only logs it.
                    int current = Integer.parseInt(payload);
                    int total = Integer.parseInt(intent.getStringExtra("total"));
                    // -100 marks that playback has ended
                    if (total != -100) {
                        this.player.seekBar.setMax(total);
                        this.player.seekBar.setProgress(current);
                        this.player.seekBar.setVisibility(View.VISIBLE);
                        this.player.elapsedView.setText(this.player.formatTime(current));
                        this.player.totalView.setText(this.player.formatTime(total));
                    }
                } else {
                    // A position broadcast with no payload hides the seek bar.
                    this.player.seekBar.setVisibility(View.GONE);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }else if (name.equalsIgnoreCase("next")) {
            Player.playNext(this.player);
        }else if (name.equalsIgnoreCase("previous")) {
            Player.playPrevious(this.player);
        }
    }
}
