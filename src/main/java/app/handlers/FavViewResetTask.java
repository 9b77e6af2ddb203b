/*
 * Runnable that sets the given view's X and Y scale back to 1, its normal size, each time it runs,
 * undoing an earlier scale change.
 */
package app.handlers;

import android.view.View;

import org.quran.roqya.chariya.MenuFav;

public class FavViewResetTask implements Runnable {
    public final MenuFav fav;
    public final View view;

    public FavViewResetTask(MenuFav fav, View view){
        this.fav = fav;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setScaleX(1f);
        this.view.setScaleY(1f);
    }
}
