/*
 * Runnable that shows the short toast with the fault string through the menu list activity's
 * context; wrapping it as a Runnable lets it be posted to the UI thread.
 */
package app.handlers;

import android.widget.Toast;

import org.quran.roqya.chariya.MenuList;
import org.quran.roqya.chariya.R;

public class MenuToastTask implements Runnable {
    public final MenuList.Actions menu;

    public MenuToastTask(MenuList.Actions menu){
        this.menu = menu;
    }

    @Override
    public void run() {
        Toast.makeText(menu.list.getApplicationContext(), menu.list.getString(R.string.fault), Toast.LENGTH_SHORT).show();
    }
}
