/*
 * Player screen: it reads the names, paths and position extras, checks the position, then plays
 * that item by running PlayerPlayTask. Playback happens in PlayerService; this activity sends it
 * commands through startService and reads its static fields. It hears the service's events through
 * PlayerEventReceiver on the local broadcast manager. currentName and currentPath track the item
 * shown, and currentState is the playing flag that setPlaying stores and PlayerRefreshTask redraws
 * from. Next and previous wrap around the list, and the use-as dialog writes the ringtone, the
 * notification sound or a favourite through MenuList's helpers.
 */
package org.quran.roqya.chariya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

import app.handlers.PlayerActionClick;
import app.handlers.PlayerAdListener;
import app.handlers.PlayerApplyClick;
import app.handlers.PlayerConfirmClick;
import app.handlers.PlayerEventReceiver;
import app.handlers.PlayerPlayTask;
import app.handlers.PlayerRefreshTask;
import app.handlers.PlayerSkipClick;
import app.handlers.PlayerToastTask;
import app.handlers.SeekProgressListener;
import app.handlers.ViewScaleResetTask;

/** Plays a list through PlayerService: extras names and paths (items joined by |) and position. */
public class Player extends Activity {
    public String currentName;
    public String currentPath;
    /**
     * Set only through setPlaying; the play button trusts it only together with
     * PlayerService.isPlaying.
     */
    public boolean currentState;
    public TextView titleView;
    public TextView elapsedView;
    public TextView totalView;
    public ImageButton playButton;
    public ImageView imageView;
    public SeekBar seekBar;
    public Dialog dialog;
    public InterstitialAd interstitial;
    private String[] names;
    private String[] paths;
    private int position;
    private PlayerEventReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
        titleView = findViewById(R.id.title);
        elapsedView = findViewById(R.id.elapsed);
        totalView = findViewById(R.id.total);
        playButton = findViewById(R.id.play);
        imageView = findViewById(R.id.image);
        seekBar = findViewById(R.id.seek);
        interstitial = new InterstitialAd(this);
        interstitial.setAdListener(new PlayerAdListener(this));
        // The ad request runs before the extras are checked, so it is made even when the screen
        // then rejects its position.
        interstitial.loadAd(new AdRequest.Builder().build());
        names = split(getIntent().getStringExtra("names"));
        paths = split(getIntent().getStringExtra("paths"));
        // -1 when the extra is missing, so a missing position fails the check below.
        position = getIntent().getIntExtra("position", -1);
        // Needs an index valid in both lists: names "A|B", paths "p1" and position 1 give min 1,
        // and 1 is rejected. On rejection only a toast runs, and no receiver or controls are set
        // up.
        if (position < 0 || position >= Math.min(names.length, paths.length)) {
            runOnUiThread(new PlayerToastTask(this));
            return;
        }
        IntentFilter filter = new IntentFilter();
        // These are the event names PlayerService.sendEvent broadcasts, each carrying a payload
        // extra.
        for (String action : new String[]{"loaded", "error", "play", "pause", "stop", "current_pos", "next", "previous"}) {
            filter.addAction(action);
        }
        receiver = new PlayerEventReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        seekBar.setOnSeekBarChangeListener(new SeekProgressListener(this));
        playButton.setOnClickListener(v -> {
            ViewAnimation(v);
            // Pauses only when this screen and the service agree that the shown path is playing;
            // in any other state a tap starts play through PlayerPlayTask.
            if (isCurrentPlaying(this, currentName, currentPath, currentState)) {
                PlayerService.sendAction(this, "pause", currentName, currentPath);
            } else {
                v.post(new PlayerPlayTask(this));
            }
        });
        findViewById(R.id.previous).setOnClickListener(v -> {
            ViewAnimation(v);
            playPrevious(this);
        });
        findViewById(R.id.next).setOnClickListener(v -> {
            ViewAnimation(v);
            playNext(this);
        });
        ((CheckBox) findViewById(R.id.repeat)).setOnCheckedChangeListener((v, checked) -> PlayerService.repeat = checked);
        findViewById(R.id.use_as).setOnClickListener(v -> {
            ViewAnimation(v);
            // The listeners capture currentName and currentPath at tap time, so a track change
            // while the dialog is open doesn't change what they write.
            dialog = MenuList.showActions(this, new PlayerApplyClick(this, currentName, currentPath),
                    new PlayerConfirmClick(this, currentName, currentPath),
                    new PlayerActionClick(this, currentName, currentPath),
                    new PlayerSkipClick(this, currentName, currentPath));
        });
        play(position);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    private static String[] split(String items) {
        // Null or empty gives an empty array, which fails the position check, instead of split's
        // one-item array holding an empty string.
        return TextUtils.isEmpty(items) ? new String[0] : items.split("\\|");
    }

    private void play(int index) {
        position = index;
        // The index must be valid in both arrays; onCreate checks the first one, and playNext and
        // playPrevious keep later ones in range.
        currentName = names[index];
        currentPath = paths[index];
        // Runs at once on the calling thread, not posted.
        new PlayerPlayTask(this).run();
    }

    public void ViewAnimation(View view) {
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        view.postDelayed(new ViewScaleResetTask(this, view), 100);
    }

    public static void sendAction(Player player, String action, String payload) {
        // Goes to every receiver on this app's local broadcast manager, including PlayerService's
        // seek_to receiver and this screen's own receiver.
        LocalBroadcastManager.getInstance(player).sendBroadcast(new Intent(action).putExtra("payload", payload));
    }

    public static void setPlaying(Player player, boolean playing) {
        player.currentState = playing;
        new PlayerRefreshTask(player).run();
    }

    public static boolean isCurrentPlaying(Player player, String name, String path, boolean state) {
        // True only if the caller's flag is set, the service is playing, and its currentPath
        // equals this path; a null path is false.
        return state && PlayerService.isPlaying && path != null && path.equals(PlayerService.currentPath);
    }

    public static void onStopped(Player player) {
        player.seekBar.setProgress(0);
        player.elapsedView.setText(player.formatTime(0));
    }

    public static void playNext(Player player) {
        // Wraps to 0 after the last item: position 2 of 3 gives 3 % 3 = 0.
        player.play((player.position + 1) % player.names.length);
    }

    public static void playPrevious(Player player) {
        // Adds the length before subtracting so the remainder never goes negative: position 0 of 3
        // gives (0 + 3 - 1) % 3 = 2.
        player.play((player.position + player.names.length - 1) % player.names.length);
    }

    public String formatTime(int seconds) {
        // 125 seconds gives "2:05"; Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public void updateTitle(String name) {
        // The label's suffixes are worked out from currentPath, not from the name given.
        setTitle(MenuList.label(this, name, currentPath));
    }

    public void refreshState() {
        updateTitle(currentName);
    }

    public void applySetting(String key, String value) {
        // Same rules as MenuList.Actions.applySetting: the key is not used, the ringtone is
        // written, and a refused write shows PlayerToastTask.
        if (!MenuList.write(this, Settings.System.RINGTONE, value)) {
            runOnUiThread(new PlayerToastTask(this));
        }
    }

    public void confirmSetting(String key, String value) {
        if (!MenuList.write(this, Settings.System.NOTIFICATION_SOUND, value)) {
            runOnUiThread(new PlayerToastTask(this));
        }
    }

    public void saveSetting(String key, String value) {
        MenuList.favourites(this).edit().putString(key, value).apply();
    }

    public void skipSetting(String key, String value) {}
}
