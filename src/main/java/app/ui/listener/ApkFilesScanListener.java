/*
 * Feeds APK scan events into ApkFilesFragment. onStarted shows the progress view, marks the
 * fragment as scanning and clears the adapter. Each found item is appended and the list redrawn,
 * and onFinished hides the progress view and swaps the scanning and scanned flags. The list is
 * visible whenever the adapter holds items and INVISIBLE when it is empty.
 */
package app.ui.listener;

import android.view.View;

import com.ixvilin.phonebooster.adapter.ApkFilesAdapter;
import com.ixvilin.phonebooster.fragment.ApkFilesFragment;

import app.model.ApkItem;
import app.scan.ApkScanTask;

public class ApkFilesScanListener implements ApkScanTask.ApkScanListener {
    /**
     * Set by onFinished and not cleared by onStarted, so once true every later onApkFound returns
     * at once.
     */
    public boolean scanFinished;
    public final ApkFilesFragment fragment;

    public ApkFilesScanListener(ApkFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStarted() {
        ApkFilesFragment fragment = this.fragment;
        fragment.progressScanning.setVisibility(View.VISIBLE);
        fragment.scanning = true;
        fragment.scanned = false;
        fragment.adapter.clearItems();
    }

    @Override
    public void onApkFound(ApkItem apkItem) {
        if (scanFinished) {
            return;
        }
        if (apkItem != null) {
            ApkFilesAdapter adapter = fragment.adapter;
            adapter.items.add(apkItem);
            adapter.notifyDataSetChanged();
        }
        // Visibility is rechecked even when apkItem is null and nothing was added.
        if (fragment.adapter.getItemCount() == 0) {
            fragment.recyclerViewApkFiles.setVisibility(View.INVISIBLE);
        } else {
            fragment.recyclerViewApkFiles.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinished() {
        ApkFilesFragment fragment = this.fragment;
        fragment.progressScanning.setVisibility(View.GONE);
        scanFinished = true;

        fragment.scanning = false;
        fragment.scanned = true;
        if (fragment.adapter.getItemCount() == 0) {
            fragment.recyclerViewApkFiles.setVisibility(View.INVISIBLE);
        } else {
            fragment.recyclerViewApkFiles.setVisibility(View.VISIBLE);
        }

    }
}
