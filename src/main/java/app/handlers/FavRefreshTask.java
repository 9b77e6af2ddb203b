package app.handlers;

import org.quran.roqya.chariya.MenuFav;

/**
 * Reloads the favourites adapter each time it runs.
 */
public class FavRefreshTask implements Runnable {
    public final MenuFav fav;

    public FavRefreshTask(MenuFav fav){
        this.fav = fav;
    }

    @Override
    public void run() {
        this.fav.adapter.reload();
    }
}
