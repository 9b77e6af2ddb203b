/*
 * Runnable that asks the player service to play the player's current name and path, reading both
 * fields when it runs rather than when it is created.
 */
package app.handlers;

import org.quran.roqya.chariya.Player;
import org.quran.roqya.chariya.PlayerService;

public class PlayerPlayTask implements Runnable {
    public final Player player;

    public PlayerPlayTask(Player player){
        this.player = player;
    }

    @Override
    public void run() {
        PlayerService.sendAction(player.getApplicationContext(), "play", this.player.currentName, this.player.currentPath);
    }
}
