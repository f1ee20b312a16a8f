/*
 * Keeps an app list and its running cache total together: addItem appends and adds to totalSize,
 * reset empties both, and sort orders the list in place by size. Callers can add a batch with
 * notify false, then sort and notify once.
 */
package com.ixvilin.phonebooster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvilin.phonebooster.R;

import java.util.Collections;
import java.util.List;

import app.model.AppInfo;
import app.util2.SizeFormatter;

/**
 * One row per app with icon, name and cache size: the junk screen's cache list and the CPU
 * cooler's running apps, whose sizes are 0 and left blank.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    /**
     * The only order: cache size, largest first.
     */
    public static final int DEFAULT_SORT = 0;

    public final Context context;
    public final List<AppInfo> items;
    /**
     * Sum of the cache sizes of the added items.
     */
    public long totalSize = 0;

    public AppListAdapter(Context context, List<AppInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Adds to totalSize as it appends; items put straight into the list are left out of the total.
     * Example: sizes of 10 MB, 0 and 5 MB give a total of 15 MB. With notify false the new row
     * stays hidden until a later notify.
     */
    public void addItem(AppInfo appInfo, boolean notify) {
        items.add(appInfo);
        totalSize += appInfo.cacheSize;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void reset() {
        items.clear();
        totalSize = 0;
        notifyDataSetChanged();
    }

    /**
     * Sorts without redrawing; callers notify when the list is complete.
     */
    public void sort(int sortOrder) {
        // The arguments are swapped to sort largest first: sizes 5, 10, 0 become 10, 5, 0.
        // Collections.sort is stable, so apps of equal size keep the order they were added in.
        Collections.sort(items, (app1, app2) -> Long.compare(app2.cacheSize, app1.cacheSize));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppInfo appInfo = items.get(position);
        holder.imageViewAppIcon.setImageDrawable(appInfo.icon);
        holder.textViewAppName.setText(appInfo.appName);
        // A size of 0, as for running apps, leaves the field empty rather than showing a zero
        // size.
        holder.textViewAppSize.setText(appInfo.cacheSize > 0 ? SizeFormatter.formatSizeText(context, appInfo.cacheSize) : "");
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageViewAppIcon;
        public final TextView textViewAppName;
        public final TextView textViewAppSize;

        public AppViewHolder(View view) {
            super(view);
            imageViewAppIcon = view.findViewById(R.id.imageViewAppIcon);
            textViewAppName = view.findViewById(R.id.textViewAppName);
            textViewAppSize = view.findViewById(R.id.textViewAppSize);
        }
    }
}
