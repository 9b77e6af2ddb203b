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
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // Personalized consent is stored and ads load. An unknown status shows the form only when
        // the request location is in the EEA or unknown. Other statuses do nothing.
        switch (consentStatus) {
            case PERSONALIZED:
                ConsentInformation.getInstance(this.home.getApplicationContext()).setConsentStatus(ConsentStatus.PERSONALIZED);
                this.home.loadAds();
                break;
            case UNKNOWN:
                if (ConsentInformation.getInstance(this.home.getBaseContext()).isRequestLocationInEeaOrUnknown()) {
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
    public void onFailedToUpdateConsentInfo(String errorDescription) {}
}
