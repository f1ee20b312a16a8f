/*
 * Shows files as rows with a name, a size, an optional date, an icon chosen by file type and a
 * selection checkbox. The adapter keeps the caller's list, every holder it has bound and a running
 * totalSize that addFile, removeFile and clearFiles adjust. Each row's checkbox is set from the
 * selected files of the listener, which must be a LargeFilesActivity. The checkbox is then given a
 * listener made from this adapter and the row's file. sortFiles orders the list by size, largest
 * first, and redraws it.
 */
package com.ixvilin.phonebooster.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.LargeFilesActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import app.util2.Logger;
import app.util2.SizeFormatter;

import app.handlers.CheckedChangeListener;

import app.model.ApkItem;

public class LargeFileListAdapter extends RecyclerView.Adapter<LargeFileListAdapter.TaskViewHolder> {

    public final List<ApkItem> files;
    public final Context context;
    /**
     * Set in the constructor and read on every bind to choose how the icon is filled.
     */
    public int fileType;
    public PackageManager packageManager;

    public FileSelectionListener listener;
    /**
     * Each distinct holder is added the first time it is bound and is never removed. The list
     * grows with the number of holders created, not with the number of files.
     */
    public final List<TaskViewHolder> boundHolders = new ArrayList<>();

    /**
     * The sum of the sizes passed through addFile, minus those passed through removeFile;
     * clearFiles resets it to 0. Files already in the list given to the constructor are not
     * counted.
     */
    public long totalSize;

    public final FileSizeComparator sizeComparator = new FileSizeComparator();

    public LargeFileListAdapter(Context context, List<ApkItem> files, int fileType) {
        this.context = context;
        this.files = files;
        this.fileType = fileType;
        packageManager = context.getPackageManager();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(final TaskViewHolder viewHolder, int position) {
        try {
            if (!boundHolders.contains(viewHolder))
                boundHolders.add(viewHolder);
            final ApkItem apkItem = files.get(position);
            viewHolder.textViewFileItemName.setText(apkItem.name);
            // The path is stored as the name view's tag, which ties the view to its file.
            viewHolder.textViewFileItemName.setTag(apkItem.path);
            String sizeText = SizeFormatter.formatSizeText(context, apkItem.size);
            viewHolder.textViewFileItemSize.setText(sizeText);

            // the item icon depends on the file type; type 5 keeps the layout's icon
            if (fileType != 5) {
                // Type 2 gets a fixed drawable, type 3 a bitmap decoded from the file, type 4 the
                // icon of a package archive, and type 1 a Glide load from the file's URI. Other
                // values also set no icon.
                if (fileType == 2)
                    viewHolder.imageViewFileItem.setImageResource(R.drawable.ic_sound);
                else if (fileType == 3)
                    viewHolder.imageViewFileItem.setImageBitmap(BitmapFactory.decodeFile(apkItem.path));
                else if (fileType == 4) {
                    // Pointing sourceDir and publicSourceDir at the file lets loadIcon read the
                    // icon from the archive itself. If the file does not parse,
                    // getPackageArchiveInfo returns null and the bind stops in the catch.
                    ApplicationInfo appInfo = packageManager.getPackageArchiveInfo(apkItem.path, 0).applicationInfo;
                    appInfo.sourceDir = apkItem.path;
                    appInfo.publicSourceDir = apkItem.path;
                    viewHolder.imageViewFileItem.setImageDrawable(appInfo.loadIcon(packageManager));
                } else if (fileType == 1) {
                    Glide.with(context).as(Drawable.class).load(Uri.fromFile(new File(apkItem.path))).into(viewHolder.imageViewFileItem);
                }
            }
            if (apkItem.date != null) {
                // The US locale keeps month abbreviations in English, whatever the device
                // language.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.US);
                viewHolder.textViewFileItemDate.setText(sdf.format(apkItem.date));
            }

            // The box shows whether this row's file is selected; its listener is removed first so
            // that setting it does not count as a tick.
            viewHolder.checkBoxFileItem.setOnCheckedChangeListener(null);
            // The listener must be a LargeFilesActivity, or the cast throws into the catch.
            // Selection is kept in that activity, so a row scrolled away and back gets its tick
            // again from selectedFiles.
            viewHolder.checkBoxFileItem.setChecked(((LargeFilesActivity) listener).selectedFiles.contains(apkItem));
            viewHolder.checkBoxFileItem.setOnCheckedChangeListener(new CheckedChangeListener(this, apkItem));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_large_file_list, viewGroup, false));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    /**
     * Pass false for notify when adding many files, then refresh once; the size is added either
     * way.
     */
    public void addFile(ApkItem file, boolean notify) {
        files.add(file);
        totalSize += file.size;
        if (notify)
            notifyDataSetChanged();
    }

    public boolean containsFile(ApkItem file) {
        return files.contains(file);
    }

    /**
     * The size is subtracted after the removal. The rows are not refreshed, so the list stays as
     * drawn until a notify call or sortFiles.
     */
    public void removeFile(ApkItem item) {
        try {
            files.remove(item);
            totalSize -= item.size;
        } catch (Exception exc) {
            //ignore
        }
    }

    /**
     * The rows are not refreshed here either, and totalSize is reset even when files is null.
     */
    public void clearFiles() {
        if (files != null)
            files.clear();
        totalSize = 0;
    }

    public void sortFiles() {
        try {
            Collections.sort(files, sizeComparator);
        } catch (Exception exc) {
            Logger.logWithTag(null, exc.toString());
        }
        notifyDataSetChanged();
    }

    // largest first
    public static class FileSizeComparator implements Comparator {
        @Override
        public int compare(Object obj1, Object obj2) {
            ApkItem file1 = (ApkItem) obj1;
            ApkItem file2 = (ApkItem) obj2;
            // The arguments are swapped so that larger sizes come first: sizes 5, 20 and 10 sort
            // to 20, 10, 5.
            return Long.compare(file2.size, file1.size);
        }
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewFileItem)
        public ImageView imageViewFileItem;
        @BindView(R.id.textViewFileItemName)
        public TextView textViewFileItemName;
        @BindView(R.id.textViewFileItemDate)
        public TextView textViewFileItemDate;
        @BindView(R.id.textViewFileItemSize)
        public TextView textViewFileItemSize;
        @BindView(R.id.checkBoxFileItem)
        public CheckBox checkBoxFileItem;

        public TaskViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface FileSelectionListener {

    }
}
