/*
 * Lists installed apps with their icon, name and total size. Each row has one click handler on the
 * whole item and another on the uninstall button. The adapter keeps the caller's list and context.
 * Every bind makes new handlers from this adapter and the row's app, so a recycled row acts on the
 * app it now shows.
 */
package com.ixvilin.phonebooster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvilin.phonebooster.R;

import java.util.List;

import app.listeners.ActionClickListener;
import app.listeners.PermissionClickListener;

import mehdi.sakout.fancybuttons.FancyButton;

import app.util2.SizeFormatter;

import app.model.AppInfo;

public class InstalledAppsAdapter extends RecyclerView.Adapter<InstalledAppsAdapter.TaskViewHolder> {

    public final List<AppInfo> apps;
    public final Context context;
    public InstalledAppsListener listener;

    public InstalledAppsAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(final TaskViewHolder customViewHolder, int position) {

        // An exception at any step is printed and skips the remaining steps for that row.
        try {
            final AppInfo appInfo = apps.get(position);
            customViewHolder.imageViewAppIcon.setImageDrawable(appInfo.icon);
            customViewHolder.textViewAppName.setText(appInfo.appName);
            // The shown size is the sum of the code, data and cache bytes, formatted once. For
            // example, 10 MB of code, 2 MB of data and 1 MB of cache are passed as one 13 MB
            // total.
            customViewHolder.textViewAppSize.setText(SizeFormatter.formatSizeText(context, appInfo.codeSize + appInfo.dataSize + appInfo.cacheSize));
            customViewHolder.constraintLayoutAppItem.setOnClickListener(new ActionClickListener(this, appInfo));

            customViewHolder.btnUninstall.setOnClickListener(new PermissionClickListener(this, appInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_installed_app, viewGroup, false));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.constraintLayoutAppItem)
        public ConstraintLayout constraintLayoutAppItem;
        @BindView(R.id.imageViewAppIcon)
        public ImageView imageViewAppIcon;
        @BindView(R.id.textViewAppName)
        public TextView textViewAppName;
        @BindView(R.id.textViewAppSize)
        public TextView textViewAppSize;
        @BindView(R.id.btnUninstall)
        public FancyButton btnUninstall;

        public TaskViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * An empty type for the listener field; it declares no callbacks.
     */
    public interface InstalledAppsListener {

    }
}
