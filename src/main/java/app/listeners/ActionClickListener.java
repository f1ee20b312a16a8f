/*
 * Routes clicks from six kinds of UI element through one listener. Each constructor fixes a type
 * code and stores a host object plus a second object, and onClick casts both back according to
 * that code before acting. Depending on the code, a click dismisses a bottom sheet and opens a
 * settings screen or NecessaryPermissionActivity, forwards an APK item to its adapter's listener,
 * or launches an installed app.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.ixvilin.phonebooster.activity.BatterySaverActivity;
import com.ixvilin.phonebooster.activity.BoostActivity;
import com.ixvilin.phonebooster.activity.NecessaryPermissionActivity;
import com.ixvilin.phonebooster.adapter.ApkFilesAdapter;
import com.ixvilin.phonebooster.adapter.InstalledAppsAdapter;
import com.ixvilin.phonebooster.fragment.HomeFragment;
import com.ixvilin.phonebooster.fragment.InstalledFragment;

import app.model.ApkItem;
import app.model.AppInfo;
import app.util2.ClickGuard;
import app.util2.DeviceInfo;
import app.util2.Logger;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Holds the activity, adapter or fragment given to the constructor. onClick casts it back
     * according to type.
     */
    public final Object host;
    /**
     * Despite its name, holds a BottomSheetDialog for types 0, 1, 2 and 5, and holds the clicked
     * ApkItem or AppInfo for types 3 and 4.
     */
    public final Object dialog;
    /**
     * Set only by a constructor to a value from 0 to 5, and picks the onClick branch. Value 5 has
     * no case of its own and is served by default.
     */
    public final int type;

    public ActionClickListener(BatterySaverActivity activity, BottomSheetDialog bottomSheetDialog) {
        type = 0;
        this.host = activity;
        this.dialog = bottomSheetDialog;
    }
    public ActionClickListener(BoostActivity activity, BottomSheetDialog bottomSheetDialog) {
        type = 1;
        this.host = activity;
        this.dialog = bottomSheetDialog;
    }
    public ActionClickListener(NecessaryPermissionActivity activity, BottomSheetDialog bottomSheetDialog) {
        type = 2;
        this.host = activity;
        this.dialog = bottomSheetDialog;
    }
    public ActionClickListener(ApkFilesAdapter adapter, ApkItem item) {
        type = 3;
        this.host = adapter;
        this.dialog = item;
    }

    public ActionClickListener(InstalledAppsAdapter adapter, AppInfo item) {
        type = 4;
        this.host = adapter;
        this.dialog = item;
    }

    public ActionClickListener(HomeFragment self, BottomSheetDialog bottomSheetDialog) {
        type = 5;
        this.host = self;
        this.dialog = bottomSheetDialog;
    }

    /**
     * Each branch casts host and dialog to the exact types its constructor stored, so those two
     * fields must stay paired with type or a ClassCastException follows.
     */
    @Override
    public final void onClick(View view) {
        switch(type) {
            case 0:
                BatterySaverActivity batterySaverActivity = (BatterySaverActivity)this.host;
                BottomSheetDialog batterySaverSheet = (BottomSheetDialog)this.dialog;
                batterySaverSheet.dismiss();
                DeviceInfo.openUsageAccessSettings(batterySaverActivity);
                break;
            case 1:
                BoostActivity boostActivity = (BoostActivity)this.host;
                BottomSheetDialog boostSheet = (BottomSheetDialog)this.dialog;
                boostActivity.permissionMissing = false;
                boostSheet.dismiss();
                boostActivity.self.openActivityWithAd(NecessaryPermissionActivity.class, false);
                break;
            case 2:
                NecessaryPermissionActivity permissionActivity = (NecessaryPermissionActivity)this.host;
                BottomSheetDialog permissionSheet = (BottomSheetDialog)this.dialog;
                permissionSheet.dismiss();
                final Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                intent.putExtra("app_package", permissionActivity.getPackageName());
                intent.putExtra("app_uid", permissionActivity.getApplicationInfo().uid);
                permissionActivity.startActivity(intent);
                break;
            case 3:
                ApkFilesAdapter apkAdapter = (ApkFilesAdapter)this.host;
                ApkItem apkItem = (ApkItem)this.dialog;
                ApkFilesAdapter.ApkItemListener listener = apkAdapter.listener;
                // When the adapter has no listener registered, an install click does nothing.
                if (listener != null) {
                    listener.onItemInstallClick(apkItem);
                }
                break;
            case 4:
                InstalledAppsAdapter appsAdapter = (InstalledAppsAdapter) this.host;
                AppInfo appInfo = (AppInfo)this.dialog;
                // The adapter's listener is assumed to be an InstalledFragment. This cast sits
                // outside the try, so any other listener type throws ClassCastException out of
                // onClick.
                Fragment fragment = (InstalledFragment)appsAdapter.listener;
                // Clicks for which ClickGuard.isRapidClick() returns true are dropped without any
                // launch.
                if (!ClickGuard.isRapidClick()) {
                    Context context = fragment.getContext();
                    String pkgName = appInfo.packageName;
                    // Any exception inside, for example one caused by getContext() returning null
                    // for a detached fragment, is logged instead of propagating.
                    try {
                        // Launch the app only if it is still installed
                        if (DeviceInfo.isAppInstalled(context,pkgName)) {
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
                            // getLaunchIntentForPackage returns null for a package with no
                            // launcher activity, so such apps are skipped without notice.
                            if (launchIntent != null) {
                                // FLAG_ACTIVITY_NEW_TASK starts the target app in its own task
                                // rather than inside this app's task.
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(launchIntent);
                            }
                        }
                    } catch (Exception e) {
                        Logger.logWithTag(null,e.toString());
                    }
                }
                break;
            // Reached by type 5, which only the HomeFragment constructor sets. It opens the same
            // NecessaryPermissionActivity as type 1, this time through the fragment's activity.
            default:
                HomeFragment homeFragment = (HomeFragment)this.host;
                BottomSheetDialog homeSheet = (BottomSheetDialog)this.dialog;
                homeSheet.dismiss();
                homeFragment.activity.openActivityWithAd(NecessaryPermissionActivity.class, false);
        }
    }
}
