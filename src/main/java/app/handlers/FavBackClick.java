/*
 * Back button of the favourites screen: runs the screen's view animation on its back button, then
 * finishes the activity.
 */
package app.handlers;

import android.view.View;

import org.quran.roqya.chariya.MenuFav;

public class FavBackClick implements View.OnClickListener {
    public final MenuFav fav;

    public FavBackClick(MenuFav fav){
        this.fav = fav;
    }

    @Override
    public void onClick(View v) {
        this.fav.ViewAnimation(this.fav.backButton);
        this.fav.finish();
    }
}
