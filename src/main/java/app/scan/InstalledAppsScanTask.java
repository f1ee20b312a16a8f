/*
 * Measures the cache, data and app sizes of every installed non-system app except this one and
 * reports each with a running count to an InstalledAppsListener. doInBackground first builds the
 * app list and sets totalCount. On API 26+ it queries StorageStatsManager per app and volume and
 * publishes from the worker thread. On older releases it calls getPackageSizeInfo through
 * reflection, and each PackageSizeObserver callback publishes through publishStats, so
 * scannedCount is also advanced from those callbacks.
 */
package app.scan;

import android.app.usage.StorageStats;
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
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import app.model.AppInfo;
import app.util2.DeviceInfo;
import app.util2.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class InstalledAppsScanTask extends AsyncTask<Void, Object, Void> {

  public final Context context;
  public final InstalledAppsListener listener;

  public PackageManager packageManager;
  /**
   * Set once in the constructor; it stays null when the package manager class has no such method.
   */
  public Method packageSizeInfoMethod;

  /**
   * Counts the apps published so far. The pre-increment makes the first update carry 1, so with 3
   * apps the counts run 1/3, 2/3, 3/3.
   */
  public int scannedCount = 0;
  public int totalCount = 0;

  public InstalledAppsScanTask(Context context, InstalledAppsListener listener) {
    Logger.logWithTag("TaskScanInstalledApps", "TaskScanInstalledApps");
    this.context = context;
    this.listener = listener;
    this.packageManager = context.getPackageManager();

    try {
      this.packageSizeInfoMethod = context.getPackageManager()
          .getClass()
          .getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
  }

  @Override
  public Void doInBackground(Void... voids) {
    Logger.logWithTag("TaskScanInstalledApps", "doInBackground");

    // Without usage access on API 23+, nothing is published, and the listener has no finish
    // callback; onPostExecute then sends the empty update.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !DeviceInfo.hasUsageStatsPermission(context)) {
      return null;
    }

    ArrayList<PackageInfo> userApps = new ArrayList<>();
    List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);

    for (PackageInfo packageInfo : packages) {
      if (context.getPackageName().equals(packageInfo.packageName)) continue;
      if (DeviceInfo.isSystemApp(packageInfo.applicationInfo)) continue;

      userApps.add(packageInfo);
    }

    // totalCount is fixed before any size query, so every update carries the same total. It stays
    // 0 when no user app is installed, which onPostExecute checks.
    totalCount = userApps.size();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
      StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
      // If either service is missing, the scan ends before any app is published.
      if (storageManager == null || storageStatsManager == null) {
        return null;
      }
      List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
      UserHandle myUserHandle = Process.myUserHandle();
      try {
        scannedCount = 0;
        for (PackageInfo packageInfo : userApps) {
          if (isCancelled()) {
            return null;
          }

          long cacheBytes = 0;
          long dataBytes = 0;
          long appBytes = 0;
          // Sizes are summed over all storage volumes
          Iterator<StorageVolume> it = storageVolumes.iterator();
          while (it.hasNext()) {
            String uuidStr = it.next().getUuid();
            try {
              // A volume with a null UUID is primary storage, queried as
              // StorageManager.UUID_DEFAULT. A card's short FAT serial is no UUID; that volume
              // holds no apps and is skipped.
              UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
              // If the package is gone this throws NameNotFoundException; that volume adds
              // nothing, and the other volumes are still summed.
              StorageStats stats = storageStatsManager.queryStatsForPackage(uuid, packageInfo.packageName, myUserHandle);
              cacheBytes += stats.getCacheBytes();
              dataBytes += stats.getDataBytes();
              appBytes += stats.getAppBytes();
            } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
              e.printStackTrace();
            }
          }

          // One update is published per app after all volumes, so an app whose every query failed
          // still appears with zero sizes.
          publishProgress(new AppInfo(packageInfo.packageName,
              packageManager.getApplicationLabel(packageInfo.applicationInfo).toString(),
              packageManager.getApplicationIcon(packageInfo.packageName), cacheBytes, dataBytes, appBytes), ++scannedCount, totalCount);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      try {
        scannedCount = 0;
        for (PackageInfo packageInfo : userApps) {
          if (isCancelled()) {
            return null;
          }
          // The call returns before the sizes are known. Results arrive later on a binder thread
          // through PackageSizeObserver, so this loop only starts the requests.
          packageSizeInfoMethod.invoke(context.getPackageManager(), packageInfo.packageName, new PackageSizeObserver(this));
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  @Override
  public void onPreExecute() {
    Logger.logWithTag("TaskScanInstalledApps", "onPreExecute");
    if (listener != null) {
      listener.onStarted();
    }
  }

  @Override
  public void onPostExecute(Void aVoid) {
    // On the pre-O path, size results can still arrive after this point. With no app to measure
    // nothing was published, so one empty update tells the listener the scan is over.
    Logger.logWithTag("TaskScanInstalledApps", "onPostExecute");
    if (listener != null && totalCount == 0) {
      listener.onProgressUpdate(null, 0, 0);
    }
  }

  @Override
  public void onProgressUpdate(Object... values) {
    if (listener != null) {
      if (values != null && values.length > 0) {
        Logger.logWithTag(null, "values " + values[0] + "| current=" + values[1] + " | max=" + values[2]);
        // Every publishProgress call in this class passes three values in the order AppInfo,
        // current, total, and these casts rely on that order.
        listener.onProgressUpdate((AppInfo) values[0], (Integer) values[1], (Integer) values[2]);
      }
    }
  }

  public static void publishStats(InstalledAppsScanTask task, PackageStats stats, boolean succeeded) {
    // A failed measurement publishes nothing and leaves scannedCount unchanged, so the last count
    // can stay below totalCount.
    if (!succeeded) return;
    long cacheSize = 0;
    long dataSize = 0;
    long appSize = 0;
    // Below API 23 the internal sizes are used, otherwise the external ones are added to them
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      cacheSize += stats.cacheSize;
      dataSize += stats.dataSize;
      appSize += stats.codeSize;
    } else {
      // For example, cacheSize 4096 plus externalCacheSize 1024 gives 5120 for the cache field.
      cacheSize += stats.cacheSize + stats.externalCacheSize;
      dataSize += stats.dataSize + stats.externalDataSize;
      appSize += stats.codeSize + stats.externalCodeSize;
    }

    try {
      ApplicationInfo applicationInfo = task.packageManager.getApplicationInfo(stats.packageName, PackageManager.GET_META_DATA);

      // The update is posted to the main thread, where onProgressUpdate forwards it to the
      // listener.
      task.publishProgress(
          new AppInfo(stats.packageName,
              task.packageManager.getApplicationLabel(applicationInfo).toString(),
              task.packageManager.getApplicationIcon(stats.packageName),
              cacheSize, dataSize, appSize), ++task.scannedCount,
          task.totalCount);
    } catch (PackageManager.NameNotFoundException e) {
      // A package removed after the list was built is logged and skipped without advancing
      // scannedCount.
      e.printStackTrace();
    }
  }

  /**
   * Listener interface for InstalledAppsScanTask
   */
  public interface InstalledAppsListener {
    void onStarted();

    /**
     * appInfo is null, with both counts 0, only in the final empty update sent from onPostExecute.
     */
    void onProgressUpdate(AppInfo appInfo, int current, int total);
  }
}
