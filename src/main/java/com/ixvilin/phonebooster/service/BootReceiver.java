/*
 * Runs three steps when a broadcast arrives: it shows the toggle notification bar if the stored
 * toggle setting allows it, starts InstallApkService, and schedules the clean-and-boost check.
 */
package com.ixvilin.phonebooster.service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixvilin.phonebooster.model.DB;

import app.listeners.ErrorLogger;
import app.util.CleanUtils;
import app.util.NotificationHelper;
import log.LogMessageBuilder;

public class BootReceiver extends BroadcastReceiver {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // With the default "on", the bar shows when no value has been stored, and any other
            // stored value such as "off" hides it.
            String notificationToggleOn = DB.getDataValue("db.notification.toggle", "on");
            if ("on".equals(notificationToggleOn)) {
                NotificationHelper.showToggleNotificationBar(context);
            }

            Intent startService = new Intent(context, InstallApkService.class);
            // For API 26+, start InstallApkService as foreground service
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // startForegroundService requires the service to call startForeground soon, and
                // InstallApkService does this in onCreate on the same API levels.
                context.startForegroundService(startService);
            } else {
                context.startService(startService);
            }
        } catch (Exception e) {
            ErrorLogger.log(e, LogMessageBuilder.create("BootReceiver: "), null);
        }

        // This call sits outside the try, so scheduling still happens when showing the bar or
        // starting the service throws.
        CleanUtils.scheduleCheckCleanAndBoost(context);
    }
}
