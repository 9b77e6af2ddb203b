/*
 * Drives the ringtone menu and the favourites screen under Robolectric. The menu test sets this
 * app's write-settings app-op around each tap to check three outcomes: a refusal before the tap
 * sends the user to the system settings screen, a refusal while the dialog shows gives the fault
 * toast, and granted access marks the row with each use chosen. The favourites test stores entries
 * straight into the "favourites" preferences and makes the screen reload them by pausing and
 * resuming. It then checks the player intent a tap builds and the interstitial reload.
 */
package org.quran.roqya.chariya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The ringtone menu (MenuList) and the favourites (MenuFav). */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Sets the WRITE_SETTINGS app-op for this app's uid and package on the shadow AppOpsManager:
     * MODE_ALLOWED for true, MODE_ERRORED for false.
     */
    private void allowWriting(Context context, boolean allowed) {
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), context.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void menuWritesTheTappedRecitation() {
        MenuList menu = Robolectric.setupActivity(MenuList.class);
        LinearLayout rows = menu.findViewById(R.id.list);
        // The menu shows four recitations, and row 1, Ayat al-Kursi, is the one tapped throughout.
        assertEquals(4, rows.getChildCount());
        allowWriting(menu, false);
        rows.getChildAt(1).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(menu).getNextStartedActivity().getAction());
        assertNull(ShadowDialog.getLatestDialog());
        int[] buttons = {R.id.ringtone, R.id.cancel, R.id.ringtone, R.id.notification, R.id.favourite};
        // Runs Ringtone with access revoked, then Cancel, Ringtone, Notification and Favourite
        // with access kept; every button closes the dialog, including the failed one and Cancel.
        for (int i = 0; i < buttons.length; i++) {
            allowWriting(menu, true);
            rows.getChildAt(1).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // access taken back while the dialog shows: the fault toast, nothing written
            allowWriting(menu, i > 0);
            dialog.findViewById(buttons[i]).performClick();
            assertFalse(dialog.isShowing());
            if (i == 0) {
                assertEquals(menu.getString(R.string.fault), ShadowToast.getTextOfLatestToast());
                assertEquals("Ayat al-Kursi", ((TextView) rows.getChildAt(1)).getText().toString());
            }
        }
        // Only the three uses that succeeded are appended, in the order chosen, and row 0 stays
        // bare, so only the tapped row changes.
        assertEquals("Ayat al-Kursi · Ringtone · Notification · Favourite", ((TextView) rows.getChildAt(1)).getText().toString());
        assertEquals("Al-Fatiha", ((TextView) rows.getChildAt(0)).getText().toString());
    }

    @Test
    public void favouritesOpenPlayer() {
        ActivityController<MenuFav> controller = Robolectric.buildActivity(MenuFav.class).setup();
        MenuFav fav = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, fav.adapter.getCount());
        // commit writes at once, so the pause and resume that follow make the screen reread both
        // entries.
        fav.getSharedPreferences("favourites", 0).edit().putString("Ayat al-Kursi", "p2").putString("Al-Fatiha", "p1").commit();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Al-Fatiha comes first although it was stored second: the list and the extras below
        // follow name order, so tapping item 1 passes position 1.
        assertEquals("Al-Fatiha", fav.adapter.getItem(0));
        fav.adapter.getView(1, null, null).performClick();
        Intent open = shadowOf(fav).getNextStartedActivity();
        assertEquals(Player.class.getName(), open.getComponent().getClassName());
        assertEquals("Al-Fatiha|Ayat al-Kursi", open.getStringExtra("names"));
        assertEquals("p1|p2", open.getStringExtra("paths"));
        assertEquals(1, open.getIntExtra("position", -1));
        // The stub keeps only the last request, so a different object after onAdClosed shows that
        // closing the ad loads a new one.
        AdRequest request = fav.interstitial.request;
        fav.interstitial.listener.onAdClosed();
        assertNotSame(request, fav.interstitial.request);
        fav.backButton.performClick();
        assertTrue(fav.isFinishing());
    }
}
