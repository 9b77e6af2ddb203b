/*
 * Menu button on the home screen: animates the button, then opens MenuList, gating it from Android
 * 6.0 (API 23) on, where each app must be granted write-settings access by the user.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import org.quran.roqya.chariya.Home;
import org.quran.roqya.chariya.MenuList;

public class HomeMenuClick implements View.OnClickListener {
    public final Home home;

    public HomeMenuClick(Home home){
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        this.home.ViewAnimation(this.home.menuButton);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.home.startActivity(new Intent(this.home.getApplicationContext(), MenuList.class));
        }else{
            // Both checks must pass before the menu opens; if needsWriteSettings returns false,
            // the tap ends after the animation and no activity starts.
            if (Home.needsWriteSettings(this.home)) {
                if (Settings.System.canWrite(this.home)){
                    this.home.startActivity(new Intent(this.home.getApplicationContext(), MenuList.class));
                }else{
                    // Ask the user to grant the write-settings permission
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + this.home.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.home.startActivity(intent);
                }
            }
        }
    }
}
