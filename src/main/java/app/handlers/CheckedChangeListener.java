/*
 * Binds one list row's item and adapter into a listener. Each constructor fixes the int type to
 * match the adapter it takes, and onCheckedChanged uses that type to choose how the stored Objects
 * are cast back.
 */
package app.handlers;

import android.view.View;
import android.widget.CompoundButton;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.LargeFilesActivity;
import com.ixvilin.phonebooster.adapter.AppNotificationBlockerAdapter;
import com.ixvilin.phonebooster.adapter.LargeFileListAdapter;

import app.model.ApkItem;
import app.model.AppInfo;
import app.util2.SizeFormatter;

/**
 * Check box listener of two lists. Type 0 is a large-files row: it keeps the activity's selected
 * files and size and shows the delete button while anything is selected. Type 1 is a notification
 * blocker switch: it tells the adapter's listener.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Held as Object so one class serves both adapters; only the cast that type selects is valid.
     */
    public final Object adapter;
    public final Object item;
    /**
     * 0 from the large-file constructor and 1 from the notification blocker one; set only in the
     * constructors.
     */
    public final int type;

    public CheckedChangeListener(LargeFileListAdapter adapter, ApkItem file) {
        this.type = 0;
        this.adapter = adapter;
        this.item = file;
    }

    public CheckedChangeListener(AppNotificationBlockerAdapter adapter, AppInfo app) {
        this.type = 1;
        this.adapter = adapter;
        this.item = app;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 0: {
                LargeFileListAdapter fileAdapter = (LargeFileListAdapter) adapter;
                ApkItem file = (ApkItem) item;
                // The adapter's listener is cast to LargeFilesActivity, so this branch works only
                // when that activity owns the adapter. selectedFiles and selectedSize live there
                // and are shared by every row's listener.
                LargeFilesActivity activity = (LargeFilesActivity) fileAdapter.listener;
                // The select-all boxes set rows that may already be in that state, so the size
                // changes only when the file joins or leaves the selection.
                if (isChecked && !activity.selectedFiles.contains(file)) {
                    activity.selectedFiles.add(file);
                    activity.selectedSize += file.size;
                } else if (!isChecked && activity.selectedFiles.remove(file)) {
                    // Example: checking 5 MB and 3 MB files gives 8 MB, and unchecking the 3 MB
                    // row gives 5 MB. A second uncheck of that row finds nothing to remove, so the
                    // size stays 5 MB.
                    activity.selectedSize -= file.size;
                }
                // The button is refreshed after every change, so its label always carries the
                // current total, and the button disappears once the last file is unchecked.
                if (activity.selectedFiles.isEmpty()) {
                    activity.buttonDelete.setVisibility(View.GONE);
                } else {
                    activity.buttonDelete.setText(activity.getString(R.string.delete) + " "
                            + SizeFormatter.formatSizeText(activity.self, activity.selectedSize));
                    activity.buttonDelete.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Every type other than 0 is handled as the blocker switch. The new state goes
            // straight to the adapter's listener and no local state is kept.
            default: {
                AppNotificationBlockerAdapter blockerAdapter = (AppNotificationBlockerAdapter) adapter;
                blockerAdapter.listener.onBlockChanged((AppInfo) item, isChecked);
            }
        }
    }
}
