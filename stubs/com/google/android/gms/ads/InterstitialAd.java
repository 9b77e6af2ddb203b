package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial (outside code, an ad service): shows no ads, only keeps
 * its listener and its last request.
 */
public class InterstitialAd {
    public AdListener listener;
    public AdRequest request;

    /**
     * The context is ignored.
     */
    public InterstitialAd(Context context) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
