/*
 * Reuses AppScanTask's scan, passing null as its second argument, and acts in onProgressUpdate.
 * Each app published there is stopped on the UI thread as it arrives, and its values are then
 * forwarded to the listener.
 */
package app.scan;

import android.app.ActivityManager;
import android.content.Context;

import app.model.AppInfo;

/**
 * Stops the background processes of the apps that AppScanTask finds: recently used or running apps
 * that are neither system apps nor this app. Each update carries the app just stopped.
 */
public class BoostTask extends AppScanTask {

  public final BoostListener boostListener;

  public BoostTask(Context context, BoostListener boostListener) {
    super(context, null);
    this.boostListener = boostListener;
  }

  @Override
  public void onProgressUpdate(AppInfo... values) {
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and affects only that
    // package's background processes.
    activityManager.killBackgroundProcesses(values[0].packageName);
    if (boostListener != null) {
      boostListener.onProgress(values);
    }
  }

  @Override
  public void onPostExecute(Void aVoid) {
    if (boostListener != null) {
      // Completion always carries null params.
      boostListener.onCompleted(context, null);
    }
  }
}
