/*
 * Favourites button on the home screen: plays the home view animation on the favourites button,
 * then starts the MenuFav activity from the application context.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import org.quran.roqya.chariya.Home;
import org.quran.roqya.chariya.MenuFav;

public class HomeFavClick implements View.OnClickListener {
    public final Home home;

    public HomeFavClick(Home home){
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        this.home.ViewAnimation(this.home.favButton);
        this.home.startActivity(new Intent(this.home.getApplicationContext(), MenuFav.class));
    }
}
