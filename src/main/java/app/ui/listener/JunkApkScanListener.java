/*
 * Drives JunkAPKFragment through an APK scan. onStarted resets the size total and creates the
 * adapter if needed. It then clears the adapter, switches it to select mode with the fragment as
 * listener, and attaches it to a vertical RecyclerView. onApkFound appends items and adds up their
 * sizes, and onFinished passes the total to the activity.
 */
package app.ui.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvilin.phonebooster.adapter.ApkFilesAdapter;
import com.ixvilin.phonebooster.fragment.JunkAPKFragment;

import java.util.ArrayList;

import app.listeners.RecyclerViewUtils;
import app.model.ApkItem;
import app.scan.ApkScanTask;

public class JunkApkScanListener implements ApkScanTask.ApkScanListener {
    /**
     * Once onFinished sets this, onApkFound ignores further items, and onStarted does not clear
     * it.
     */
    public boolean finished;
    public final JunkAPKFragment fragment;

    public JunkApkScanListener(JunkAPKFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onStarted() {
        // While the scan runs, scanning is true and scanned is false; onFinished swaps both
        // flags.
        fragment.scanning = true;
        fragment.scanned = false;
        fragment.totalSize = 0;
        // The adapter is created lazily and reused on later scans, so clearItems is what drops the
        // previous scan's results.
        if (fragment.adapter == null) {
            fragment.adapter = new ApkFilesAdapter(fragment.activity, new ArrayList<>());
        }
        fragment.adapter.clearItems();
        fragment.adapter.selectMode = true;
        fragment.adapter.listener = fragment;
        RecyclerViewUtils.setupLinearLayout(RecyclerView.VERTICAL, false, fragment.recyclerViewJunkApk);
        fragment.recyclerViewJunkApk.setAdapter(fragment.adapter);
    }

    @Override
    public void onApkFound(ApkItem apkItem) {
        if (finished) {
            return;
        }
        if (apkItem != null) {
            ApkFilesAdapter adapter = fragment.adapter;
            adapter.items.add(apkItem);
            adapter.notifyDataSetChanged();
            // Adds up the sizes of the found APKs for showTotalApkSize. onStarted resets this sum.
            fragment.totalSize += apkItem.size;
        }
    }

    @Override
    public void onFinished() {
        finished = true;
        JunkAPKFragment fragment = this.fragment;
        fragment.scanning = false;
        fragment.scanned = true;
        fragment.activity.showTotalApkSize(fragment.totalSize);
    }
}
