/*
 * Ad listener for MenuFav's interstitial: whenever the shown ad is closed, it requests a fresh
 * one, so the screen always has an ad loading or loaded.
 */
package app.handlers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import org.quran.roqya.chariya.MenuFav;

/**
 * When the favourites screen's interstitial closes, the next one loads.
 */
public class FavAdListener extends AdListener {
    public final MenuFav fav;

    public FavAdListener(MenuFav fav){
        this.fav = fav;
    }

    @Override
    public void onAdClosed() {
        this.fav.interstitial.loadAd(new AdRequest.Builder().build());
    }
}
