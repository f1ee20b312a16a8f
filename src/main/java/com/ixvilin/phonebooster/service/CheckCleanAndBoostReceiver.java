/*
 * Compares the stored last-clean and last-boost times with the current time and decides which
 * reminders to show or whether to run a silent cache scan. Any exception is logged and ends the
 * check.
 */
package com.ixvilin.phonebooster.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import app.listeners.ErrorLogger;
import log.LogMessageBuilder;
import app.util2.PrefUtil;
import app.purchase.CleanBoostNotifier;
import app.scan.AppCacheScanner;
import app.util.NotificationHelper;

public class CheckCleanAndBoostReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A default of 0 means the time was never recorded, so the elapsed time equals the
            // current epoch milliseconds, which exceeds every threshold and shows both reminders.
            long cleanTime = PrefUtil.getLong(context, "shared.pref.cleaned.time", 0l);
            long boostTime = PrefUtil.getLong(context, "shared.pref.phone.boost.time", 0l);

            // 24 × 3600 × 1000 is 86,400,000 and still fits in an int. For example, a clean 10
            // hours ago gives 36,000,000 ms, which is above 28,800,000 but not above 86,400,000,
            // so the scan runs.
            if (System.currentTimeMillis() - cleanTime > 24 * 3600 * 1000) { // 24 hours
                NotificationHelper.showRemindCleanNotification(context, null);
            } else if (System.currentTimeMillis() - cleanTime > 8 * 3600 * 1000) { // 8 hours
                CleanBoostNotifier cleanBoostNotifier = new CleanBoostNotifier(this);
                AppCacheScanner task = new AppCacheScanner(context, cleanBoostNotifier);
                task.setShowResult(Boolean.FALSE);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            // This check does not depend on the clean branches above, so a boost reminder can
            // appear together with either clean action.
            if (System.currentTimeMillis() - boostTime > 6 * 3600 * 1000) { // 6 hours
                NotificationHelper.showRemindBoostingNotification(context);
            }
        } catch (Exception e) {
            ErrorLogger.log(e, LogMessageBuilder.create("CheckCleanAndBoostReceiver: "), null);
        }
    }
}
