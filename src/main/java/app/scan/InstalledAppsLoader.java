/*
 * Works in two passes on the worker thread. The first filters the installed application list, so
 * the total is known before anything is published. The second builds one AppInfo per kept app and
 * publishes it with its 1-based position. On the UI thread, onProgressUpdate marks completion once
 * a position reaches the total, and otherwise onPostExecute sends the empty final call. Every
 * callback call goes through deliver.
 */
package app.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.model.AppInfo;
import app.util2.DeviceInfo;
import app.util2.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the installed non-system apps other than this one, with label and icon, and hands each to
 * the callback on the UI thread. The last call always has current >= total, also when no app is
 * found (then it is (null, 0, 0)).
 */
public class InstalledAppsLoader extends AsyncTask<Void, Object, Void> {

  public final Context context;
  public final NotifyScanCallback callback;
  /**
   * Set on the UI thread when a report reaches its total; onPostExecute reads it.
   */
  public boolean completed = false;

  public InstalledAppsLoader(Context context, NotifyScanCallback callback) {
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void onPreExecute() {
    if (callback != null) {
      callback.onStart();
    }
  }

  @Override
  public Void doInBackground(Void... voids) {
    try {
      PackageManager packageManager = context.getPackageManager();
      List<ApplicationInfo> apps = new ArrayList<>();
      // GET_META_DATA also fills each entry's metaData bundle.
      for (ApplicationInfo applicationInfo : packageManager.getInstalledApplications(PackageManager.GET_META_DATA)) {
        // This app's own package is skipped first, then system apps as DeviceInfo judges them.
        if (context.getPackageName().equals(applicationInfo.packageName)) continue;
        if (DeviceInfo.isSystemApp(applicationInfo)) continue;
        apps.add(applicationInfo);
      }

      // Example: 3 kept apps give reports 1/3, 2/3 and 3/3, and the third sets completed.
      int total = apps.size();
      int current = 0;
      for (ApplicationInfo applicationInfo : apps) {
        current++;
        // Stays null if the label or icon lookup throws, and the null is delivered as it is.
        AppInfo appInfo = null;
        try {
          appInfo = new AppInfo(applicationInfo.packageName, packageManager.getApplicationLabel(applicationInfo).toString(), packageManager.getApplicationIcon(applicationInfo), 0, 0, 0);
        } catch (Exception e) {
          Logger.logWithTag("InstalledAppsLoader", e.toString());
        }
        // A failed app is still counted, so the count reaches total.
        publishProgress(appInfo, current, total);
      }
    } catch (Exception e) {
      // A failure midway leaves completed false, so the end call still goes out after the partial
      // reports.
      Logger.logWithTag("InstalledAppsLoader", e.toString());
    }
    return null;
  }

  @Override
  public void onProgressUpdate(Object... values) {
    // The values are (AppInfo, current, total) as published above.
    if ((Integer) values[1] >= (Integer) values[2]) {
      completed = true;
    }
    deliver((AppInfo) values[0], (Integer) values[1], (Integer) values[2]);
  }

  @Override
  public void onPostExecute(Void aVoid) {
    // No app, or the listing failed: the callback still hears the end.
    if (!completed) {
      deliver(null, 0, 0);
    }
  }

  /**
   * A screen closed while loading has dropped its views, so a failing callback is only logged.
   */
  public void deliver(AppInfo appInfo, int current, int total) {
    if (callback == null) return;
    try {
      callback.onAppLoaded(appInfo, current, total);
    } catch (Exception e) {
      Logger.logWithTag("InstalledAppsLoader", e.toString());
    }
  }

  /**
   * onStart comes once before loading; onAppLoaded may receive a null app.
   */
  public interface NotifyScanCallback {
    void onStart();

    void onAppLoaded(AppInfo appInfo, int current, int total);
  }
}
