package com.google.ads.consent;

/** Stand-in for the consent SDK's update listener (outside code, not served under this name). */
public interface ConsentInfoUpdateListener {
    void a(ConsentStatus consentStatus);

    void a(String errorDescription);
}
