/*
 * Dialog click listener that only dismisses the dialog; INSTANCE is a single shared instance,
 * since the listener holds no state.
 */
package app.listeners;

import android.content.DialogInterface;

public final class MainDismissDialogListener implements DialogInterface.OnClickListener {
    public static final MainDismissDialogListener INSTANCE = new MainDismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
