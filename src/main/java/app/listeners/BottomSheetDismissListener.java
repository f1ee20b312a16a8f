/*
 * Click listener that closes the bottom sheet it was given; the caller passes a type of 0 for
 * battery saver, 1 for the necessary permission screen, or another value for the home fragment.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
  Dismisses a bottom sheet dialog. The type tells the caller apart:
  0 battery saver, 1 necessary permission screen, other home fragment.
 */
public final class BottomSheetDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    /**
     * Every branch of onClick only calls dismiss(), so a click does the same thing whatever this
     * value is.
     */
    public final int type;

    public BottomSheetDismissListener(BottomSheetDialog d, int type) {
        this.type = type;
        this.dialog = d;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                BottomSheetDialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }
            case 1: {
                BottomSheetDialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }
            default: {
                BottomSheetDialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }
        }

    }
}
