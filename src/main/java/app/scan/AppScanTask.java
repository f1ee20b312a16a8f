/*
 * Lists recently active third-party apps and reports them one at a time to an AppScanListener. On
 * API 22 and up it reads daily usage stats for the last 100,000,000 ms, drops this app and system
 * apps, orders the rest by last use and publishes one AppInfo per entry. On older releases it
 * walks the running services instead. Every AppInfo carries zero sizes. Cancellation is checked
 * before each entry.
 */
package app.scan;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;

import app.model.AppInfo;
import app.util2.DeviceInfo;
import app.util2.Logger;

import java.util.List;
import java.util.TreeSet;

public class AppScanTask extends AsyncTask<Void, AppInfo, Void> {

  public final Context context;
  public final AppScanListener listener;

  public AppScanTask(Context context, AppScanListener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  public Void doInBackground(Void... voids) {
    try {
      PackageManager packageManager = context.getPackageManager();
      // The comparison is strict, so LOLLIPOP itself (API 21) takes the running-services branch.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long endTime = System.currentTimeMillis();
        // 100,000,000 ms is about 27.8 hours back from now.
        long startTime = endTime - 100000000;

        List<UsageStats> usageStatsList = null;
        if (usageStatsManager != null) {
          usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, startTime,
              endTime);
        }

        // An empty result ends the task with no app published, and onFinished still fires.
        if (usageStatsList == null || usageStatsList.size() <= 0) {
          return null;
        }

        // Ordered by last-used time, so apps come out oldest first. Apps that share a time are told
        // apart by package name, so only a repeated entry of the same app at that time is dropped.
        TreeSet<UsageStats> usedApps = new TreeSet<>((a, b) -> a.getLastTimeUsed() != b.getLastTimeUsed()
            ? Long.compare(a.getLastTimeUsed(), b.getLastTimeUsed()) : a.getPackageName().compareTo(b.getPackageName()));
        for (UsageStats stats : usageStatsList) {
          if (isCancelled()) {
            return null;
          }

          // This app's own package is never reported.
          if (context.getPackageName().equals(stats.getPackageName())) {
            continue;
          }

          boolean isSystemApp = false;
          try {
            isSystemApp = DeviceInfo.isSystemApp(
                context.getPackageManager().getApplicationInfo(stats.getPackageName(), 0));
          } catch (Exception e) {
            // packages that cannot be resolved are treated as non-system apps
          }
          if (isSystemApp) {
            continue;
          }

          usedApps.add(stats);
        }

        if (usedApps.isEmpty()) {
          return null;
        }

        // The loop follows comparator order, so the least recently used app is published first.
        for (UsageStats usageStats : usedApps) {
          if (isCancelled()) {
            return null;
          }

          try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(usageStats.getPackageName(), PackageManager.GET_META_DATA);

            // Label and icon come from the installed package, and the three size arguments are all
            // 0.
            AppInfo appInfo = new AppInfo(applicationInfo.packageName, packageManager.getApplicationLabel(applicationInfo).toString(), packageManager.getApplicationIcon(applicationInfo), 0, 0, 0);
            publishProgress(appInfo);
          } catch (Exception e) {
            // A package uninstalled after the stats were taken throws here; it is logged and
            // skipped.
            Logger.logWithTag(null, "e ==> " + e.toString());
          }
          // The 50 ms pause spaces out the updates: 40 apps take at least 2 seconds. If
          // cancel(true) interrupts the sleep, the outer catch ends the scan.
          Thread.sleep(50);
        }
      } else {
        ActivityManager activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
          return null;
        }
        // Integer.MAX_VALUE asks for every running service.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (runningServiceInfos == null) {
          return null;
        }

        // Packages are not merged in this branch, so a package with two running services is
        // published twice.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceInfos) {
          if (isCancelled()) {
            return null;
          }

          ComponentName componentName = runningServiceInfo.service;
          if (context.getPackageName().equals(componentName.getPackageName())) {
            continue;
          }

          try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(componentName.getPackageName(), PackageManager.GET_META_DATA);
            // Unlike the usage-stats branch, a package that cannot be resolved is skipped through
            // the catch rather than counted as non-system.
            if (DeviceInfo.isSystemApp(applicationInfo)) {
              continue;
            }

            AppInfo appInfo = new AppInfo(applicationInfo.packageName, packageManager.getApplicationLabel(applicationInfo).toString(), packageManager.getApplicationIcon(applicationInfo), 0, 0, 0);
            publishProgress(appInfo);

          } catch (Exception e) {
            Logger.logWithTag(null, "e => " + e.toString());
          }
          Thread.sleep(50);
        }
      }
    } catch (Exception e) {
      // Any other failure ends the scan. onFinished still follows unless the task was cancelled,
      // in which case AsyncTask calls onCancelled instead of onPostExecute.
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public void onPreExecute() {
    if (listener != null) {
      listener.onStarted();
    }
  }

  @Override
  public void onPostExecute(Void aVoid) {
    if (listener != null) {
      listener.onFinished();
    }
  }

  @Override
  public void onProgressUpdate(AppInfo... values) {
    if (listener != null) {
      listener.onAppFound(values[0]);
    }
  }

  /**
   * Listener interface for AppScanTask
   */
  public interface AppScanListener {
    void onStarted();

    void onAppFound(AppInfo appInfo);

    void onFinished();
  }
}
