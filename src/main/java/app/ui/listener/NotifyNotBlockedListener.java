/*
 * Builds the not-blocked list of NotifyNotBlockedFragment from apps the loader reports, keeping
 * those whose package is absent from cleanupPackages. On the callback where current reaches total,
 * it hides the activity's not-blocked loading image and shows the count in the title. If any apps
 * were found, it rotates the toggle arrow 180 degrees over 150 ms. Finally it sorts the apps.
 */
package app.ui.listener;

import android.view.View;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.NotificationBlockerActivity;
import com.ixvilin.phonebooster.fragment.NotifyNotBlockedFragment;

import app.model.AppInfo;
import app.scan.InstalledAppsLoader;

public class NotifyNotBlockedListener implements InstalledAppsLoader.NotifyScanCallback {
    public final NotifyNotBlockedFragment fragment;

    public NotifyNotBlockedListener(NotifyNotBlockedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.dataLoaded = true;
    }

    @Override
    public void onAppLoaded(AppInfo info, int current, int total) {
        if (info != null) {
            // Membership is inverted here: an app is listed only when cleanupPackages lacks its
            // package name, so an empty set lets every reported app through.
            if (!fragment.cleanupPackages.contains(info.packageName)) {
                this.fragment.adapter.apps.add(info);
            }
        }
        // Total 50 finishes on current 50. With total 0, the first callback already meets this
        // check.
        if (current >= total) {
            fragment.dataLoaded = true;
            NotificationBlockerActivity activity = fragment.activity;
            int count = fragment.adapter.getItemCount();
            activity.imageViewNotBlockedLoading.setVisibility(View.INVISIBLE);
            activity.textViewNotBlockedTitle.setText(activity.getString(
                    R.string.notification_not_blocked, String.valueOf(count)
            ));
            if (count > 0) {
                activity.imageViewToggleForNotBlocked.animate().setDuration(150).rotation(180);
            }
            fragment.adapter.sortApps();
        }
    }
}
