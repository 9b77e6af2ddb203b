package com.google.ads.consent;

/** Stand-in for the consent SDK's status (outside code, no registry serves it). */
public enum ConsentStatus {
    PERSONALIZED, NON_PERSONALIZED, UNKNOWN
}
