/*
 * Select-all handler for two LargeFilesActivity lists, chosen by type: 0 for audio and any other
 * value for apk. It sets the new checked state on every non-null holder in the adapter's
 * boundHolders. LargeFilesCheckAllListener does the same for the other three lists.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.ixvilin.phonebooster.activity.LargeFilesActivity;
import com.ixvilin.phonebooster.adapter.LargeFileListAdapter;

/**
  Select-all listener for the audio (type 0) and apk (other types) lists.
 */
public final class LargeFilesSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final LargeFilesActivity activity;
    public final int type;

    public LargeFilesSelectAllListener(LargeFilesActivity a, int t) {
        this.type = t;
        this.activity = a;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 0: {
                // Only bound holders change, and null entries are skipped.
                for (LargeFileListAdapter.TaskViewHolder holder : activity.audioAdapter.boundHolders) {
                    if (holder != null) {
                        holder.checkBoxFileItem.setChecked(isChecked);
                    }
                }
                break;
            }
            default: {
                for (LargeFileListAdapter.TaskViewHolder holder : activity.apkAdapter.boundHolders) {
                    if (holder != null) {
                        holder.checkBoxFileItem.setChecked(isChecked);
                    }
                }
                break;
            }
        }
    }
}
