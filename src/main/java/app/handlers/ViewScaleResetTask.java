/*
 * Runnable that sets the given view's X and Y scale back to 1, its normal size, each time it runs,
 * undoing an earlier scale change.
 */
package app.handlers;

import android.view.View;

import org.quran.roqya.chariya.Player;

public class ViewScaleResetTask implements Runnable {
    public final Player player;
    public final View view;

    public ViewScaleResetTask(Player player, View view){
        this.player = player;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setScaleX(1f);
        this.view.setScaleY(1f);
    }
}
