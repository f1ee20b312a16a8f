/*
 * Deletes file trees, schedules a repeating broadcast to CheckCleanAndBoostReceiver through
 * AlarmManager, and stops a package by running am shell commands. Scheduling and stopping log or
 * swallow their exceptions instead of passing them on.
 */
package app.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ixvilin.phonebooster.service.CheckCleanAndBoostReceiver;

import app.util2.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class CleanUtils {

  /**
   * Depth first: children are deleted before their directory, because delete fails on a non-empty
   * directory. It stops at the first failure and returns false, leaving the remaining entries in
   * place.
   */
  public static boolean deleteRecursively(File fileOrDirectory) {

    if(fileOrDirectory.isDirectory()) {

      for(String child: fileOrDirectory.list()) {
        if(!deleteRecursively(new File(fileOrDirectory, child))) {
          return false;
        }
      }
    }

    return fileOrDirectory.delete();
  }

  public static void scheduleCheckCleanAndBoost(Context context) {

    try {

      Logger.logWithTag(null, "CleanUtils scheduleCheckCleanAndBoost");

      AlarmManager alarmManager =
              (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

      // Request code 0 and the same receiver intent give the same PendingIntent on every call, so
      // the cancel below removes any earlier alarm and repeated calls never stack alarms.
      PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0,
              new Intent(context, CheckCleanAndBoostReceiver.class),
              PendingIntent.FLAG_UPDATE_CURRENT);

      if(alarmManager != null) {

        try {
          alarmManager.cancel(alarmIntent);
        } catch(Exception e) {
          Logger.logWithTag(null, e.toString());
        }
      }

      // The first broadcast is due now.
      if(alarmManager != null) {
        // Fires at once, then roughly every half hour; inexact lets the system batch it.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(), AlarmManager.INTERVAL_HALF_HOUR, alarmIntent);
      }

    } catch(Exception e) {
      // Scheduling failures are ignored
    }
  }

  /**
   * Runs two shell commands in turn, and the second runs even if the first throws. Each output
   * stream is opened and closed without being read; exec does not wait for the process to finish.
   */
  public static void forceStopPackage(String packageName) {

    BufferedReader in = null;

    try {

      Process proc = Runtime.getRuntime().exec("am kill all " + packageName);
      in = new BufferedReader(new InputStreamReader(proc.getInputStream()));

    } catch(Exception e) {

      e.printStackTrace();

    } finally {

      try {

        if(in != null) {
          in.close();
        }

        in = null;

      } catch(Exception e) {
        Logger.logWithTag(null, e.toString());
      }
    }

    try {

      Process proc = Runtime.getRuntime().exec("am force-stop " + packageName);
      in = new BufferedReader(new InputStreamReader(proc.getInputStream()));

    } catch(Exception e) {

      Logger.logWithTag(null, e.toString());

    } finally {

      try {

        if(in != null) {
          in.close();
        }

      } catch(Exception e) {
        Logger.logWithTag(null, e.toString());
      }
    }
  }
}
