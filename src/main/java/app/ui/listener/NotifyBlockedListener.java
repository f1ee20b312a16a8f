/*
 * Fills NotifyBlockedFragment's adapter with installed apps whose package is in blockedPackages,
 * as the loader reports them. On the callback where current reaches total, it hides the activity's
 * loading image and shows the count in the blocked title. If the list is not empty, it also
 * rotates the toggle arrow 180 degrees over 150 ms. Finally it sorts the apps.
 */
package app.ui.listener;

import android.view.View;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.NotificationBlockerActivity;
import com.ixvilin.phonebooster.fragment.NotifyBlockedFragment;

import app.model.AppInfo;
import app.scan.InstalledAppsLoader;

public class NotifyBlockedListener implements InstalledAppsLoader.NotifyScanCallback {
    public final NotifyBlockedFragment fragment;

    public NotifyBlockedListener(NotifyBlockedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.loaded = true;
    }

    @Override
    public void onAppLoaded(AppInfo info, int current, int total) {
        if (info != null) {
            if (fragment.blockedPackages.contains(info.packageName)) {
                // Apps are appended directly to adapter.apps, with no notify call made per app.
                fragment.adapter.apps.add(info);
            }
        }
        if (current >= total) {
            fragment.loaded = true;
            NotificationBlockerActivity activity = fragment.activity;
            // The count is read after all appends and before sortApps, so it equals the number of
            // blocked apps found.
            int count = fragment.adapter.getItemCount();
            activity.imageViewBlockedLoading.setVisibility(View.INVISIBLE);
            activity.textViewBlockedTitle.setText(activity.getString(
                    R.string.notification_blocked, String.valueOf(count)
            ));
            if (count > 0) {
                activity.imageViewToggleForBlocked.animate().setDuration(150).rotation(180);
            }
            fragment.adapter.sortApps();
        }
    }
}
