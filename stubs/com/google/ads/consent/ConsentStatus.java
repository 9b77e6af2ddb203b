package com.google.ads.consent;

/** Stand-in for the consent SDK's status (outside code, not served under this name). */
public enum ConsentStatus {
    PERSONALIZED, NON_PERSONALIZED, UNKNOWN
}
