package app.handlers;

import org.quran.roqya.chariya.MenuFav;

/**
 * Each call passes the loader a new instance built by Xa.d_2.a_2.
 */
public class FavLoadTask extends Xa.b_2 {
    public final MenuFav fav;

    public FavLoadTask(MenuFav fav){
        this.fav = fav;
    }

    @Override
    public void a() {
        this.fav.loader.a(
                new Xa.d_2.a_2().a()
        );
    }
}
