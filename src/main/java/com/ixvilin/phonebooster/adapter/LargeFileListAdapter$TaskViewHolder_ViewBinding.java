/*
 * Attaches the icon, name, date, size and checkbox views of a large-file row to the holder's
 * fields, and detaches them on unbind. The constructor finds each view by resource id and casts it
 * to its field's widget class. unbind sets all five fields and the target reference to null.
 */
package com.ixvilin.phonebooster.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvilin.phonebooster.R;

public class LargeFileListAdapter$TaskViewHolder_ViewBinding implements Unbinder {
    public LargeFileListAdapter.TaskViewHolder target;

    /**
     * Lookup is strict: an absent id or a view of the wrong class raises an exception with the
     * field description, rather than leaving the field null.
     */
    public LargeFileListAdapter$TaskViewHolder_ViewBinding(LargeFileListAdapter.TaskViewHolder taskViewHolder, View view) {
        this.target = taskViewHolder;
        taskViewHolder.imageViewFileItem = Utils.castView(Utils.findRequiredView(view, R.id.imageViewFileItem, "field 'imageViewFileItem'"), R.id.imageViewFileItem, "field 'imageViewFileItem'", ImageView.class);
        taskViewHolder.textViewFileItemName = Utils.castView(Utils.findRequiredView(view, R.id.textViewFileItemName, "field 'textViewFileItemName'"), R.id.textViewFileItemName, "field 'textViewFileItemName'", TextView.class);
        taskViewHolder.textViewFileItemDate = Utils.castView(Utils.findRequiredView(view, R.id.textViewFileItemDate, "field 'textViewFileItemDate'"), R.id.textViewFileItemDate, "field 'textViewFileItemDate'", TextView.class);
        taskViewHolder.textViewFileItemSize = Utils.castView(Utils.findRequiredView(view, R.id.textViewFileItemSize, "field 'textViewFileItemSize'"), R.id.textViewFileItemSize, "field 'textViewFileItemSize'", TextView.class);
        // The checkbox is an android.widget.CheckBox, and its change listener is the one the
        // adapter replaces on every bind.
        taskViewHolder.checkBoxFileItem = Utils.castView(Utils.findRequiredView(view, R.id.checkBoxFileItem, "field 'checkBoxFileItem'"), R.id.checkBoxFileItem, "field 'checkBoxFileItem'", CheckBox.class);
    }

    @Override
    public void unbind() {
        LargeFileListAdapter.TaskViewHolder taskViewHolder = this.target;
        // Only the first unbind finds target set; each later call reaches the throw.
        if (taskViewHolder != null) {
            this.target = null;
            taskViewHolder.imageViewFileItem = null;
            taskViewHolder.textViewFileItemName = null;
            taskViewHolder.textViewFileItemDate = null;
            taskViewHolder.textViewFileItemSize = null;
            taskViewHolder.checkBoxFileItem = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
