/*
 * Ad listener for Player's interstitial: whenever the shown ad is closed, it requests a fresh one,
 * so the player always has an ad loading or loaded.
 */
package app.handlers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import org.quran.roqya.chariya.Player;

/**
 * When the player's interstitial closes, the next one loads.
 */
public class PlayerAdListener extends AdListener {
    public final Player player;

    public PlayerAdListener(Player player){
        this.player = player;
    }

    @Override
    public void onAdClosed() {
        this.player.interstitial.loadAd(new AdRequest.Builder().build());
    }
}
