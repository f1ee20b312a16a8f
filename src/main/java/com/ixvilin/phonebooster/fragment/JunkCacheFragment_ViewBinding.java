/*
 * Binds JunkCacheFragment's recycler view by id when constructed and throws if the view is missing
 * or of the wrong type. unbind nulls the field again and throws if the binding was already
 * cleared.
 */
package com.ixvilin.phonebooster.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixvilin.phonebooster.R;

import butterknife.internal.Utils;

public class JunkCacheFragment_ViewBinding implements Unbinder {
    public JunkCacheFragment_ViewBinding(JunkCacheFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.recyclerViewJunkFiles, "field 'recyclerViewJunkFiles'");
        target.recyclerViewJunkFiles = Utils.castView(view, R.id.recyclerViewJunkFiles, "field 'recyclerViewJunkFiles'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        JunkCacheFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulled first, so a second unbind fails the check above.
        this.target = null;
        target.recyclerViewJunkFiles = null;
    }

    public JunkCacheFragment target;
}
