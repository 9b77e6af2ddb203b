/*
 * Splash timer thread: waits while the splash's pending flag is set, then starts Home and finishes
 * the splash.
 */
package app.handlers;

import android.content.Intent;

import org.quran.roqya.chariya.Home;
import org.quran.roqya.chariya.Splash;

public class SplashDelayThread extends Thread {
    public final Splash splash;

    public SplashDelayThread(Splash splash){
        this.splash = splash;
    }

    @Override
    public void run() {
        int delay = 0;
        int interval = 4000;
        int stop = 2000;
        try{
            // With pending set it sleeps 4000 ms once, and delay becomes 4000, past the 2000
            // limit. If pending was cleared meanwhile, delay stays 0 but the loop still exits.
            while (splash.pending && delay < stop) {
                sleep(interval);
                if (this.splash.pending) {
                    delay += interval;
                }
            }
        }catch(InterruptedException e){}
        this.splash.startActivity(new Intent(this.splash.getApplicationContext(), Home.class));
        this.splash.finish();
    }
}
