/*
 * Second home button: animates that button, then hands the home activity to the static
 * Home.openSecond.
 */
package app.handlers;

import android.view.View;

import org.quran.roqya.chariya.Home;

public class HomeSecondClick implements View.OnClickListener {
    public final Home home;

    public HomeSecondClick(Home home){
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        this.home.ViewAnimation(this.home.secondButton);
        Home.openSecond(this.home);
    }
}
