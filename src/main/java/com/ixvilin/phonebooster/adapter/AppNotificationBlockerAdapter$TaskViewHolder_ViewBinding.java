/*
 * Connects a row view of the notification blocker list to the holder's three fields and later
 * disconnects them. The constructor looks up the icon, the name and the switch by resource id and
 * casts each one to its widget type. unbind sets those fields to null, so the holder no longer
 * refers to the row's views.
 */
package com.ixvilin.phonebooster.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvilin.phonebooster.R;

public class AppNotificationBlockerAdapter$TaskViewHolder_ViewBinding implements Unbinder {
    public AppNotificationBlockerAdapter.TaskViewHolder target;

    /**
     * Each lookup throws an exception naming the field when the id is missing or the view is of
     * another class, so a layout must contain all three ids to bind.
     */
    public AppNotificationBlockerAdapter$TaskViewHolder_ViewBinding(AppNotificationBlockerAdapter.TaskViewHolder taskViewHolder, View view) {
        this.target = taskViewHolder;
        taskViewHolder.imageViewAppIcon = Utils.castView(Utils.findRequiredView(view, R.id.imageViewAppIcon, "field 'imageViewAppIcon'"), R.id.imageViewAppIcon, "field 'imageViewAppIcon'", ImageView.class);
        taskViewHolder.textViewAppName = Utils.castView(Utils.findRequiredView(view, R.id.textViewAppName, "field 'textViewAppName'"), R.id.textViewAppName, "field 'textViewAppName'", TextView.class);
        taskViewHolder.switchCompatNotifyStatus = Utils.castView(Utils.findRequiredView(view, R.id.switchCompatNotifyStatus, "field 'switchCompatNotifyStatus'"), R.id.switchCompatNotifyStatus, "field 'switchCompatNotifyStatus'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        AppNotificationBlockerAdapter.TaskViewHolder taskViewHolder = this.target;
        // target also works as the bound flag: a second unbind finds it null and reaches the
        // throw.
        if (taskViewHolder != null) {
            this.target = null;
            taskViewHolder.imageViewAppIcon = null;
            taskViewHolder.textViewAppName = null;
            taskViewHolder.switchCompatNotifyStatus = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
