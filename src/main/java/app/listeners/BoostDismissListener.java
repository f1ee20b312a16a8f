/*
 * When a dialog from BoostActivity is dismissed, closes the activity only if permissionMissing is
 * set, then calls ActivityNavigator.applyIntentTransition on it. Otherwise the dismissal changes
 * nothing.
 */
package app.listeners;

import android.content.DialogInterface;

import app.util2.ActivityNavigator;

import com.ixvilin.phonebooster.activity.BoostActivity;

public final class BoostDismissListener implements DialogInterface.OnDismissListener {
    public final BoostActivity activity;

    public BoostDismissListener(BoostActivity activity)
    { this.activity = activity; }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (activity.permissionMissing) {
            activity.finish();
            ActivityNavigator.applyIntentTransition(activity.self);
        }
    }
}
