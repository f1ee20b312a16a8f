package app.scan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.util2.DeviceInfo;
import app.util2.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Stops the background processes of the installed apps that are neither system apps nor this app.
 * Each update carries the package name; completion carries all stopped package names.
 */
public class BoostTask extends AsyncTask<Void, Object, Object[]> {

  public final Context context;
  public final BoostListener listener;

  public BoostTask(Context context, BoostListener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  public Object[] doInBackground(Void... voids) {
    List<Object> killed = new ArrayList<>();
    try {
      ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      if (activityManager == null) {
        return killed.toArray();
      }
      PackageManager packageManager = context.getPackageManager();
      for (ApplicationInfo applicationInfo : packageManager.getInstalledApplications(0)) {
        if (isCancelled()) {
          break;
        }
        if (context.getPackageName().equals(applicationInfo.packageName)
            || DeviceInfo.isSystemApp(applicationInfo)) {
          continue;
        }
        activityManager.killBackgroundProcesses(applicationInfo.packageName);
        killed.add(applicationInfo.packageName);
        publishProgress(applicationInfo.packageName);
      }
    } catch (Exception e) {
      Logger.logWithTag(null, "BoostTask " + e.toString());
    }
    return killed.toArray();
  }

  @Override
  public void onProgressUpdate(Object... values) {
    if (listener != null) {
      listener.onProgress(values);
    }
  }

  @Override
  public void onPostExecute(Object[] result) {
    if (listener != null) {
      listener.onCompleted(context, result);
    }
  }
}
