/*
 * Fourth home button: animates that button, then calls the home activity's startMain, the same
 * call the consent dismiss button makes.
 */
package app.handlers;

import android.view.View;

import org.quran.roqya.chariya.Home;

public class HomeFourthClick implements View.OnClickListener {
    public final Home home;

    public HomeFourthClick(Home home){
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        this.home.ViewAnimation(this.home.fourthButton);
        this.home.startMain();
    }
}
