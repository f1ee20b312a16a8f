/*
 * Binds InstalledFragment's recycler view and progress bar from the inflated layout and clears
 * them again. The constructor throws if either id is missing or has the wrong type, and unbind
 * throws on a second call.
 */
package com.ixvilin.phonebooster.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixvilin.phonebooster.R;

import butterknife.internal.Utils;

public class InstalledFragment_ViewBinding implements Unbinder {
    public InstalledFragment_ViewBinding(InstalledFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.recyclerViewInstalledApps, "field 'recyclerViewInstalledApps'");
        target.recyclerViewInstalledApps = Utils.castView(view, R.id.recyclerViewInstalledApps, "field 'recyclerViewInstalledApps'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.progressScanning, "field 'progressScanning'");
        target.progressScanning = Utils.castView(view, R.id.progressScanning, "field 'progressScanning'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        InstalledFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.recyclerViewInstalledApps = null;
        // Once this is null, the scan listener's progress bar calls would fail, so the fragment
        // cancels its scan right after unbinding.
        target.progressScanning = null;
    }

    public InstalledFragment target;
}
