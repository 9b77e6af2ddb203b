/*
 * Player dialog button that passes its fixed key and value to the player's skipSetting and closes
 * the dialog; unlike the other player dialog listeners, it does not refresh the state.
 */
package app.handlers;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import org.quran.roqya.chariya.Player;

public class PlayerSkipClick implements View.OnClickListener {
    public final Player player;
    public final String key;
    public final String value;

    public PlayerSkipClick(Player player, String key, String value){
        this.player = player;
        this.key = key;
        this.value = value;
    }
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        player.skipSetting(this.key, this.value);
        player.dialog.cancel();
    }
}
