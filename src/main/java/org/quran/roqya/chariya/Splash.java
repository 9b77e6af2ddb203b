/*
 * Launcher activity: it shows the splash layout and starts SplashDelayThread, which LaunchTest
 * shows opening Home after at least four seconds and finishing.
 */
package org.quran.roqya.chariya;

import android.app.Activity;
import android.os.Bundle;

import app.handlers.SplashDelayThread;

/** The launcher screen: it waits, then opens Home. */
public class Splash extends Activity {
    public boolean pending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new SplashDelayThread(this).start();
    }
}
