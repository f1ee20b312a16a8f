/*
 * Moves the user from the bottom-sheet guide to the system notification access screen. It starts
 * that screen from the activity so the result comes back there.
 */
package app.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixvilin.phonebooster.activity.NotificationBlockerActivity;

/**
 * Next on the notification access guide: closes the sheet and opens the notification listener
 * settings. NotificationBlockerActivity.onActivityResult reads the access again for request 103.
 */
public final class GuideNextClickListener implements View.OnClickListener {
    public final NotificationBlockerActivity activity;
    public final BottomSheetDialog dialog;

    public GuideNextClickListener(NotificationBlockerActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The request code 103 has to match the one onActivityResult checks. The sheet is
        // dismissed first so it is not left over the activity.
        activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 103);
    }
}
