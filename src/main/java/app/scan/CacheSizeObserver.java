/*
 * Receives package-stats callbacks and adds the value returned by AppCacheScanner.publishStats to
 * the scanner's totalCacheSize.
 */
package app.scan;

import android.content.pm.PackageStats;

import android.content.pm.IPackageStatsObserver;

public class CacheSizeObserver extends IPackageStatsObserver.Stub {

  public final AppCacheScanner task;

  public CacheSizeObserver(AppCacheScanner task) {
    this.task = task;
  }

  @Override
  public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
    // Holding task.lock keeps the read-add-write of totalCacheSize from interleaving with other
    // callbacks.
    synchronized (task.lock) {
      task.totalCacheSize += AppCacheScanner.publishStats(task, packageStats, succeeded);
    }
  }
}
