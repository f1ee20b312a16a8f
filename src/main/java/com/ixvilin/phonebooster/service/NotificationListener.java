/*
 * Acts as the system notification listener and cancels each newly posted notification whose
 * package is in the comma-separated "db.notification.cleanup.package.list", the same list
 * NotifyNotBlockedFragment edits. It does this only when "db.notification.status" is "true" in any
 * letter case, and it skips this app's own notifications. The status and the list are read from DB
 * on every post, so changes take effect without restarting the listener.
 */
package com.ixvilin.phonebooster.service;

import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.util2.Logger;
import app.listeners.ErrorLogger;
import log.LogMessageBuilder;

import com.ixvilin.phonebooster.model.DB;

import java.util.ArrayList;
import java.util.Arrays;

public class NotificationListener extends NotificationListenerService {
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        try {
            Logger.logWithTag("NotificationListener", "Notification : " + sbn.getPackageName());

            // Don't catch our notification
            if ("com.ixvilin.phonebooster".equals(sbn.getPackageName())) {
                Logger.logWithTag("NotificationListener", "\tOwn! Not catch");
                return;
            }

            // If notification cleaning is not enabled, leave the notification alone
            String notificationStatus = DB.getDataValue("db.notification.status", "false");
            // With the default "false", nothing is cancelled until a value is stored, while "TRUE"
            // or "True" also turn cleaning on.
            if (!"true".equalsIgnoreCase(notificationStatus)) {
                return;
            }

            // Skip notifications posted by this app
            if (getApplicationContext().getPackageName().equals(sbn.getPackageName())) {
                return;
            }

            // Check if cached package list contain notification app!
            String cleanupPackageList = DB.getDataValue("db.notification.cleanup.package.list", "");
            ArrayList<String> cleanupPackages = new ArrayList<>(Arrays.asList(cleanupPackageList.split(",")));
            // contains matches whole strings exactly, and an empty stored list splits into one
            // empty entry, which matches no package.
            if (!cleanupPackages.contains(sbn.getPackageName())) {
                Logger.logWithTag("NotificationListener", "\tNot catch");
                return;
            }

            Logger.logWithTag("NotificationListener", "\tCatch!");
            String pkg = sbn.getPackageName();
            // Before Lollipop a notification is cancelled by package, tag and id, and from
            // Lollipop on by its key, which identifies that single notification.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                String tag = sbn.getTag();
                int id = sbn.getId();
                cancelNotification(pkg, tag, id);
            } else {
                String key = sbn.getKey();
                cancelNotification(key);
            }

        } catch (Exception e) {
            // An exception, such as a failed DB read, is only logged, and the notification stays
            // posted.
            ErrorLogger.log(e, LogMessageBuilder.create("onNotificationPosted "), "NotificationListener");
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }
}
