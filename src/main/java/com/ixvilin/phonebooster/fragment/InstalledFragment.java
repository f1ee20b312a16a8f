/*
 * Shows the installed apps as a list on one page of AppManagerActivity, filled by a background
 * scan that each resume tries to start. The scan streams each found app into the adapter. The
 * flags scanning and loaded allow one scan at a time, and once a scan has completed they stop any
 * further scan. When a launched activity returns canceled for request code 9001, the app held in
 * pendingApp is removed from this list, and the APK files page is asked to refresh that package's
 * status.
 */
package com.ixvilin.phonebooster.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.AppManagerActivity;
import com.ixvilin.phonebooster.adapter.InstalledAppsAdapter;

import app.scan.InstalledAppsScanTask;
import app.listeners.ErrorLogger;
import app.util2.Logger;
import app.util2.DeviceInfo;
import log.LogMessageBuilder;
import app.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class InstalledFragment extends Fragment implements InstalledAppsAdapter.InstalledAppsListener {
    public Unbinder unbinder;
    @BindView(R.id.recyclerViewInstalledApps)
    public RecyclerView recyclerViewInstalledApps;
    @BindView(R.id.progressScanning)
    public ProgressBar progressScanning;

    /**
     * Stays null if the host is not an AppManagerActivity; onAttach logs the failed cast.
     */
    public AppManagerActivity appManagerActivity;
    public InstalledAppsAdapter adapter;
    public InstalledAppsScanTask scanTask;
    /**
     * True from the scan's onStarted until its final progress update; while true, startScan
     * returns early.
     */
    public boolean scanning = false;
    /**
     * Set when a scan reports its final item; from then on startScan returns at once.
     */
    public boolean loaded = false;
    /**
     * App awaited in onActivityResult; a canceled result for request code 9001 removes it from the
     * list and clears this field.
     */
    public AppInfo pendingApp = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // getActivity() is cast here, and a host of another type throws ClassCastException, which
        // is caught and logged.
        try {
            appManagerActivity = (AppManagerActivity) getActivity();
        } catch (Exception e) {
            ErrorLogger.log(e, LogMessageBuilder.create("onAttach: "), null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_installed_apps, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls progressScanning, which the scan listener still touches, so the running
        // scan is cancelled next.
        unbinder.unbind();
        try {
            // Reset so that a new view can start a scan on resume if the old one never completed.
            this.scanning = false;
            if (scanTask != null)
                scanTask.cancel(true);
        } catch (Exception e) {
            Logger.logWithTag(null, e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // startScan returns early without usage stats permission, after a completed load, or while
        // a scan runs, so only the first eligible resume starts a scan.
        startScan();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter starts empty, and the scan listener fills adapter.apps in place.
        adapter = new InstalledAppsAdapter(this.appManagerActivity, new ArrayList<>());
        adapter.listener = this;
        // Rows are added on every progress update while the list may be in layout; this manager
        // drops a layout pass that hits an index error rather than crashing.
        recyclerViewInstalledApps.setLayoutManager(new ScrollSafeLayoutManager(this.appManagerActivity, RecyclerView.VERTICAL, false));
        recyclerViewInstalledApps.setAdapter(adapter);
    }

    /**
     * A LinearLayoutManager that logs and swallows an IndexOutOfBoundsException during layout, so
     * that layout pass is dropped instead of crashing.
     */
    public class ScrollSafeLayoutManager extends LinearLayoutManager {
        public ScrollSafeLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Logger.logWithTag("probe", "meet a IOOBE in RecyclerView");
            }
        }
    }

    /**
     * Checks run in order: usage stats permission, no completed load, no running scan. The
     * listener is new for each scan, so its done flag starts false every time.
     */
    public final void startScan() {
        if (!DeviceInfo.hasUsageStatsPermission(appManagerActivity)) {
            return;
        }

        if (loaded) {
            return;
        }

        if (scanning) {
            return;
        }
        InstalledAppsScanTask.InstalledAppsListener listener = new InstalledAppsScanTask.InstalledAppsListener() {
            public boolean done;

            @Override
            public void onStarted() {
                scanning = true;
                progressScanning.setVisibility(View.VISIBLE);
                // Clearing here drops rows left by an earlier scan that did not complete, before
                // new rows stream in.
                adapter.apps.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onProgressUpdate(AppInfo appInfo, int scannedCount, int max) {
                if (appInfo != null) {
                    adapter.apps.add(appInfo);
                    adapter.notifyDataSetChanged();
                }
                // The last app (or the empty update of a scan that found none) ends the loading.
                if (!done && scannedCount >= max) {
                    // done keeps the completion step from running again if more updates arrive at
                    // or past max. For example, with max 40 the update with scannedCount 40 ends
                    // loading and hides the progress bar.
                    done = true;
                    scanning = false;
                    loaded = true;
                    progressScanning.setVisibility(View.GONE);
                }
            }
        };
        // Held in scanTask so that onDestroyView can cancel it.
        scanTask = new InstalledAppsScanTask(appManagerActivity, listener);
        scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a canceled result for request code 9001 is handled; any other result leaves
        // pendingApp unchanged.
        if (requestCode == 9001 && resultCode == Activity.RESULT_CANCELED) {
            if (adapter != null) {
                AppInfo app = pendingApp;
                if (app != null) {
                    List<AppInfo> items = adapter.apps;
                    if (items != null && items.size() > 0) {
                        try {
                            // indexOf and remove both match through AppInfo.equals. The index is
                            // taken before removal so the adapter learns which row went; for
                            // example, an app at index 3 removes row 3, and the rows after it move
                            // up.
                            int index = adapter.apps.indexOf(app);
                            if (index >= 0) {
                                adapter.apps.remove(app);
                                adapter.notifyItemRangeRemoved(index, 1);
                            }
                        } catch (Exception e) {
                            Logger.logWithTag(null, e.toString());
                        }
                    }
                }

                // With no pending app the name is null, which updateApkStatus matches to no row.
                String packageName = app != null ? app.packageName : null;
                Logger.logWithTag(null, "reloadApkStatus " + packageName);
                try {
                    // The pager's view id is part of the tag; for example, id 42 gives
                    // android:switcher:42:1.
                    int id = appManagerActivity.viewPager.getId();
                    // Tag under which the pager keeps its second page, the APK files list
                    String tag = "android:switcher:" + id + ":" + 1L;
                    // The lookup returns null if the APK page has not been created, and then no
                    // update is sent; a wrong type or a null field inside ends in the catch below.
                    ApkFilesFragment fragment = (ApkFilesFragment) appManagerActivity.getSupportFragmentManager().findFragmentByTag(tag);
                    if (fragment != null) {
                        Logger.logWithTag(null, "updateFromInstalledTab: " + packageName);
                        fragment.adapter.updateApkStatus(packageName);
                    }
                } catch (Exception e) {
                    Logger.logWithTag(null, e.toString());
                }
            }

            // Cleared even when adapter is null, so a later result does not act on the same app
            // again.
            pendingApp = null;
        }
    }

}
