package Xa;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial (outside code, an ad service): shows no ads, only keeps
 * its listener and its last request.
 */
public class i_2 {
    public b_2 listener;
    public d_2 request;

    public i_2(Context context) {}

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void a(d_2 request) {
        this.request = request;
    }
}
