/*
 * Mirrors a running-app scan into BatterySaverActivity. onStarted clears the grid and disables the
 * save button, onAppFound appends each app and updates the progress and count texts, and
 * onFinished re-enables the button. The finished flag, together with the activity's hasLoaded and
 * isPendingLoad, records which phase the scan is in. Results that arrive after onFinished are
 * dropped.
 */
package app.listeners;

import app.scan.AppScanTask;
import app.model.AppInfo;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.BatterySaverActivity;
import com.ixvilin.phonebooster.adapter.AppGridAdapter;

/**
  Callback for the running-app scan that fills BatterySaverActivity's app grid.
 */
public class AppScanCallback implements AppScanTask.AppScanListener {
    public final BatterySaverActivity activity;
    /**
     * Set in onFinished and cleared in onStarted; while it is set, onAppFound ignores its input.
     */
    public boolean finished;

    public AppScanCallback(BatterySaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted() {
        activity.hasLoaded = false;
        activity.isPendingLoad = true;
        finished = false;
        activity.buttonSaveMoreBattery.setEnabled(false);
        activity.buttonSaveMoreBattery.setText(activity.getString(R.string.fetching_running_apps));
        // The grid is emptied only when the adapter already has an item list, and the cleared list
        // is shown right away.
        if (activity.appGridAdapter.items != null) {
            activity.appGridAdapter.items.clear();
            activity.appGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAppFound(AppInfo appInfo) {
        if (finished) {
            return;
        }
        if (appInfo != null) {
            AppGridAdapter adapter = activity.appGridAdapter;
            adapter.items.add(appInfo);
            adapter.notifyDataSetChanged();
            activity.textViewAppNameLoading.setText(activity.getString(R.string.scanning_percent,
                    appInfo.appName));
        }
        // The count text is refreshed even for a null app, so it always shows the grid's current
        // size; for example, it reads 3 after three apps have been added.
        activity.textViewMsgCanBeHibernated.setText(activity.getString(
                R.string.msg_app_can_be_hibernated, activity.appGridAdapter.getItemCount()));
    }

    @Override
    public void onFinished() {
        activity.hasLoaded = true;
        activity.isPendingLoad = false;
        finished = true;
        activity.buttonSaveMoreBattery.setEnabled(true);
        activity.buttonSaveMoreBattery.setText(activity.getString(R.string.save_more_battery));
        activity.textViewMsgCanBeHibernated.setText(activity.getString(
                R.string.msg_app_can_be_hibernated, activity.appGridAdapter.getItemCount()));
    }
}
