/*
 * Runnable that sets the given view's X and Y scale back to 1, its normal size, each time it runs,
 * undoing an earlier scale change.
 */
package app.handlers;

import android.view.View;

import org.quran.roqya.chariya.Home;

public class HomeViewResetTask implements Runnable {
    public final Home home;
    public final View view;

    public HomeViewResetTask(Home home, View view){
        this.home = home;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setScaleX(1f);
        this.view.setScaleY(1f);
    }
}
