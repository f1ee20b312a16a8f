/*
 * On each broadcast it receives, starts a BoostTask and a JunkCleaningTask on AsyncTask's thread
 * pool, so the two can run at the same time. onReceive returns without waiting for either task,
 * and both listeners only log completion.
 */
package com.ixvilin.phonebooster.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import app.util2.Logger;
import app.listeners.ErrorLogger;
import log.LogMessageBuilder;
import app.scan.BoostListener;
import app.scan.BoostTask;
import app.scan.JunkCleaningTask;

public class AutoCleanupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logWithTag(null, "AutoCleanupReceiver onReceive...");

        // Boosting background
        try {
            // Each task sits in its own try block, so an exception while creating or starting the
            // boost is logged and junk cleaning still starts.
            BoostListener boostListener = new BoostListener() {
                @Override
                public void onProgress(Object[] params) {
                }

                @Override
                public void onCompleted(Context context, Object[] params) {
                    Logger.logWithTag(null, "AutoCleanupReceiver Boosting completed!");
                }
            };

            BoostTask boostTask = new BoostTask(context, boostListener);
            // The thread pool executor is used because the default serial executor would run the
            // two tasks one after the other.
            boostTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        catch (Exception e) {
            ErrorLogger.log(e, LogMessageBuilder.create("AutoCleanupReceiver Boosting: "), null);
        }

        // Clean junk file background
        try {
            JunkCleaningTask.JunkCleaningListener junkListener = new JunkCleaningTask.JunkCleaningListener() {
                @Override
                public void onCompleted(Context context, long cleanedFilesSize) {
                    Logger.logWithTag(null, "AutoCleanupReceiver Clean junk completed!");
                }

                @Override
                public void onStart(Context context) {

                }

                @Override
                public void onProgress(Context context, String text) {

                }
            };

            JunkCleaningTask cleaningTask = new JunkCleaningTask(context, junkListener);
            cleaningTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        catch (Exception e) {
            ErrorLogger.log(e, LogMessageBuilder.create("AutoCleanupReceiver Clean junk: "), null);
        }
    }
}
