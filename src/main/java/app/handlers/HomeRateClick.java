/*
 * Opens the link in the moreApps2 string resource with an ACTION_VIEW intent.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import org.quran.roqya.chariya.Home;
import org.quran.roqya.chariya.R;

public class HomeRateClick implements View.OnClickListener {
    public final Home home;

    public HomeRateClick(Home home){
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        Intent actionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.home.getString(R.string.moreApps2)));
        // Starting an intent that no activity can handle throws ActivityNotFoundException, so when
        // canResolve fails a short toast with the fault2 text is shown instead.
        if (this.home.canResolve(actionIntent)) {
            this.home.startActivity(actionIntent);
        }else{
            Toast.makeText(this.home.getApplicationContext(), this.home.getString(R.string.fault2), Toast.LENGTH_SHORT).show();
        }
    }
}
