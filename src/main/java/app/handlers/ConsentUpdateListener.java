package app.handlers;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.quran.roqya.chariya.Home;

public class ConsentUpdateListener implements ConsentInfoUpdateListener {
    public final Home home;

    public ConsentUpdateListener(Home home){
        this.home = home;
    }

    @Override
    public void a(com.google.ads.consent.ConsentStatus consentStatus) {
        // Personalized consent is stored and ads load. An unknown status shows the form only when
        // e() is true. Other statuses do nothing.
        switch (consentStatus) {
            case PERSONALIZED:
                ConsentInformation.a(this.home.getApplicationContext()).a(ConsentStatus.PERSONALIZED);
                this.home.loadAds();
                break;
            case UNKNOWN:
                if (ConsentInformation.a(this.home.getBaseContext()).e()) {
                    this.home.showConsentForm();
                }else{
                    this.home.loadAds();
                }
                break;
        }
    }

    /**
     * Update errors are ignored, so no ads load after a failed update.
     */
    @Override
    public void a(String errorDescription) {}
}
