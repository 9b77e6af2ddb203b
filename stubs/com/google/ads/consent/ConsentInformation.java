package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the consent SDK (outside code, not served under this name; there is no consent
 * server here). The status is kept in SharedPreferences and is UNKNOWN until one is stored; with no
 * server the user's location is unknown, so e() is true.
 */
public class ConsentInformation {
    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        this.preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation a(Context context) {
        return new ConsentInformation(context);
    }

    public void a(ConsentStatus status) {
        preferences.edit().putString("status", status.name()).apply();
    }

    public boolean e() {
        return true;
    }

    public void a(ConsentInfoUpdateListener listener) {
        listener.a(ConsentStatus.valueOf(preferences.getString("status", ConsentStatus.UNKNOWN.name())));
    }
}
