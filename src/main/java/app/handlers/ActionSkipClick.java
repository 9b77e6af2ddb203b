/*
 * Click listener that passes its fixed key and value to the menu's skipSetting and then closes the
 * dialog; unlike the apply, commit and save listeners here, it does not refresh the list.
 */
package app.handlers;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import org.quran.roqya.chariya.MenuList;

public class ActionSkipClick implements View.OnClickListener {
    public final MenuList.Actions menu;
    public final String key;
    public final String value;

    public ActionSkipClick(MenuList.Actions menu, String key, String value){
        this.menu = menu;
        this.key = key;
        this.value = value;
    }
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        menu.skipSetting(this.key, this.value);
        menu.dialog.cancel();
    }
}
