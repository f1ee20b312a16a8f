/*
 * A started service that keeps itself in the foreground on API 26 and above and, while alive,
 * listens for package installs and removals through the shared InstallApkReceiver. onCreate builds
 * the ongoing notification, falling back to a bare low-importance one if building throws, then
 * calls startForeground and registers the receiver. onDestroy unregisters the receiver.
 * onStartCommand returns START_STICKY, so after the system kills the service it recreates it,
 * which runs onCreate and the registration again.
 */
package com.ixvilin.phonebooster.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.util2.Logger;
import app.util2.NotificationHelper;
import app.listeners.ErrorLogger;
import log.LogMessageBuilder;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.BatterySaverActivity;
import com.ixvilin.phonebooster.activity.BoostActivity;
import com.ixvilin.phonebooster.activity.CPUCoolerActivity;
import com.ixvilin.phonebooster.activity.JunkFilesActivity;
import com.ixvilin.phonebooster.activity.MainActivity;

public class InstallApkService extends Service {

    public InstallApkService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service only runs when started, as BootReceiver
        // does.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logWithTag("InstallApkService", "onCreate");

        // For API 26+, promote this service to foreground with a notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification;
            try {
                // The builder and notification are read from the helper's fields after initBuilder
                // and buildNotification run, so these calls must stay in this order.
                NotificationHelper notificationBarBuilder = NotificationHelper.create(this, "BEE_BOOSTER_NOTIFICATION_CHANNEL_ID", "BEE_BOOSTER_NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_DEFAULT);
                notificationBarBuilder.initBuilder();
                NotificationCompat.Builder builder = notificationBarBuilder.builder;
                builder.setSmallIcon(R.drawable.ic_one_tap_boost);
                builder.setPriority(Notification.PRIORITY_HIGH);
                builder.setContent(null);
                builder.setAutoCancel(false);
                // Ongoing, with auto-cancel off, keeps the notification from being swiped away or
                // dismissed by a tap.
                builder.setOngoing(true);
                builder.setOnlyAlertOnce(true);
                notificationBarBuilder.setRemoteLayout(R.layout.notification_bar);
                // Each view id in the remote layout opens the given activity when tapped.
                notificationBarBuilder.setClickIntent(R.id.imageViewNotificationAppIcon, MainActivity.class);
                notificationBarBuilder.setClickIntent(R.id.notificationOneTapBoost, BoostActivity.class);
                notificationBarBuilder.setClickIntent(R.id.notificationCleanJunk, JunkFilesActivity.class);
                notificationBarBuilder.setClickIntent(R.id.notificationCPUCooler, CPUCoolerActivity.class);
                notificationBarBuilder.setClickIntent(R.id.notificationBatterySaver, BatterySaverActivity.class);
                notificationBarBuilder.buildNotification();

                notification = notificationBarBuilder.notification;
            } catch (Exception e) {
                // Any exception while building with the helper leads here, so notification is
                // always assigned before startForeground.
                Context context = this.getApplicationContext();
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                String channelId = "empty";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel whose id already exists does not fail, so repeated
                    // onCreate calls can reach this line again.
                    NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW);
                    manager.createNotificationChannel(channel);
                }
                NotificationCompat.Builder fallbackBuilder = new NotificationCompat.Builder(context, channelId);
                fallbackBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
                fallbackBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
                fallbackBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
                fallbackBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
                notification = fallbackBuilder.build();
            }
            // This call satisfies the startForegroundService call made in BootReceiver, and the id
            // passed to startForeground must be nonzero.
            this.startForeground(5000, notification);
        }

        // Re-register the package install/remove receiver
        if (InstallApkReceiver.instance == null) {
            // The receiver is created once per process because the field is static, and later
            // service instances reuse the same object.
            InstallApkReceiver.instance = new InstallApkReceiver();
        }
        InstallApkReceiver receiver = InstallApkReceiver.instance;
        try {
            // Unregistering first keeps a repeated onCreate from registering the same receiver
            // twice, and the IllegalArgumentException thrown when it was not registered is
            // ignored.
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        Logger.logWithTag("InstallApkReceiver", "register");
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a "package:" data URI, and without this scheme the filter
            // would match none of them.
            filter.addDataScheme("package");
            registerReceiver(receiver, filter);
        } catch (Exception e) {
            ErrorLogger.log(e, LogMessageBuilder.create("register: "), "InstallApkReceiver");
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Any exception here, for example when the receiver was never registered, is ignored
            // so that super.onDestroy still runs.
            unregisterReceiver(InstallApkReceiver.instance);
        } catch (Exception e) {
        }
        super.onDestroy();
        Logger.logWithTag("InstallApkService", "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
