/*
 * Runs once when the app process starts and sets up app-wide services in a fixed order. It stores
 * itself in instance and creates appOpenManager, so both statics stay null until onCreate has run.
 * Then it starts the ads SDK and the logger, queries an in-app purchase, schedules the
 * clean-and-boost check, shows the toggle notification when enabled, and starts InstallApkService.
 */
package com.ixvilin.phonebooster;

import android.content.Intent;
import android.os.Build;

import com.ixvilin.phonebooster.model.DB;
import com.ixvilin.phonebooster.service.AppOpenManager;
import com.ixvilin.phonebooster.service.InstallApkService;

import com.google.android.gms.ads.MobileAds;
import com.orm.SugarApp;

import app.callbacks.InitCallback;
import app.callbacks.PurchaseItemCallback;

import app.purchase.BillingManager;

import app.util2.Logger;

import app.util.CleanUtils;

import app.util.NotificationHelper;

public class App extends SugarApp {

    public static App instance;
    public static AppOpenManager appOpenManager;
    public static boolean isCharged;

    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so the callbacks and helpers started below can already reach
        // the app through getInstance.
        instance = this;
        MobileAds.initialize(this, InitCallback.INSTANCE);
        appOpenManager = new AppOpenManager(App.this);
        Logger.init();

        Logger.log("checkIAP");
        BillingManager listener = new BillingManager(this);
        // The query runs asynchronously, so onCreate does not wait for it. Its result goes to
        // PurchaseItemCallback, which receives both the app and this BillingManager.
        listener.queryPurchaseAsync("bee.booster.remove.ad", "inapp", new PurchaseItemCallback(this, listener));

        CleanUtils.scheduleCheckCleanAndBoost(getApplicationContext());
        // With the default "on", the notification shows unless a different value has been stored.
        if ("on".equals(DB.getDataValue("db.notification.toggle", "on"))) {
            NotificationHelper.showToggleNotificationBar(getApplicationContext());
        }

        Intent serviceIntent = new Intent(getApplicationContext(), InstallApkService.class);
        // From API 26, a plain startService from the background can be refused, so
        // startForegroundService is used there. The service must then call startForeground
        // promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent);
        } else {
            startService(serviceIntent);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        System.gc();
    }
}
