/*
 * Dialog click listener that only dismisses the dialog, whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

/**
  Click listener that only dismisses the dialog.
 */
public final class LargeFilesDismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance; having no fields, it can serve every dialog.
     */
    public static final LargeFilesDismissDialogListener INSTANCE = new LargeFilesDismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
