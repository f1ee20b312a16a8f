/*
 * Accepts any Activity. Which screen opens, and how, is left to
 * DeviceInfo.openUsageAccessSettings.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.util2.DeviceInfo;

/**
 * Next button of the usage data access guide sheet: dismisses the sheet, then opens the usage
 * access settings.
 */
public final class UsageGuideNextClickListener implements View.OnClickListener {
    public final Activity activity;
    public final BottomSheetDialog dialog;

    public UsageGuideNextClickListener(Activity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The sheet is closed before leaving, so it is gone when the user comes back.
        dialog.dismiss();
        DeviceInfo.openUsageAccessSettings(activity);
    }
}
