/*
 * Feeds APK scan results into JunkFilesActivity and, once that scan ends, moves on to the next
 * sections. onFinished reports the APK total, then works out an ad-junk size from shared
 * preferences unless an ad scan is already running or done. Last, it starts ResidualScanTask on
 * the thread pool unless a residual scan is running or done. The activity's scanning/scanned flag
 * pairs keep each section from starting twice.
 */
package app.listeners;

import android.os.AsyncTask;

import app.scan.ApkScanTask;
import app.model.ApkItem;
import app.util2.PrefUtil;

import com.ixvilin.phonebooster.activity.JunkFilesActivity;
import com.ixvilin.phonebooster.adapter.ApkFilesAdapter;

import java.util.Random;

/**
  Callback for the APK scan that fills JunkFilesActivity and then starts the next scans.
 */
public class JunkScanCallback implements ApkScanTask.ApkScanListener {
    public final JunkFilesActivity activity;
    /**
     * Sum of item.size over every non-null APK passed to onApkFound.
     */
    public long scannedBytes;

    public JunkScanCallback(JunkFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted() {
        activity.apkAdapter.clearItems();
        activity.apkScanned = false;
        activity.apkScanning = true;
    }

    @Override
    public void onApkFound(ApkItem item) {
        if (item != null) {
            ApkFilesAdapter adapter = activity.apkAdapter;
            adapter.items.add(item);
            adapter.notifyDataSetChanged();
            scannedBytes += item.size;
        }
    }

    @Override
    public void onFinished() {
        activity.showTotalApkSize(scannedBytes);
        activity.apkScanned = true;
        activity.apkScanning = false;
        // An ad section that is running or done is not redone; a finished one is added to
        // countedSections, and the residual scan is not started from here.
        if (activity.adScanning || activity.adScanned) {
            if (activity.adScanned) {
                activity.countedSections++;
            }
            return;
        }
        activity.adScanning = true;
        activity.adScanned = false;
        try {
            // The default of the current time makes a missing clean time count as just cleaned, so
            // the difference stays under 30 minutes and 0 is shown.
            long adCacheTs = PrefUtil.getLong(activity.self, "shared.pref.cleaned.time", System.currentTimeMillis());
            // Ad junk is only reported when the last clean was more than 30 minutes ago
            if (System.currentTimeMillis() - adCacheTs > 1800000L) {
                // For example, a clean 45 minutes ago gives 2700000 ms, which is over the 1800000
                // ms limit, so the stored size is shown.
                long adCacheSize = PrefUtil.getLong(activity.self, "shared.pref.ad.junk.cache", 0L);
                if (adCacheSize == 0L) {
                    // A stored size of 0 means none has been picked yet. A new size of 10 to 24
                    // MiB is picked and saved, so later scans show the same value; if nextInt(15)
                    // returns 5, it stores 15 * 1048576 = 15728640 bytes.
                    adCacheSize = (10 + new Random().nextInt(15)) * 1048576L;
                    PrefUtil.putLong(activity.self, "shared.pref.ad.junk.cache", adCacheSize);
                }
                activity.showTotalAdSize(adCacheSize);
            } else {
                activity.showTotalAdSize(0L);
            }
        } catch (Exception ignored) {
        }
        // The flags are set to done even if the preference code threw, so this callback does not
        // run the ad section again.
        activity.adScanning = false;
        activity.adScanned = true;
        if (!activity.residualScanning && !activity.residualScanned) {
            // ResidualScanTask is an inner class of the activity, hence activity.new;
            // THREAD_POOL_EXECUTOR lets it run alongside other AsyncTasks instead of waiting in
            // the serial queue.
            activity.new ResidualScanTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
