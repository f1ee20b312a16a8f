/*
 * Shows installed apps as rows with an icon, a name and a switch that shows whether the app's
 * package is in a stored block list. The constructor reads that list once from a comma-separated
 * stored value, and each bind sets the switch from it. The switch gets a change listener, built
 * from this adapter and the row's app, only while listener is set. sortApps orders the shared apps
 * list by name, ignoring case, and redraws every row.
 */
package com.ixvilin.phonebooster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.model.DB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util2.Logger;

import app.handlers.CheckedChangeListener;

import app.model.AppInfo;

public class AppNotificationBlockerAdapter extends RecyclerView.Adapter<AppNotificationBlockerAdapter.TaskViewHolder> {

    /**
     * The field holds the caller's list itself, so the caller sees the order that sortApps leaves.
     */
    public final List<AppInfo> apps;

    public NotificationToggleListener listener;

    public static final AppNameComparator nameComparator = new AppNameComparator();

    public ArrayList<String> blockedPackages;

    public AppNotificationBlockerAdapter(Context context, List<AppInfo> apps) {
        this.apps = apps;
        // stored as a comma-separated list of package names
        String data = DB.getDataValue("db.notification.cleanup.package.list", "");
        // The value is split on bare commas with no trimming, so an entry matches only when it is
        // written exactly like the package name. Later changes to the stored value are not seen by
        // this adapter.
        blockedPackages = new ArrayList<>(Arrays.asList(data.split(",")));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(final TaskViewHolder customViewHolder, int position) {

        try {
            final AppInfo applicationInfoData = apps.get(position);

            customViewHolder.textViewAppName.setText(applicationInfoData.appName);
            customViewHolder.imageViewAppIcon.setImageDrawable(applicationInfoData.icon);
            // The old listener is taken off first, so setChecked on a recycled row cannot
            // block or unblock the app that row showed before.
            customViewHolder.switchCompatNotifyStatus.setOnCheckedChangeListener(null);
            if (blockedPackages != null)
                customViewHolder.switchCompatNotifyStatus.setChecked(blockedPackages.contains(applicationInfoData.packageName));

            // With no listener the switch still moves when tapped, but nothing is attached to
            // react to the change.
            if (listener != null) {
                customViewHolder.switchCompatNotifyStatus.setOnCheckedChangeListener(new CheckedChangeListener(this, applicationInfoData));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        return new TaskViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app_notification_blocker, viewGroup, false));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    public void sortApps() {
        try {
            // The list is sorted in place. A failure, such as a null name, is logged, and the rows
            // are redrawn anyway.
            Collections.sort(apps, nameComparator);
        } catch (Exception exc) {
            Logger.logWithTag(null, exc.toString());
        }
        notifyDataSetChanged();
    }

    /**
     * The raw comparator casts both arguments to AppInfo. compareToIgnoreCase puts "apple" before
     * "Banana", where plain compareTo would put the capital letter first.
     */
    public static class AppNameComparator implements Comparator {
        @Override
        public int compare(Object obj1, Object obj2) {
            AppInfo app1 = (AppInfo) obj1;
            AppInfo app2 = (AppInfo) obj2;

            return app1.appName.compareToIgnoreCase(app2.appName);
        }
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewAppIcon)
        public ImageView imageViewAppIcon;
        @BindView(R.id.textViewAppName)
        public TextView textViewAppName;
        @BindView(R.id.switchCompatNotifyStatus)
        public SwitchCompat switchCompatNotifyStatus;

        public TaskViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called with the app and the new blocked state when a row's switch changes.
     */
    public interface NotificationToggleListener {
        void onBlockChanged(AppInfo app, boolean block);
    }
}
