/*
 * Positive-button handler that opens the store listing through ActivityNavigator, using
 * MainActivity's activityRef, and then dismisses the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import app.util2.ActivityNavigator;

import com.ixvilin.phonebooster.activity.MainActivity;

/**
  Click listener for the dialog's positive button.
 */
public final class MainCleanDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainCleanDialogListener(MainActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The listing is opened before the dismissal, and it is given activityRef rather than the
        // activity itself.
        ActivityNavigator.openStoreListing(activity.activityRef);
        dialog.dismiss();
    }
}
