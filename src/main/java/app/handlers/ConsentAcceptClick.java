/*
 * Accept button of the home consent dialog: closes the dialog, records personalized consent with
 * the Consent SDK through the application context, and only then loads ads, so the status is set
 * before loading.
 */
package app.handlers;

import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.quran.roqya.chariya.Home;

public class ConsentAcceptClick implements View.OnClickListener {
    public final Home home;

    public ConsentAcceptClick(Home home){
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        this.home.consentDialog.cancel();
        ConsentInformation.getInstance(this.home.getApplicationContext()).setConsentStatus(ConsentStatus.PERSONALIZED);
        this.home.loadAds();
    }
}
