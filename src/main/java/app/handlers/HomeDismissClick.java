/*
 * Dismiss button of the home consent dialog: closes the dialog and goes on to startMain; this
 * listener sets no consent status.
 */
package app.handlers;

import android.view.View;

import org.quran.roqya.chariya.Home;

public class HomeDismissClick implements View.OnClickListener {
    public final Home home;

    public HomeDismissClick(Home home){
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        this.home.consentDialog.cancel();
        this.home.startMain();
    }
}
