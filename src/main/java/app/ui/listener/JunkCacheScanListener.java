/*
 * Collects apps that have cache into JunkCacheFragment during an app cache scan. onScanStarted
 * creates or resets the adapter, binds it to a vertical RecyclerView, zeroes totalSize and marks
 * the fragment as scanning. Each progress callback adds apps with a positive cache size and copies
 * the adapter's running total. The callback where current reaches total closes the scan and
 * reports the size to the activity.
 */
package app.ui.listener;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvilin.phonebooster.adapter.AppListAdapter;
import com.ixvilin.phonebooster.fragment.JunkCacheFragment;

import java.util.ArrayList;
import java.util.List;

import app.listeners.RecyclerViewUtils;
import app.model.AppInfo;
import app.scan.AppCacheScanner;

public class JunkCacheScanListener implements AppCacheScanner.AppCacheScanCallback {
    public final JunkCacheFragment fragment;

    public JunkCacheScanListener(JunkCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanStarted(Context context) {
        JunkCacheFragment fragment = this.fragment;
        if (fragment.adapter == null) {
            fragment.adapter = new AppListAdapter(fragment.activity, new ArrayList<>());
        }
        fragment.adapter.reset();
        RecyclerViewUtils.setupLinearLayout(RecyclerView.VERTICAL, false, fragment.recyclerViewJunkFiles);
        fragment.recyclerViewJunkFiles.setAdapter(fragment.adapter);

        fragment.scanned = false;
        fragment.scanning = true;
        fragment.totalSize = 0;
    }

    @Override
    public void onScanProgress(Context context, AppInfo appInfo, int current, int total, long cacheSize) {
        // Apps that are null or have no cache are not listed, yet the completion check below still
        // runs for them.
        if (appInfo != null && appInfo.cacheSize > 0) {
            fragment.adapter.addItem(appInfo, false);
            // Re-sorted after each insert, so the list keeps AppListAdapter.DEFAULT_SORT throughout
            // the scan.
            fragment.adapter.sort(AppListAdapter.DEFAULT_SORT);
            fragment.totalSize = fragment.adapter.totalSize;
        }
        // The scan ends on the callback where current reaches total, and its result is shown here
        // because onScanFinished is empty. When total is 0, the first callback already ends it.
        if (current >= total) {
            JunkCacheFragment fragment = this.fragment;
            // With total 40, callbacks 1 through 39 take the else branch and callback 40 lands
            // here.
            fragment.adapter.notifyDataSetChanged();
            fragment.totalSize = fragment.adapter.totalSize;
            fragment.scanned = true;
            fragment.scanning = false;
            fragment.activity.showTotalCacheSize(fragment.totalSize);
        } else {
            // Until the last callback, every progress step reasserts the scanning state.
            fragment.scanned = false;
            fragment.scanning = true;
        }
    }

    @Override
    public void onScanFinished(Context context, List<AppInfo> list) {
    }
}
