/*
 * First home button: animates that button, then hands the home activity to the static
 * Home.openFirst.
 */
package app.handlers;

import android.view.View;

import org.quran.roqya.chariya.Home;

public class HomeFirstClick implements View.OnClickListener {
    public final Home home;

    public HomeFirstClick(Home home){
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        this.home.ViewAnimation(this.home.firstButton);
        Home.openFirst(this.home);
    }
}
