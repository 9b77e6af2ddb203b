/*
 * Third home button: animates that button, then calls the home activity's showThird.
 */
package app.handlers;

import android.view.View;

import org.quran.roqya.chariya.Home;

public class HomeThirdClick implements View.OnClickListener {
    public final Home home;

    public HomeThirdClick(Home home){
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        this.home.ViewAnimation(this.home.thirdButton);
        this.home.showThird();
    }
}
