/*
 * Lists APK files for the app manager and junk screens and keeps their tick state apart from the
 * item objects. Ticks are stored as the set of items that differ from the selectMode default, so
 * isChecked, setChecked, setAllChecked and the paths for deletion all read one source. Changes
 * from a tapped box or from setAllChecked go to the ApkItemListener, which the hosting screen uses
 * to update its buttons or totals.
 */
package com.ixvilin.phonebooster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvilin.phonebooster.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.listeners.ActionClickListener;
import app.model.ApkItem;
import app.util2.DeviceInfo;
import app.util2.SizeFormatter;

/**
 * One row per APK file with icon, name, size, a check box and an install control. In selectMode
 * (the junk screen) new rows start checked, otherwise unchecked.
 */
public class ApkFilesAdapter extends RecyclerView.Adapter<ApkFilesAdapter.ApkFileViewHolder> {

    public final Context context;
    public final List<ApkItem> items;
    /**
     * The bound holders, each with the path of its item.
     */
    public final List<ApkFileViewHolder> viewHolders = new ArrayList<>();
    /**
     * Items whose check box differs from the start state that selectMode gives.
     */
    public final Set<ApkItem> toggledItems = new HashSet<>();
    /**
     * Changing this flips every item at once, because toggledItems holds differences from it; an
     * item toggled while selectMode is false reads unchecked after selectMode becomes true.
     */
    public boolean selectMode = false;
    public ApkItemListener listener;

    public ApkFilesAdapter(Context context, List<ApkItem> items) {
        this.context = context;
        this.items = items;
    }

    public boolean isChecked(ApkItem item) {
        // Example: with selectMode true an untouched item gives true != false, checked; once it is
        // in toggledItems it gives true != true, unchecked.
        return selectMode != toggledItems.contains(item);
    }

    public void setChecked(ApkItem item, boolean checked) {
        // A state equal to the default needs no entry, so the set only holds differences and
        // repeating a call leaves it unchanged.
        if (checked == selectMode) {
            toggledItems.remove(item);
        } else {
            toggledItems.add(item);
        }
    }

    public void clearItems() {
        items.clear();
        // Tick entries of the old list are dropped too, so they can't affect rows added later.
        toggledItems.clear();
        notifyDataSetChanged();
    }

    /**
     * An empty list counts as all checked, while hasCheckedItem below reports none.
     */
    public boolean isAllChecked() {
        for (ApkItem item : items) {
            if (!isChecked(item)) {
                return false;
            }
        }
        return true;
    }

    public boolean hasCheckedItem() {
        for (ApkItem item : items) {
            if (isChecked(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets every item first, then tells the listener once per changed item, so totals follow and
     * isAllChecked is already right during the calls.
     */
    public void setAllChecked(boolean checked) {
        // Only items that really change are collected, so the listener is never told of a no-op;
        // its buttonView argument is null for these calls.
        List<ApkItem> changed = new ArrayList<>();
        for (ApkItem item : items) {
            if (isChecked(item) != checked) {
                setChecked(item, checked);
                changed.add(item);
            }
        }
        if (listener != null) {
            for (ApkItem item : changed) {
                listener.onItemCheckedChanged(item, null, checked);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The paths of the checked files.
     */
    public ArrayList<String> getCheckedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (ApkItem item : items) {
            if (isChecked(item)) {
                paths.add(item.path);
            }
        }
        return paths;
    }

    /**
     * Redraws the rows of this package, whose installed state may have changed.
     */
    public void updateApkStatus(String packageName) {
        for (int i = 0; i < items.size(); i++) {
            // A null package name matches no row, and rows whose item has no package name are
            // never redrawn here.
            if (packageName != null && packageName.equals(items.get(i).packageName)) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ApkFileViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ApkFileViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_apk_file, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ApkFileViewHolder holder, int position) {
        final ApkItem item = items.get(position);
        holder.path = item.path;
        // A recycled holder is recorded once however often it is rebound; its path is refreshed on
        // every bind.
        if (!viewHolders.contains(holder)) {
            viewHolders.add(holder);
        }
        holder.imageViewApkIcon.setImageDrawable(item.icon);
        holder.textViewApkName.setText(item.name);
        holder.textViewApkSize.setText(SizeFormatter.formatSizeText(context, item.size));
        // Files without a package name always show the install label.
        boolean installed = item.packageName != null && DeviceInfo.isAppInstalled(context, item.packageName);
        holder.textViewApkInstall.setText(installed ? R.string.apk_installed : R.string.apk_install);
        holder.textViewApkInstall.setOnClickListener(new ActionClickListener(this, item));
        // The listener is removed first, so setting the recycled box does not report a change.
        holder.checkBoxApk.setOnCheckedChangeListener(null);
        holder.checkBoxApk.setChecked(isChecked(item));
        // The new listener captures this row's item, so a recycled box reports for the item now
        // shown, and the adapter state is updated before the listener is told.
        holder.checkBoxApk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setChecked(item, isChecked);
                if (listener != null) {
                    listener.onItemCheckedChanged(item, buttonView, isChecked);
                }
            }
        });
    }

    public static class ApkFileViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageViewApkIcon;
        public final TextView textViewApkName;
        public final TextView textViewApkSize;
        public final TextView textViewApkInstall;
        public final CheckBox checkBoxApk;
        public String path;

        public ApkFileViewHolder(View view) {
            super(view);
            imageViewApkIcon = view.findViewById(R.id.imageViewApkIcon);
            textViewApkName = view.findViewById(R.id.textViewApkName);
            textViewApkSize = view.findViewById(R.id.textViewApkSize);
            textViewApkInstall = view.findViewById(R.id.textViewApkInstall);
            checkBoxApk = view.findViewById(R.id.checkBoxApk);
        }
    }

    public interface ApkItemListener {
        void onItemInstallClick(ApkItem item);

        void onItemCheckedChanged(ApkItem item, CompoundButton buttonView, boolean isChecked);
    }
}
