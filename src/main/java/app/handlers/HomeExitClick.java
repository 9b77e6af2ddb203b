/*
 * Exit button listener that finishes the home activity when tapped, closing that screen.
 */
package app.handlers;

import android.view.View;

import org.quran.roqya.chariya.Home;

public class HomeExitClick implements View.OnClickListener {
    public final Home home;

    public HomeExitClick(Home home){
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        this.home.finish();
    }
}
