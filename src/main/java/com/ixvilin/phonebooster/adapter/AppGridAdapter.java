/*
 * Grid adapter for app icons and names; it holds no state besides the list and reads it live, so
 * the count and every bound cell follow whatever the list holds at that moment. Items added from
 * outside appear only after a notify call.
 */
package com.ixvilin.phonebooster.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvilin.phonebooster.R;

import java.util.List;

import app.model.AppInfo;

/**
 * Shows apps as grid cells of icon and name. The list is public: the scan callback adds to it and
 * then notifies the adapter.
 */
public class AppGridAdapter extends RecyclerView.Adapter<AppGridAdapter.AppViewHolder> {

    /**
     * Not final, so another list can be assigned; that too needs a notify call before the grid
     * redraws.
     */
    public List<AppInfo> items;

    public AppGridAdapter(List<AppInfo> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppInfo appInfo = items.get(position);
        holder.imageViewAppIcon.setImageDrawable(appInfo.icon);
        holder.textViewAppName.setText(appInfo.appName);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app_grid, viewGroup, false));
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageViewAppIcon;
        public final TextView textViewAppName;

        public AppViewHolder(View itemView) {
            super(itemView);
            imageViewAppIcon = itemView.findViewById(R.id.imageViewAppIcon);
            textViewAppName = itemView.findViewById(R.id.textViewAppName);
        }
    }
}
