/*
 * Robolectric tests for Home. One test follows the consent dialog from first start through Accept
 * to a second start, and another takes the No thanks path. A third checks where each button leads,
 * and the last checks that the ringtone menu gives way to the system write-settings screen when
 * that access is denied. Each test reads started activities one at a time through started, so the
 * newest intent is checked after each click.
 */
package org.quran.roqya.chariya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Home: the consent request and its dialog, and where each button leads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Intent started(Home home) {
        // Consumes the intent it returns, so consecutive calls see successive starts; null when
        // nothing was started.
        return shadowOf(home).getNextStartedActivity();
    }

    private void assertOpensPlayer(Intent intent, int names, int paths, Home home) {
        assertEquals(Player.class.getName(), intent.getComponent().getClassName());
        assertEquals(home.getString(names), intent.getStringExtra("names"));
        assertEquals(home.getString(paths), intent.getStringExtra("paths"));
        // The -1 default separates a missing extra from the expected 0.
        assertEquals(0, intent.getIntExtra("position", -1));
    }

    @Test
    public void consentUnknownShowsDialogAndAcceptLoadsAds() {
        Home home = Robolectric.setupActivity(Home.class);
        assertTrue(home.consentDialog.isShowing());
        // Unknown consent in a fresh environment means the dialog is up and no ad has been
        // requested yet.
        assertNull(home.interstitial.request);
        home.consentDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(home.consentDialog.isShowing());
        assertNotNull(home.interstitial.request);
        // the stored status is used at the next start: ads load with no dialog
        Home next = Robolectric.setupActivity(Home.class);
        assertNull(next.consentDialog);
        assertNotNull(next.interstitial.request);
    }

    @Test
    public void consentNoThanksOpensMainList() {
        Home home = Robolectric.setupActivity(Home.class);
        home.consentDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(home.consentDialog.isShowing());
        // Declining requests no ad and still opens the main list at position 0.
        assertNull(home.interstitial.request);
        assertOpensPlayer(started(home), R.string.main_names, R.string.main_paths, home);
    }

    @Test
    public void buttonsOpenTheirScreens() {
        // The first activity exists only as a context for storing PERSONALIZED, so the Home under
        // test starts with no consent dialog.
        ConsentInformation.getInstance(Robolectric.setupActivity(Home.class)).setConsentStatus(ConsentStatus.PERSONALIZED);
        Home home = Robolectric.setupActivity(Home.class);
        home.firstButton.performClick();
        assertOpensPlayer(started(home), R.string.first_names, R.string.first_paths, home);
        home.secondButton.performClick();
        assertOpensPlayer(started(home), R.string.second_names, R.string.second_paths, home);
        home.thirdButton.performClick();
        assertOpensPlayer(started(home), R.string.third_names, R.string.third_paths, home);
        home.fourthButton.performClick();
        // The fourth button opens the same main list that No thanks opens.
        assertOpensPlayer(started(home), R.string.main_names, R.string.main_paths, home);
        // Read at once: the reset task runs after 100 ms of the looper clock, which this test
        // never advances.
        assertEquals(0.9f, home.fourthButton.getScaleX(), 0f);
        home.favButton.performClick();
        assertEquals(MenuFav.class.getName(), started(home).getComponent().getClassName());
        home.findViewById(R.id.rate).performClick();
        // No activity in this environment handles the rate intent, so nothing starts and the
        // fault2 toast appears instead.
        assertNull(started(home));
        assertEquals(home.getString(R.string.fault2), ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void ringtonesAreBehindWriteSettings() {
        Home home = Robolectric.setupActivity(Home.class);
        // True because the app's manifest requests WRITE_SETTINGS.
        assertTrue(Home.needsWriteSettings(home));
        home.menuButton.performClick();
        assertEquals(MenuList.class.getName(), started(home).getComponent().getClassName());
        AppOpsManager appOps = (AppOpsManager) home.getSystemService(Context.APP_OPS_SERVICE);
        // Denies the write-settings app-op, after which the same button must open the grant screen
        // instead of MenuList.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), home.getPackageName(), AppOpsManager.MODE_ERRORED);
        home.menuButton.performClick();
        Intent grant = started(home);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        // The grant screen is opened for this package's own package: URI.
        assertEquals("package:org.quran.roqya.chariya", grant.getDataString());
    }
}
