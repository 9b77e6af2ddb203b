package app.handlers;

import android.widget.Toast;

import org.quran.roqya.chariya.Player;
import org.quran.roqya.chariya.R;

/**
 * Shows the short fault toast, then resets the player image to the cover.
 */
public class PlayerToastTask implements Runnable {
    public final Player player;

    public PlayerToastTask(Player player){
        this.player = player;
    }

    @Override
    public void run() {
        Toast.makeText(player.getApplicationContext(), player.getString(R.string.fault), Toast.LENGTH_SHORT).show();
        player.imageView.setImageResource(R.drawable.cover);
    }
}
