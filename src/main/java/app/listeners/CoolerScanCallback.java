/*
 * Feeds the results of an app scan into the CPU cooler screen. onStarted clears the list and marks
 * the scan as running. onAppFound adds each non-null app and refreshes the subtitle count.
 * onFinished flips the two flags and shows the final count.
 */
package app.listeners;

import android.widget.TextView;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.CPUCoolerActivity;

import app.model.AppInfo;
import app.scan.AppScanTask;

public class CoolerScanCallback implements AppScanTask.AppScanListener {
    public final CPUCoolerActivity activity;

    public CoolerScanCallback(CPUCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppFound(AppInfo appInfo) {
        if (appInfo != null) {
            // Exceptions from the adapter or the view are swallowed, so a failing item is skipped
            // and the scan carries on.
            try {
                this.activity.appListAdapter.addItem(appInfo, true);
                TextView textView = this.activity.textViewCoolDownBarSubTitle;
                textView.setText(this.activity.getString(R.string.optimize_n_running_apps,
                        this.activity.appListAdapter.getItemCount()));
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void onFinished() {
        try {
            this.activity.isScanFinished = true;
            this.activity.isScanning = false;
            TextView textView = this.activity.textViewCoolDownBarSubTitle;
            textView.setText(this.activity.getString(R.string.optimize_n_running_apps,
                    this.activity.appListAdapter.getItemCount()));
        } catch (Exception unused) {
        }
    }

    @Override
    public void onStarted() {
        this.activity.isScanFinished = false;
        this.activity.isScanning = true;
        // Resetting here keeps items from an earlier scan out of the new count.
        this.activity.appListAdapter.reset();
    }
}
