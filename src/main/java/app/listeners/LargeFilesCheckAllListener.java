/*
 * Select-all handler shared by three LargeFilesActivity lists, chosen by type: 0 for videos, 1 for
 * images and any other value for the other-files list. It sets the new checked state on every view
 * holder in that list adapter's boundHolders and skips null entries. Items whose holders are not
 * in boundHolders are left as they are.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.ixvilin.phonebooster.activity.LargeFilesActivity;
import com.ixvilin.phonebooster.adapter.LargeFileListAdapter;

/**
  Select-all listener for the video (type 0), image (type 1) and other (other types) lists.
 */
public final class LargeFilesCheckAllListener implements CompoundButton.OnCheckedChangeListener {
    public final LargeFilesActivity activity;
    public final int type;

    public LargeFilesCheckAllListener(LargeFilesActivity a, int t) {
        this.type = t;
        this.activity = a;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 0: {
                // Only the holders are updated here; the adapter's data and its notify methods are
                // not touched.
                for (LargeFileListAdapter.TaskViewHolder holder : activity.videoAdapter.boundHolders) {
                    if (holder != null) {
                        holder.checkBoxFileItem.setChecked(isChecked);
                    }
                }

                return;
            }
            case 1: {
                for (LargeFileListAdapter.TaskViewHolder holder : activity.imageAdapter.boundHolders) {
                    if (holder != null) {
                        holder.checkBoxFileItem.setChecked(isChecked);
                    }
                }

                return;
            }
            default: {
                for (LargeFileListAdapter.TaskViewHolder holder : activity.otherAdapter.boundHolders) {
                    if (holder != null) {
                        holder.checkBoxFileItem.setChecked(isChecked);
                    }
                }
            }
        }
    }
}
