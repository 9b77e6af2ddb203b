/*
 * Copies the service's static current name and path into the player activity and shows that name
 * through the title view and updateTitle. The play button then shows pause when isCurrentPlaying
 * reports this item as playing, and play otherwise.
 */
package app.handlers;

import org.quran.roqya.chariya.Player;
import org.quran.roqya.chariya.PlayerService;
import org.quran.roqya.chariya.R;

public class PlayerRefreshTask implements Runnable {
    public final Player player;

    public PlayerRefreshTask(Player player){
        this.player = player;
    }

    @Override
    public void run() {
        this.player.currentName = PlayerService.currentName;
        this.player.currentPath = PlayerService.currentPath;
        this.player.titleView.setText(this.player.currentName);
        this.player.updateTitle(this.player.currentName);
        if (Player.isCurrentPlaying(this.player, this.player.currentName, this.player.currentPath, this.player.currentState)) {
            this.player.playButton.setImageResource(R.drawable.ic_button_pause);
        }else{
            this.player.playButton.setImageResource(R.drawable.ic_button_play);
        }
    }
}
