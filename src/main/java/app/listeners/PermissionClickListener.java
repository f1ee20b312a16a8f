/*
 * One click handler with three uses, fixed by the constructor. Type 0 closes the battery saver
 * guide sheet and asks for permission to change system settings. Type 1 closes the
 * necessary-permission sheet and opens the usage access settings. Type 2 opens the system
 * uninstall screen for an app from the installed list. The target and dialog fields hold different
 * objects per type, and onClick casts them back by type.
 */
package app.listeners;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import app.util2.ClickGuard;
import app.util2.DeviceInfo;
import app.util2.Logger;
import app.model.AppInfo;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.ixvilin.phonebooster.activity.BatterySaverSaveActivity;
import com.ixvilin.phonebooster.activity.NecessaryPermissionActivity;
import com.ixvilin.phonebooster.adapter.InstalledAppsAdapter;
import com.ixvilin.phonebooster.fragment.InstalledFragment;

/**
  Click handler for the permission guides' next buttons and for uninstalling an installed app.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Holds a BottomSheetDialog for types 0 and 1, but the AppInfo to uninstall for type 2.
     */
    public final Object dialog;
    public final int type;

    public PermissionClickListener(BatterySaverSaveActivity a, BottomSheetDialog d) {
        this.type = 0;
        this.target = a;
        this.dialog = d;
    }

    public PermissionClickListener(NecessaryPermissionActivity a, BottomSheetDialog d) {
        this.type = 1;
        this.target = a;
        this.dialog = d;
    }

    public PermissionClickListener(InstalledAppsAdapter adapter, AppInfo app) {
        this.type = 2;
        this.target = adapter;
        this.dialog = app;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                BatterySaverSaveActivity activity = (BatterySaverSaveActivity) target;
                BottomSheetDialog dialog = (BottomSheetDialog) this.dialog;
                dialog.dismiss();
                // Below Android 6.0 (API 23), the permission goes through the normal runtime
                // request. From 6.0 on, it is granted only on the system screen for managing write
                // settings. Both paths use request code 102 so the activity can match the answer.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(activity.self,
                            new String[]{Manifest.permission.WRITE_SETTINGS}, 102);
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    // The package: URI opens that screen for this app rather than the full app
                    // list.
                    intent.setData(Uri.parse("package:" + activity.self.getPackageName()));
                    activity.startActivityForResult(intent, 102);
                }
                return;
            }
            case 1: {
                NecessaryPermissionActivity activity = (NecessaryPermissionActivity) target;
                BottomSheetDialog dialog = (BottomSheetDialog) this.dialog;
                dialog.dismiss();

                DeviceInfo.openUsageAccessSettings(activity);
                return;
            }
            default: {
                InstalledAppsAdapter adapter = (InstalledAppsAdapter) target;
                AppInfo appInfo = (AppInfo) this.dialog;
                // Cast listener to InstalledFragment for accessing methods/fields
                InstalledFragment frag = (InstalledFragment) adapter.listener;
                try {
                    // When ClickGuard.isRapidClick returns true, the click does nothing.
                    if (!ClickGuard.isRapidClick()) {
                        // pendingApp is stored before launching, so it already holds this app when
                        // the result for request code 9001 arrives.
                        frag.pendingApp = appInfo;
                        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", appInfo.packageName, null));
                        frag.startActivityForResult(intent, 9001);
                    }
                } catch (Exception e) {
                    // A failure while launching is logged with a null tag and the fragment's
                    // string form, and nothing is shown to the user.
                    Logger.logWithTag(null, frag.toString());
                }
            }
        }
    }
}
