/*
 * Page of JunkFilesActivity for app cache junk. On resume it may start an AppCacheScanner that
 * reports to a JunkCacheScanListener built on this fragment. A scan starts only with storage
 * permission, only when no scan is running or done, and only at least 30 minutes after the stored
 * clean time.
 */
package com.ixvilin.phonebooster.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.JunkFilesActivity;
import com.ixvilin.phonebooster.adapter.AppListAdapter;

import app.listeners.ErrorLogger;

import app.scan.AppCacheScanner;

import app.ui.listener.JunkCacheScanListener;

import app.util2.DeviceInfo;
import app.util2.PrefUtil;

import log.LogMessageBuilder;

public class JunkCacheFragment extends Fragment {
    public Unbinder unbinder;
    @BindView(R.id.recyclerViewJunkFiles)
    public RecyclerView recyclerViewJunkFiles;

    public JunkFilesActivity activity;
    public AppCacheScanner scanTask;
    public AppListAdapter adapter;
    /**
     * Neither flag is changed in this class; they only gate the scan in onResume.
     */
    public boolean scanning = false;
    public boolean scanned = false;
    public long totalSize;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            activity = (JunkFilesActivity) getActivity();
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
        View view = inflater.inflate(R.layout.fragment_junk_files, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!scanning && !scanned) {

            // The default of 0 means that with no stored clean time the 30-minute check below
            // passes, so the first visit scans.
            long cleanedTime = PrefUtil.getLong(activity, "shared.pref.cleaned.time", 0L);
            if (DeviceInfo.hasStoragePermissions(getContext())) {
                // For example, a clean stored 20 minutes ago gives 1200000 ms, below 1800000, so
                // no scan starts.
                if (System.currentTimeMillis() - cleanedTime >= 1800000) {
                    JunkCacheScanListener listener = new JunkCacheScanListener(this);
                    scanTask = new AppCacheScanner(this.activity, listener);
                    // Set before execution, so the setting is in place when the task runs.
                    scanTask.setShowResult(Boolean.TRUE);
                    scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }
}
