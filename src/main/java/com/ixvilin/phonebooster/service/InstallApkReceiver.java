/*
 * Handles package added and removed broadcasts. It takes the package name from the intent's data
 * URI, and on an add it launches NewInstalledActivity with that name in the "PACKAGE_NAME" extra,
 * while on a removal it only logs. The static instance is the single object that InstallApkService
 * registers and unregisters.
 */
package com.ixvilin.phonebooster.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvilin.phonebooster.activity.NewInstalledActivity;

import app.util2.Logger;

public class InstallApkReceiver extends BroadcastReceiver {

    static final String TAG = "InstallApkReceiver";
    public static InstallApkReceiver instance;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logWithTag(TAG, "Action: " + intent.getAction());
        Logger.logWithTag(TAG, "Data String: " + intent.getDataString());
        try {
            // For example, "package:com.example.app" splits into ["package", "com.example.app"]
            // and index 1 is the name. A null data string or one without a colon throws, and that
            // exception is only logged below.
            String packageName = intent.getDataString().split(":")[1];

            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                Logger.logWithTag(TAG, "Add this app package name into blacklist!");
                // Shows the newly installed app's label and icon.
                Intent newInstalled = new Intent(context, NewInstalledActivity.class);
                newInstalled.putExtra("PACKAGE_NAME", packageName);
                // NEW_TASK is required because the activity is started from a receiver's context
                // rather than from an activity.
                newInstalled.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(newInstalled);

            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                // No list is changed in this branch, and it only logs.
                Logger.logWithTag(TAG, "Remove this app package name from blacklist!");
            }
        } catch (Exception e) {
            Logger.logWithTag(TAG, e.toString());
        }
    }
}
