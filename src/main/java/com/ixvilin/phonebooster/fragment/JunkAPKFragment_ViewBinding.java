/*
 * Binds JunkAPKFragment's recycler view by id at construction and throws if the view is missing or
 * is not a RecyclerView. unbind sets the field back to null and throws if called a second time.
 */
package com.ixvilin.phonebooster.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixvilin.phonebooster.R;

import butterknife.internal.Utils;

public class JunkAPKFragment_ViewBinding implements Unbinder {
    public JunkAPKFragment_ViewBinding(JunkAPKFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.recyclerViewJunkApk, "field 'recyclerViewJunkApk'");
        target.recyclerViewJunkApk = Utils.castView(view, R.id.recyclerViewJunkApk, "field 'recyclerViewJunkApk'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        JunkAPKFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulled first, so a repeated unbind fails the check above.
        this.target = null;
        target.recyclerViewJunkApk = null;
    }

    public JunkAPKFragment target;
}
