/*
 * Handles three switches, chosen by which: the Celsius temperature setting on the main screen, the
 * persistent notification bar toggle, and the select-all box on the junk files screen. Settings
 * are stored as DB records. The bar toggle also shows or cancels the notification right away.
 */
package app.listeners;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.CompoundButton;

import com.ixvilin.phonebooster.App;
import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.JunkFilesActivity;
import com.ixvilin.phonebooster.activity.MainActivity;
import com.ixvilin.phonebooster.model.DB;

import app.util.NotificationHelper;
import app.util2.Logger;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    // 0: Celsius setting, 1: notification bar toggle, 2: junk files "select all"
    public final int which;
    public final Object target;

    /**
     * Only 0 and 1 suit a MainActivity. Any other value takes the junk-files branch, and its cast
     * would fail.
     */
    public SettingsCheckedListener(MainActivity mainActivity, int i) {
        which = i;
        target = mainActivity;
    }

    public SettingsCheckedListener(JunkFilesActivity junkFilesActivity) {
        which = 2;
        target = junkFilesActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (which) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                if (isChecked) {
                    new DB("db.temperature", mainActivity.getString(R.string.symbol_temp_c)).save();
                    return;
                }
                return;
            case 1:
                MainActivity mainActivity2 = (MainActivity) target;
                String toggle;
                if (isChecked) {
                    toggle = "on";
                } else {
                    toggle = "off";
                }
                new DB("db.notification.toggle", toggle).save();
                // Showing uses the application instance, while cancelling uses this activity's
                // NotificationManager. The null check skips cancelling if that service is
                // unavailable.
                if ("on".equals(toggle)) {
                    NotificationHelper.showToggleNotificationBar(App.getInstance());
                } else {
                    Logger.logWithTag(null, "Cancel NOTIFICATION_FIXED");
                    NotificationManager manager = (NotificationManager) mainActivity2.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {
                        manager.cancel(5000);
                    }
                }
                return;
            default:
                JunkFilesActivity junkFilesActivity = (JunkFilesActivity) target;
                // When sizeChanged is set, this change leaves every item's checked state alone and
                // only clears the flag. The next change then applies to all items again.
                if (!junkFilesActivity.sizeChanged) {
                    junkFilesActivity.apkAdapter.setAllChecked(isChecked);
                }
                junkFilesActivity.sizeChanged = false;
                return;
        }
    }
}
