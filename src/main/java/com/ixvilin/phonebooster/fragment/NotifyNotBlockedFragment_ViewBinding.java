/*
 * Connects a NotifyNotBlockedFragment to its inflated layout. The constructor finds
 * recyclerViewInstalledApp in the given view and stores it on the fragment. unbind clears that
 * field and the target, so calling unbind a second time throws.
 */
package com.ixvilin.phonebooster.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixvilin.phonebooster.R;

import butterknife.internal.Utils;

public class NotifyNotBlockedFragment_ViewBinding implements Unbinder {
    public NotifyNotBlockedFragment target;

    public NotifyNotBlockedFragment_ViewBinding(NotifyNotBlockedFragment target, View source) {
        this.target = target;

        // If the id is missing from source or the view is not a RecyclerView, this throws instead
        // of leaving the field null.
        target.recyclerViewInstalledApp = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewInstalledApp, "field 'recyclerViewInstalledApp'"), R.id.recyclerViewInstalledApp, "field 'recyclerViewInstalledApp'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NotifyNotBlockedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field is what makes a repeated unbind hit the check above.
        this.target = null;

        target.recyclerViewInstalledApp = null;
    }
}
