package com.google.android.gms.ads;

/** Stand-in for the ad SDK's ad request and its builder (outside code, an ad service). */
public class AdRequest {
    public static class Builder {
        /**
         * Builder takes no options.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
