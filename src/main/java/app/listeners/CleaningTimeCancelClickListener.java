/*
 * Holds the dialog it belongs to and only dismisses it on click. Nothing is written, so whatever
 * the pickers show at that moment is discarded.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Cancel button of the cleaning time picker: closes the dialog and keeps the stored time. The
 * type only tells the callers apart.
 */
public final class CleaningTimeCancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int type;

    public CleaningTimeCancelClickListener(AlertDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
