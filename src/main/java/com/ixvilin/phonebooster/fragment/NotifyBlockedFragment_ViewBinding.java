/*
 * Binds NotifyBlockedFragment's recycler view from the inflated layout, and throws if the id is
 * missing or is not a RecyclerView. unbind nulls the field again and throws if it has already run
 * once.
 */
package com.ixvilin.phonebooster.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixvilin.phonebooster.R;

import butterknife.internal.Utils;

public class NotifyBlockedFragment_ViewBinding implements Unbinder {
    public NotifyBlockedFragment_ViewBinding(NotifyBlockedFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.recyclerViewInstalledApp, "field 'recyclerViewInstalledApp'");
        target.recyclerViewInstalledApp = Utils.castView(view, R.id.recyclerViewInstalledApp, "field 'recyclerViewInstalledApp'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NotifyBlockedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so any later unbind call fails the check above.
        this.target = null;
        target.recyclerViewInstalledApp = null;
    }

    public NotifyBlockedFragment target;
}
