/*
 * Broadcast receiver in the player service that seeks the current player to the position in
 * seconds given by the "payload" extra. An empty payload, or a missing player, is skipped. Errors,
 * including an absent payload, are printed and swallowed.
 */
package app.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.quran.roqya.chariya.PlayerService;

public class ServiceSeekReceiver extends BroadcastReceiver {
    public final PlayerService service;

    public ServiceSeekReceiver(PlayerService service){
        this.service = service;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (!intent.getStringExtra("payload").equals("")){
                if (PlayerService.getPlayer(this.service) != null) {
                    long seconds = Long.parseLong(intent.getStringExtra("payload"));
                    try{
                        // Seconds become milliseconds for ExoPlayer, so a payload of "42" seeks to
                        // 42000 ms in the current window.
                        PlayerService.getPlayer(this.service).seekTo(PlayerService.getPlayer(this.service).getCurrentWindowIndex(), seconds * 1000);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
