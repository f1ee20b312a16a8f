/*
 * Passes a getPackageSizeInfo result to InstalledAppsScanTask.publishStats, which turns the stats
 * into a progress update on the task it holds.
 */
package app.scan;

import android.content.pm.PackageStats;

import android.content.pm.IPackageStatsObserver;

public class PackageSizeObserver extends IPackageStatsObserver.Stub {
  public final InstalledAppsScanTask task;

  public PackageSizeObserver(InstalledAppsScanTask task) {
    this.task = task;
  }

  @Override
  public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
    // One observer is created per requested package, so each callback carries a single package's
    // stats.
    InstalledAppsScanTask.publishStats(task, packageStats, succeeded);
  }
}
