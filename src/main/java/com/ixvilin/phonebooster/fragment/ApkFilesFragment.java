/*
 * Runs the APK files page: each new view gets a fresh ApkFilesAdapter, onResume tries to scan, and
 * results go to an ApkFilesScanListener bound to this fragment. onAttach stores the host activity
 * first, and the adapter, the scan task, the delete sheet and the install intent all use it. Tick
 * changes come back through ApkItemListener and decide whether the delete bar shows.
 */
package com.ixvilin.phonebooster.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.AppManagerActivity;
import com.ixvilin.phonebooster.adapter.ApkFilesAdapter;

import app.listeners.ErrorLogger;
import app.listeners.RecyclerViewUtils;
import app.scan.ApkScanTask;
import app.ui.listener.ApkDeleteClickListener;
import app.ui.listener.ApkFilesScanListener;
import app.util.UiUtils;
import app.util2.DeviceInfo;
import app.util2.Logger;
import log.LogMessageBuilder;
import app.model.ApkItem;

import java.io.File;
import java.util.ArrayList;

/**
 * APK files page of AppManagerActivity. The scan starts from onResume once storage access is
 * granted, and runs once per view. Ticked files are deleted through a confirm sheet; a row's install
 * control opens the package installer.
 */
public class ApkFilesFragment extends Fragment implements ApkFilesAdapter.ApkItemListener {
    public RecyclerView recyclerViewApkFiles;
    public View progressScanning;
    public View linearLayoutFunction;

    public AppManagerActivity appManagerActivity;
    public ApkFilesAdapter adapter;
    public ApkScanTask scanTask;
    public boolean scanning = false;
    public boolean scanned = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // If the host is not an AppManagerActivity the cast throws; the error is logged and
            // the field stays null.
            appManagerActivity = (AppManagerActivity) getActivity();
        } catch (Exception e) {
            ErrorLogger.log(e, LogMessageBuilder.create("onAttach: "), null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apk_files, container, false);
        recyclerViewApkFiles = view.findViewById(R.id.recyclerViewApkFiles);
        progressScanning = view.findViewById(R.id.progressScanning);
        linearLayoutFunction = view.findViewById(R.id.linearLayoutFunction);
        view.findViewById(R.id.buttonDeleteApk).setOnClickListener(v -> onDeleteClick());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Built here rather than once per fragment, so each new view starts with an empty list and
        // no ticks.
        adapter = new ApkFilesAdapter(appManagerActivity, new ArrayList<>());
        adapter.listener = this;
        RecyclerViewUtils.setupLinearLayout(RecyclerView.VERTICAL, false, recyclerViewApkFiles);
        recyclerViewApkFiles.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets a new list, so it scans again.
        scanning = false;
        scanned = false;
        if (scanTask != null)
            scanTask.cancel(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        startScan();
    }

    public final void startScan() {
        // Returns at once without storage access, or while a scan runs or has run for this view;
        // as onResume calls it again, granting access and coming back starts the scan.
        if (!DeviceInfo.hasStoragePermissions(appManagerActivity) || scanning || scanned) {
            return;
        }
        scanTask = new ApkScanTask(appManagerActivity, new ApkFilesScanListener(this));
        // Set before the task is started, so it is in place when the background work begins.
        scanTask.loadDetails = true;
        // THREAD_POOL_EXECUTOR lets this scan run alongside other AsyncTasks instead of queuing
        // behind them on the serial default executor.
        scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Asks before deleting the ticked files; ApkDeleteClickListener does the deleting.
     */
    public void onDeleteClick() {
        BottomSheetDialog dialog = UiUtils.showBottomSheet(appManagerActivity, R.layout.popup_delete_apk);
        View buttonConfirmDelete = dialog.findViewById(R.id.buttonConfirmDelete);
        if (buttonConfirmDelete != null) {
            // The ticked paths are copied when the sheet opens, so ticks changed while it is
            // showing are not deleted. If the layout lacks the button, the sheet has no confirm
            // action.
            buttonConfirmDelete.setOnClickListener(new ApkDeleteClickListener(this, dialog, adapter.getCheckedPaths()));
        }
    }

    @Override
    public void onItemCheckedChanged(ApkItem item, CompoundButton v, boolean isChecked) {
        // The adapter has already stored the change, so hasCheckedItem sees it; INVISIBLE keeps
        // the bar's space so the list does not jump.
        linearLayoutFunction.setVisibility(adapter.hasCheckedItem() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onItemInstallClick(ApkItem item) {
        try {
            // The authority must match the FileProvider declared for this app, and FileProvider
            // throws for files outside its configured paths.
            Uri uri = FileProvider.getUriForFile(appManagerActivity, appManagerActivity.getPackageName() + ".fileprovider", new File(item.path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Lets the installer read the content URI, which it could not open otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            // Any failure, including no app able to handle the intent, is only logged; the user
            // sees nothing.
            Logger.logWithTag(null, e.toString());
        }
    }
}
