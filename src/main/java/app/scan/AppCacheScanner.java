/*
 * An AsyncTask that collects per-package cache sizes in one of two ways. From O on, it queries
 * StorageStatsManager in a loop on the worker thread. Before O, it calls getPackageSizeInfo by
 * reflection and waits while CacheSizeObserver instances report back. Both paths funnel into
 * publishApp under lock, which builds the AppInfo, bumps the count and publishes progress.
 * onProgressUpdate and onPostExecute run on the UI thread and use lastItemSent so the callback
 * sees exactly one final report before onScanFinished.
 */
package app.scan;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.model.AppInfo;
import app.util2.Logger;

/**
 * Measures the cache of every installed app. Each app is reported with its number, the total
 * count and the running cache total; the last report always has current >= total, even with no
 * apps or failed lookups.
 */
public class AppCacheScanner extends AsyncTask<Void, Object, List<AppInfo>> {

    public final Context context;
    public final AppCacheScanCallback callback;
    public final PackageManager packageManager;
    /**
     * Guards totalCacheSize, apps and scannedCount: before O the sizes arrive on binder threads.
     */
    public final Object lock = new Object();
    /**
     * The sum of cacheBytes already returned to callers of publishApp. publishApp does not add to
     * it itself, so the total it publishes adds the current item on top.
     */
    public long totalCacheSize = 0;
    public final List<AppInfo> apps = new ArrayList<>();
    /**
     * Rises by one per publishApp call, failed lookups included, so it can reach totalCount.
     */
    public int scannedCount = 0;
    /**
     * Set from the installed package list before any lookup starts.
     */
    public int totalCount = 0;
    /**
     * TRUE on the screens, which list each app with its label and icon.
     */
    public Boolean showResult = Boolean.FALSE;
    /**
     * Read and written only on the UI thread, in onProgressUpdate and onPostExecute.
     */
    public boolean lastItemSent = false;

    public AppCacheScanner(Context context, AppCacheScanCallback callback) {
        this.context = context;
        this.callback = callback;
        this.packageManager = context.getPackageManager();
    }

    /**
     * publishApp reads this on the worker thread, so it is set before execute, and never to null.
     */
    public void setShowResult(Boolean showResult) {
        this.showResult = showResult;
    }

    @Override
    public void onPreExecute() {
        if (callback != null) {
            callback.onScanStarted(context);
        }
    }

    @Override
    public List<AppInfo> doInBackground(Void... voids) {
        // This list fixes totalCount, and the loops below visit each of its packages exactly once.
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        totalCount = packages.size();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            for (PackageInfo packageInfo : packages) {
                long cacheBytes = 0;
                try {
                    cacheBytes = storageStatsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT,
                        packageInfo.packageName, Process.myUserHandle()).getCacheBytes();
                } catch (Exception e) {
                    // A failed query still counts the package, with 0 bytes, so the count reaches
                    // the total.
                    Logger.logWithTag(null, "AppCacheScanner " + packageInfo.packageName + ": " + e.toString());
                }
                // The lock is taken on this path too, so publishApp is always entered under lock.
                synchronized (lock) {
                    // Example: from a total of 0, a 4096-byte app publishes 4096 and the sum
                    // becomes 4096; a following 1024-byte app then publishes 5120.
                    totalCacheSize += publishApp(packageInfo.packageName, cacheBytes);
                }
            }
        } else {
            try {
                // Found by reflection. If the lookup or any invoke throws, the catch logs it and
                // the wait below is skipped, leaving whatever apps have reported.
                Method getPackageSizeInfo = packageManager.getClass()
                    .getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                for (PackageInfo packageInfo : packages) {
                    // Each package gets its own observer. Counting happens when the observer calls
                    // back, not here.
                    getPackageSizeInfo.invoke(packageManager, packageInfo.packageName, new CacheSizeObserver(this));
                }
                // The sizes come back through CacheSizeObserver; wait for them, 10 s at most.
                synchronized (lock) {
                    // lock.wait releases the lock so the observer threads can enter publishApp.
                    // Each notifyAll, or the 500 ms timeout, rechecks the count.
                    long end = System.currentTimeMillis() + 10000;
                    while (scannedCount < totalCount && System.currentTimeMillis() < end) {
                        lock.wait(500);
                    }
                }
            } catch (Exception e) {
                Logger.logWithTag(null, "AppCacheScanner: " + e.toString());
            }
        }
        // Before O this returns after the wait even if some packages never answered; onPostExecute
        // then sends the missing final report.
        return apps;
    }

    /**
     * The cache bytes of one pre-O result, 0 if it failed. The package is reported as scanned
     * either way. CacheSizeObserver calls this under lock and adds the result to the total.
     */
    public static long publishStats(AppCacheScanner task, PackageStats stats, boolean succeeded) {
        // Example: cacheSize 2000 and externalCacheSize 500 give 2500. A failed lookup gives 0
        // whatever stats holds.
        long cacheBytes = succeeded ? stats.cacheSize + stats.externalCacheSize : 0;
        return task.publishApp(stats.packageName, cacheBytes);
    }

    /**
     * Counts and reports one package; called under lock. Returns cacheBytes.
     */
    public long publishApp(String packageName, long cacheBytes) {
        // The package name serves as the label, and the icon stays null unless showResult asks for
        // the real ones.
        AppInfo appInfo = new AppInfo(packageName, packageName, null, cacheBytes, 0, 0);
        // The Boolean is unboxed here, so it must not be null.
        if (showResult) {
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                appInfo.appName = packageManager.getApplicationLabel(applicationInfo).toString();
                appInfo.icon = packageManager.getApplicationIcon(applicationInfo);
            } catch (PackageManager.NameNotFoundException e) {
                // A package that is no longer installed keeps its name as its label.
                Logger.logWithTag(null, "AppCacheScanner " + e.toString());
            }
        }
        // Runs on the worker thread or an observer's thread, which is why the caller holds the
        // lock.
        apps.add(appInfo);
        scannedCount++;
        // totalCacheSize does not yet include cacheBytes, so it is added here; the caller adds it
        // right after.
        publishProgress(appInfo, scannedCount, totalCount, totalCacheSize + cacheBytes);
        // Wakes the pre-O wait in doInBackground so it rechecks scannedCount.
        lock.notifyAll();
        return cacheBytes;
    }

    @Override
    public void onProgressUpdate(Object... values) {
        // Results that come in after the last report are dropped.
        if (callback == null || lastItemSent) {
            return;
        }
        // The values come from publishApp as item, scannedCount, totalCount and running total.
        int current = (Integer) values[1];
        int total = (Integer) values[2];
        // Example: with a total of 50, the report with current 50 sets the flag, and every later
        // report is dropped.
        lastItemSent = current >= total;
        callback.onScanProgress(context, (AppInfo) values[0], current, total, (Long) values[3]);
    }

    @Override
    public void onPostExecute(List<AppInfo> result) {
        if (callback == null) {
            return;
        }
        // No apps, or some never reported: the last report is sent here.
        if (!lastItemSent) {
            // Set before the call, so onScanFinished follows exactly one final report.
            lastItemSent = true;
            // current is forced to totalCount, which gives 0 of 0 when there are no apps; appInfo
            // is null here.
            callback.onScanProgress(context, null, totalCount, totalCount, totalCacheSize);
        }
        callback.onScanFinished(context, result);
    }

    /**
     * Called on the UI thread: started once, progress for each app ending with current >= total,
     * then finished with the list.
     */
    public interface AppCacheScanCallback {
        void onScanStarted(Context context);

        void onScanProgress(Context context, AppInfo appInfo, int current, int total, long totalSize);

        void onScanFinished(Context context, List<AppInfo> apps);
    }
}
