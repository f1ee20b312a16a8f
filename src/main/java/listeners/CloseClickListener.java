/*
 * Adapts a BottomSheetDialog to View.OnClickListener; the dialog passed in is kept final, and
 * every click dismisses that same instance.
 */
package listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.ixvilin.phonebooster.activity.BoostActivity;

/**
 * Close icon of the boost permission sheet. It only dismisses the sheet; the sheet's dismiss
 * listener then closes the boost screen.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    /**
     * The activity is not kept.
     */
    public CloseClickListener(BoostActivity activity, BottomSheetDialog dialog) {
        // Only the dialog is stored, so a null dialog fails at click time rather than here.
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
