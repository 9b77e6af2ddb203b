package com.google.ads.consent;

/** Stand-in for the consent SDK's update listener (outside code, no registry serves it). */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
