/*
 * Page of JunkFilesActivity that lists junk APK files. On resume it may launch an APK scan, whose
 * results go to a JunkApkScanListener built on this fragment. Each check or uncheck of an item
 * passes that item's size and its new state to the activity's adjustTotalSize.
 */
package com.ixvilin.phonebooster.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.JunkFilesActivity;
import com.ixvilin.phonebooster.adapter.ApkFilesAdapter;

import app.listeners.ErrorLogger;

import app.scan.ApkScanTask;

import app.ui.listener.JunkApkScanListener;

import app.util2.DeviceInfo;
import app.util2.PrefUtil;

import log.LogMessageBuilder;
import app.model.ApkItem;

public class JunkAPKFragment extends Fragment implements ApkFilesAdapter.ApkItemListener {
    public Unbinder unbinder;
    @BindView(R.id.recyclerViewJunkApk)
    public RecyclerView recyclerViewJunkApk;

    /**
     * Stays null if the host is not a JunkFilesActivity, and is set to null again in onDestroy.
     */
    public JunkFilesActivity activity;
    public ApkFilesAdapter adapter;
    /**
     * Neither flag is changed in this class; onResume starts a scan only while both are false.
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
        View view = inflater.inflate(R.layout.fragment_junk_apk, container, false);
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
        // Skipped while a scan runs or once one has finished.
        if (!scanning && !scanned) {
            // With no stored time, the default is the current time, so the difference below is
            // near zero and no scan starts until a time has been stored.
            long cleanedTime = PrefUtil.getLong(activity, "shared.pref.cleaned.time", System.currentTimeMillis());
            if (DeviceInfo.hasStoragePermissions(getContext())) {
                // 1800000 ms is 30 minutes: a clean stored 10 minutes ago skips the scan, and one
                // stored 45 minutes ago runs it.
                if (System.currentTimeMillis() - cleanedTime >= 1800000) {
                    // The task is not kept in a field, so nothing here cancels it when the view
                    // goes away.
                    JunkApkScanListener listener = new JunkApkScanListener(this);
                    new ApkScanTask(this.activity, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

    @Override
    public void onItemCheckedChanged(ApkItem item, CompoundButton v, boolean isChecked) {
        activity.adjustTotalSize(item.size, isChecked);
        if (isChecked) {
            // isAllChecked is only consulted after a check, because an uncheck cannot make every
            // item checked; its return value is not used here.
            adapter.isAllChecked();
        }
    }

    @Override
    public void onItemInstallClick(ApkItem item) {
    }
}
