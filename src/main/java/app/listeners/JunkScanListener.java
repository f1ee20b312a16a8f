/*
 * Receives progress from an app cache scan for JunkFilesActivity and collects apps with a positive
 * cache size into its adapter. When the last app is reported, it sorts the list, shows the total
 * and chains into the APK scan. Along the way it switches the activity's scanStarted and
 * scanPreloaded flags between the running and finished states.
 */
package app.listeners;

import android.content.Context;
import android.os.AsyncTask;

import com.ixvilin.phonebooster.activity.JunkFilesActivity;
import com.ixvilin.phonebooster.adapter.AppListAdapter;

import java.util.List;

import app.model.AppInfo;
import app.scan.ApkScanTask;
import app.scan.AppCacheScanner;

public class JunkScanListener implements AppCacheScanner.AppCacheScanCallback {

    public final JunkFilesActivity activity;

    public JunkScanListener(JunkFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanStarted(Context context) {
        activity.appAdapter.reset();
        activity.scanPreloaded = false;
        activity.scanStarted = true;
    }

    @Override
    public void onScanProgress(Context context, AppInfo appInfo, int current, int total, long totalSize) {
        // A null entry or a cache size of zero or less is left out, but still counts toward the
        // completion check below.
        if (appInfo != null && appInfo.cacheSize > 0L) {
            activity.appAdapter.addItem(appInfo, false);
        }
        // Last app scanned: show the result and continue with the APK scan
        if (current >= total) {
            activity.appAdapter.sort(AppListAdapter.DEFAULT_SORT);
            activity.appAdapter.notifyDataSetChanged();
            activity.showTotalCacheSize(activity.appAdapter.totalSize);

            activity.scanPreloaded = true;
            activity.scanStarted = false;

            // Starts the APK scan only when it is neither running nor done. If it is already done,
            // only the section count goes up.
            if(!activity.apkScanning && !activity.apkScanned) {
                ApkScanTask apkTask = new ApkScanTask(activity.context, new JunkScanCallback(activity));
                apkTask.loadDetails = true;
                apkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if(activity.apkScanned) {
                activity.countedSections++;
            }
        }
    }

    /**
     * Left empty because the finishing work already runs in onScanProgress once current reaches
     * total.
     */
    @Override
    public void onScanFinished(Context context, List<AppInfo> list) { }
}
