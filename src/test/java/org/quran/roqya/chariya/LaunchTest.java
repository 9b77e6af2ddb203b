/*
 * Launch test: it resolves the app's launcher intent, starts Splash from it and waits in real time
 * for Splash to finish and open Home.
 */
package org.quran.roqya.chariya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher: Splash waits, then opens Home and finishes. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashOpensHome() throws InterruptedException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.quran.roqya.chariya");
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        long start = System.currentTimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // Polls every 100 ms for up to 10 s, because SplashDelayThread is a real thread and its
        // delay passes in wall-clock time.
        while (!splash.isFinishing() && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(100);
        }
        assertTrue(splash.isFinishing());
        // Checks the splash lasted at least 4000 ms before finishing.
        assertTrue(System.currentTimeMillis() - start >= 4000);
        assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
