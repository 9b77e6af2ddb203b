package com.google.android.gms.ads;

/** Stand-in for the ad SDK's ad listener (outside code, an ad service: shows no ads). */
public abstract class AdListener {
    /**
     * The only callback here; the SDK's class has more.
     */
    public void onAdClosed() {}
}
