/*
 * Receives JunkCleaningTask callbacks on the UI thread and writes straight into the activity's
 * views. Each progress text replaces the previous one, and completion stops the radar and swaps
 * which label is visible.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import com.ixvilin.phonebooster.activity.JunkCleanActivity;

import app.scan.JunkCleaningTask;

/**
 * Shows what JunkCleaningTask is cleaning, then the "device is clean" state.
 */
public class CleanProgressListener implements JunkCleaningTask.JunkCleaningListener {
    public final JunkCleanActivity activity;

    public CleanProgressListener(JunkCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(Context context) {
    }

    @Override
    public void onProgress(Context context, String text) {
        activity.textViewCleaningPackage.setText(text);
    }

    @Override
    public void onCompleted(Context context, long cleanedFilesSize) {
        // Clearing the animation is what ends the radar's turning; the cleaned size passed in is
        // not shown here.
        activity.imageViewRadar.clearAnimation();
        activity.textViewCleaningPackage.setVisibility(View.INVISIBLE);
        activity.textViewDeviceIsClean.setVisibility(View.VISIBLE);
    }
}
