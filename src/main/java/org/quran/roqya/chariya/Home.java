/*
 * Main activity: onCreate binds each button to its click handler, then asks the consent SDK for
 * the stored ad consent status and hands the reply to ConsentUpdateListener. The interstitial is
 * created without a request, and loadAds is the only place here that requests one, so no ad loads
 * before consent is settled. HomeTest shows the dialog appearing when the status is unknown and
 * Accept leading to loadAds. The list buttons end in open, which starts Player with one names
 * string, one paths string and position 0.
 */
package org.quran.roqya.chariya;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;

import app.handlers.ConsentAcceptClick;
import app.handlers.ConsentUpdateListener;
import app.handlers.HomeDismissClick;
import app.handlers.HomeExitClick;
import app.handlers.HomeFavClick;
import app.handlers.HomeFirstClick;
import app.handlers.HomeFourthClick;
import app.handlers.HomeMenuClick;
import app.handlers.HomeRateClick;
import app.handlers.HomeSecondClick;
import app.handlers.HomeThirdClick;
import app.handlers.HomeViewResetTask;

/** The main screen: the lists, the favourites, the ringtone menu, rating and exit. */
public class Home extends Activity {
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public Button fourthButton;
    public Button favButton;
    public Button menuButton;
    public AlertDialog consentDialog;
    public InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        firstButton = findViewById(R.id.first);
        firstButton.setOnClickListener(new HomeFirstClick(this));
        secondButton = findViewById(R.id.second);
        secondButton.setOnClickListener(new HomeSecondClick(this));
        thirdButton = findViewById(R.id.third);
        thirdButton.setOnClickListener(new HomeThirdClick(this));
        fourthButton = findViewById(R.id.fourth);
        fourthButton.setOnClickListener(new HomeFourthClick(this));
        favButton = findViewById(R.id.fav);
        favButton.setOnClickListener(new HomeFavClick(this));
        menuButton = findViewById(R.id.menu);
        menuButton.setOnClickListener(new HomeMenuClick(this));
        findViewById(R.id.rate).setOnClickListener(new HomeRateClick(this));
        findViewById(R.id.exit).setOnClickListener(new HomeExitClick(this));
        // No request is made here; HomeTest checks that no request exists until consent is
        // accepted.
        interstitial = new InterstitialAd(this);
        // The reply arrives later in ConsentUpdateListener, which by HomeTest either shows the
        // consent form or goes straight to loaded ads.
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(new ConsentUpdateListener(this));
    }

    /**
     * Shrinks the view to 90% and hands it to HomeViewResetTask 100 ms later; HomeTest reads the
     * 0.9 scale right after a click, before that task runs.
     */
    public void ViewAnimation(View view) {
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        view.postDelayed(new HomeViewResetTask(this, view), 100);
    }

    public void loadAds() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public void showConsentForm() {
        // Both buttons get null listeners here: getButton returns them only after show() has built
        // them, and a listener set on a button directly replaces the dialog's dismiss-on-click, so
        // the dialog closes only when ConsentAcceptClick or HomeDismissClick closes it.
        consentDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.consent)
                .setPositiveButton(R.string.accept, null)
                .setNegativeButton(R.string.no_thanks, null)
                .show();
        consentDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ConsentAcceptClick(this));
        consentDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new HomeDismissClick(this));
    }

    public static void openFirst(Home home) {
        home.open(R.string.first_names, R.string.first_paths);
    }

    public static void openSecond(Home home) {
        home.open(R.string.second_names, R.string.second_paths);
    }

    public void showThird() {
        open(R.string.third_names, R.string.third_paths);
    }

    public void startMain() {
        open(R.string.main_names, R.string.main_paths);
    }

    /**
     * Passes both resource strings whole; Player splits them on | and rejects position 0 unless
     * each has at least one item.
     */
    private void open(int names, int paths) {
        startActivity(new Intent(this, Player.class)
                .putExtra("names", getString(names))
                .putExtra("paths", getString(paths))
                .putExtra("position", 0));
    }

    /**
     * Reads this app's own manifest: true only when WRITE_SETTINGS is among its requested
     * permissions; a null list or an unknown package name gives false.
     */
    public static boolean needsWriteSettings(Home home) {
        try {
            String[] requested = home.getPackageManager()
                    .getPackageInfo(home.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return requested != null && Arrays.asList(requested).contains(Manifest.permission.WRITE_SETTINGS);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * False when no installed activity handles the intent, letting callers avoid the
     * ActivityNotFoundException that startActivity would throw.
     */
    public boolean canResolve(Intent intent) {
        return intent.resolveActivity(getPackageManager()) != null;
    }
}
