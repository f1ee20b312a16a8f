/*
 * Binds the five views of an installed-app row to the holder and releases them again: the
 * clickable item layout, the icon, the name, the size text and the uninstall button. The
 * constructor finds each view by resource id and casts it to the field's type. unbind clears every
 * field and the target.
 */
package com.ixvilin.phonebooster.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvilin.phonebooster.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class InstalledAppsAdapter$TaskViewHolder_ViewBinding implements Unbinder {
    public InstalledAppsAdapter.TaskViewHolder target;

    /**
     * A missing id, or a view of another class, stops binding with an exception whose message
     * names the field.
     */
    public InstalledAppsAdapter$TaskViewHolder_ViewBinding(InstalledAppsAdapter.TaskViewHolder taskViewHolder, View view) {
        this.target = taskViewHolder;
        taskViewHolder.constraintLayoutAppItem = Utils.castView(Utils.findRequiredView(view, R.id.constraintLayoutAppItem, "field 'constraintLayoutAppItem'"), R.id.constraintLayoutAppItem, "field 'constraintLayoutAppItem'", ConstraintLayout.class);
        taskViewHolder.imageViewAppIcon = Utils.castView(Utils.findRequiredView(view, R.id.imageViewAppIcon, "field 'imageViewAppIcon'"), R.id.imageViewAppIcon, "field 'imageViewAppIcon'", ImageView.class);
        taskViewHolder.textViewAppName = Utils.castView(Utils.findRequiredView(view, R.id.textViewAppName, "field 'textViewAppName'"), R.id.textViewAppName, "field 'textViewAppName'", TextView.class);
        taskViewHolder.textViewAppSize = Utils.castView(Utils.findRequiredView(view, R.id.textViewAppSize, "field 'textViewAppSize'"), R.id.textViewAppSize, "field 'textViewAppSize'", TextView.class);
        // The btnUninstall view in the layout must be a FancyButton from the fancybuttons library
        // for the cast to pass.
        taskViewHolder.btnUninstall = Utils.castView(Utils.findRequiredView(view, R.id.btnUninstall, "field 'btnUninstall'"), R.id.btnUninstall, "field 'btnUninstall'", FancyButton.class);
    }

    @Override
    public void unbind() {
        InstalledAppsAdapter.TaskViewHolder taskViewHolder = this.target;
        // Clearing target first makes the binding one-shot: any later unbind throws instead of
        // doing nothing.
        if (taskViewHolder != null) {
            this.target = null;
            taskViewHolder.constraintLayoutAppItem = null;
            taskViewHolder.imageViewAppIcon = null;
            taskViewHolder.textViewAppName = null;
            taskViewHolder.textViewAppSize = null;
            taskViewHolder.btnUninstall = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
