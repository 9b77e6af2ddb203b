/*
 * Ringtone menu: refreshList builds one row per item of the main list, and each row's label says
 * whether that path is the current ringtone, the notification sound or a favourite. A row's
 * WriteSettingsClick receives the shared Actions object. Actions.writeSetting opens the
 * four-button dialog, whose first three buttons route back to applySetting, commitSetting and
 * saveSetting. The static helpers label, favourites, write and showActions are also used by
 * Player, so both screens read and write the same settings and preferences.
 */
package org.quran.roqya.chariya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.handlers.ActionApplyClick;
import app.handlers.ActionCommitClick;
import app.handlers.ActionSaveClick;
import app.handlers.ActionSkipClick;
import app.handlers.MenuToastTask;
import app.handlers.WriteSettingsClick;

/** The ringtone menu: each recitation of the main list can become the ringtone, the notification sound or a favourite. */
public class MenuList extends Activity {
    /**
     * Created with the field, so it exists before onCreate and every row shares it.
     */
    private final Actions actions = new Actions(this);
    private LinearLayout rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        rows = findViewById(R.id.list);
        refreshList();
    }

    public void refreshList() {
        // Clears the old rows first, so calling this again rebuilds labels instead of adding
        // duplicates.
        rows.removeAllViews();
        // The | is escaped because split takes a regex; a bare | would split between every
        // character.
        String[] names = getString(R.string.main_names).split("\\|");
        String[] paths = getString(R.string.main_paths).split("\\|");
        // Loops over names and indexes paths with the same i, so paths needs at least as many
        // items as names or this throws.
        for (int i = 0; i < names.length; i++) {
            TextView row = new TextView(this);
            row.setTextSize(20);
            row.setPadding(24, 24, 24, 24);
            row.setText(label(this, names[i], paths[i]));
            row.setOnClickListener(new WriteSettingsClick(actions, names[i], paths[i]));
            rows.addView(row);
        }
    }

    /** The name, then the words Ringtone, Notification and Favourite for each that holds this path. */
    public static String label(Context context, String name, String path) {
        StringBuilder label = new StringBuilder(name);
        // Settings.System.getString returns null when the setting is unset, and path.equals(null)
        // is false, so no suffix is added then; path itself must not be null.
        if (path.equals(Settings.System.getString(context.getContentResolver(), Settings.System.RINGTONE))) {
            label.append(" · ").append(context.getString(R.string.ringtone));
        }
        if (path.equals(Settings.System.getString(context.getContentResolver(), Settings.System.NOTIFICATION_SOUND))) {
            label.append(" · ").append(context.getString(R.string.notification));
        }
        // Matches on stored values, which are paths, so a favourite saved under any name still
        // marks this row.
        if (favourites(context).getAll().containsValue(path)) {
            label.append(" · ").append(context.getString(R.string.favourite));
        }
        return label.toString();
    }

    static SharedPreferences favourites(Context context) {
        // One private preferences file shared by MenuList, Player and MenuFav, keyed by name with
        // the path as value.
        return context.getSharedPreferences("favourites", MODE_PRIVATE);
    }

    /** Writes a system sound setting; false, writing nothing, without write access. */
    static boolean write(Context context, String setting, String path) {
        // canWrite is the user-granted special access, not a runtime permission, so this check is
        // needed before every write.
        if (!Settings.System.canWrite(context)) {
            return false;
        }
        Settings.System.putString(context.getContentResolver(), setting, path);
        return true;
    }

    /** Shows the actions dialog with its Ringtone, Notification, Favourite and Cancel buttons. */
    static Dialog showActions(Context context, View.OnClickListener... listeners) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.actions);
        int[] buttons = {R.id.ringtone, R.id.notification, R.id.favourite, R.id.cancel};
        for (int i = 0; i < buttons.length; i++) {
            // Listeners pair with buttons by index: ringtone, notification, favourite, cancel.
            // Fewer than four listeners throws, and any extra are ignored.
            dialog.findViewById(buttons[i]).setOnClickListener(listeners[i]);
        }
        dialog.show();
        // Returned so the caller can keep a handle on the open dialog, as Actions and Player do.
        return dialog;
    }

    public static class Actions {
        public final MenuList list;
        public Dialog dialog;

        Actions(MenuList list) {
            this.list = list;
        }

        public static boolean canWriteSettings(Actions actions) {
            // True as long as the MenuList activity is not finishing.
            return !actions.list.isFinishing();
        }

        public void writeSetting(String name, String value) {
            dialog = showActions(list, new ActionApplyClick(this, name, value), new ActionCommitClick(this, name, value),
                    new ActionSaveClick(this, name, value), new ActionSkipClick(this, name, value));
        }

        public void applySetting(String key, String value) {
            // The key is not used; the value is written to RINGTONE, and a refused write shows
            // MenuToastTask on the UI thread instead.
            if (!write(list, Settings.System.RINGTONE, value)) {
                list.runOnUiThread(new MenuToastTask(this));
            }
        }

        public void commitSetting(String key, String value) {
            if (!write(list, Settings.System.NOTIFICATION_SOUND, value)) {
                list.runOnUiThread(new MenuToastTask(this));
            }
        }

        public void saveSetting(String key, String value) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a label built right after already sees the favourite.
            favourites(list).edit().putString(key, value).apply();
        }

        public void skipSetting(String key, String value) {}
    }
}
