/*
 * Click listener for a menu action: on a tap it commits its fixed key and value through the menu's
 * actions object, closes that object's dialog, and finally refreshes the list so the redraw
 * follows the commit.
 */
package app.handlers;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import org.quran.roqya.chariya.MenuList;

public class ActionCommitClick implements View.OnClickListener {
    public final MenuList.Actions menu;
    public final String key;
    public final String value;

    public ActionCommitClick(MenuList.Actions menu, String key, String value){
        this.menu = menu;
        this.key = key;
        this.value = value;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        menu.commitSetting(this.key, this.value);
        menu.dialog.cancel();
        menu.list.refreshList();
    }
}
