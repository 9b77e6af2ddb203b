/*
 * Menu listener that passes its name and value to menu.writeSetting. It does so only on Android
 * 6.0 (API 23) or later, only when canWriteSettings allows it, and only once the user has granted
 * write-settings access. Without the grant it opens the system permission screen for this package
 * instead.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import org.quran.roqya.chariya.MenuList;

public class WriteSettingsClick implements View.OnClickListener {
    public final MenuList.Actions menu;
    public final String name;
    public final String value;

    public WriteSettingsClick(MenuList.Actions menu, String name, String value){
        this.menu = menu;
        this.name = name;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below 6.0, or when canWriteSettings returns false, the tap has no effect.
            if (MenuList.Actions.canWriteSettings(menu)) {
                if (Settings.System.canWrite(menu.list)){
                    menu.writeSetting(this.name, this.value);
                }else{
                    // Ask the user to grant the write-settings permission
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                            .setData(Uri.parse("package:" + menu.list.getPackageName()))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    menu.list.startActivity(intent);
                }
            }
        }
    }
}
