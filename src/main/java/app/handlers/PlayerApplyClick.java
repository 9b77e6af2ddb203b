/*
 * Player dialog button: applies its fixed key and value through the player, closes the player's
 * dialog, and then refreshes the player state so the screen matches the change.
 */
package app.handlers;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import org.quran.roqya.chariya.Player;

public class PlayerApplyClick implements View.OnClickListener {
    public final Player player;
    public final String key;
    public final String value;

    public PlayerApplyClick(Player player, String key, String value){
        this.player = player;
        this.key = key;
        this.value = value;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        player.applySetting(this.key, this.value);
        player.dialog.cancel();
        player.refreshState();
    }
}
