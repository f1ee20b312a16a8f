/*
 * Runs when the delete confirmation is accepted. For every selected file, it removes the entry
 * from the first of the five category adapters that holds it and deletes the file on disk. It then
 * refreshes all five lists, clears the selection, hides the delete button and rewrites each
 * category size. Finally it unchecks every select-all box and lowers the overall total by the
 * selected size.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import app.util2.SizeFormatter;
import app.model.ApkItem;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.LargeFilesActivity;

import java.io.File;
import java.util.Iterator;

/**
  Deletes the selected large files and refreshes the lists and sizes.
 */
public final class LargeFilesDeleteListener implements DialogInterface.OnClickListener {
    public final LargeFilesActivity activity;

    public LargeFilesDeleteListener(LargeFilesActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LargeFilesActivity activity = this.activity;
        // The dialog is dismissed before the deletion loop runs.
        dialog.dismiss();
        Iterator<ApkItem> iterator = activity.selectedFiles.iterator();

        while (iterator.hasNext()) {
            ApkItem item = iterator.next();
            // Adapters are checked in the order video, audio, image, apk, other, and only the
            // first match loses the item; a file that is in no adapter is still deleted from disk.
            if (activity.videoAdapter.containsFile(item)) {
                activity.videoAdapter.removeFile(item);
            } else if (activity.audioAdapter.containsFile(item)) {
                activity.audioAdapter.removeFile(item);
            } else if (activity.imageAdapter.containsFile(item)) {
                activity.imageAdapter.removeFile(item);
            } else if (activity.apkAdapter.containsFile(item)) {
                activity.apkAdapter.removeFile(item);
            } else if (activity.otherAdapter.containsFile(item)) {
                activity.otherAdapter.removeFile(item);
            }

            // Thrown errors such as a SecurityException are printed and the loop moves on to the
            // next file; a false return from delete() does not stop the loop either.
            try {
                File file = new File(item.path);
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The five adapters are notified once, after every removal is done.
        activity.videoAdapter.notifyDataSetChanged();
        activity.audioAdapter.notifyDataSetChanged();
        activity.imageAdapter.notifyDataSetChanged();
        activity.apkAdapter.notifyDataSetChanged();
        activity.otherAdapter.notifyDataSetChanged();
        // The selection is cleared only after the loop has finished walking it.
        activity.selectedFiles.clear();
        activity.buttonDelete.setText(activity.getString(R.string.delete));
        activity.buttonDelete.setVisibility(View.GONE);
        activity.textViewVideoSize.setText(SizeFormatter.formatSizeText(activity.self, activity.videoAdapter.totalSize));
        activity.textViewAudioSize.setText(SizeFormatter.formatSizeText(activity.self, activity.audioAdapter.totalSize));
        activity.textViewImageSize.setText(SizeFormatter.formatSizeText(activity.self, activity.imageAdapter.totalSize));
        activity.textViewApkSize.setText(SizeFormatter.formatSizeText(activity.self, activity.apkAdapter.totalSize));
        activity.textViewOtherSize.setText(SizeFormatter.formatSizeText(activity.self, activity.otherAdapter.totalSize));
        activity.checkBoxAllVideos.setChecked(false);
        activity.checkBoxAllAudios.setChecked(false);
        activity.checkBoxAllImages.setChecked(false);
        activity.checkBoxAllApks.setChecked(false);
        activity.checkBoxAllOther.setChecked(false);
        // totalSize drops by selectedSize and selectedSize goes back to 0; for example, 900 found
        // with 300 selected leaves 600.
        activity.totalSize = activity.totalSize - activity.selectedSize;
        activity.selectedSize = 0;
        // The formatted text is split at spaces: the first piece fills the value view and the
        // second goes into unit_found. A text such as "600 MB" gives "600" and "MB".
        String[] parts = SizeFormatter.formatSizeText(activity.self, activity.totalSize).split(" ");
        activity.textViewLargeFileValue.setText(parts[0]);
        activity.textViewLargeFileUnit.setText(activity.getString(R.string.unit_found, parts[1]));
    }
}
