/*
 * Fills the home dashboard and routes its buttons. Views are bound in onCreateView and unbound in
 * onDestroyView; onResume refreshes the RAM and storage figures, the permission warning and the
 * installed-app count, and starts an APK scan and a large-file scan unless one is still running.
 * Listeners bound to this fragment take the scan results and write the subtitles, reading
 * installedAppCount and apkCount. Every feature button goes through MainActivity's
 * openActivityWithAd, so the fragment works only inside MainActivity.
 */
package com.ixvilin.phonebooster.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.AppManagerActivity;
import com.ixvilin.phonebooster.activity.BatterySaverActivity;
import com.ixvilin.phonebooster.activity.BoostActivity;
import com.ixvilin.phonebooster.activity.CPUCoolerActivity;
import com.ixvilin.phonebooster.activity.JunkFilesActivity;
import com.ixvilin.phonebooster.activity.LargeFilesActivity;
import com.ixvilin.phonebooster.activity.MainActivity;
import com.ixvilin.phonebooster.activity.ManageSoftwareActivity;
import com.ixvilin.phonebooster.activity.MoreAppsActivity;
import com.ixvilin.phonebooster.activity.NecessaryPermissionActivity;
import com.ixvilin.phonebooster.activity.NotificationBlockerActivity;
import com.ixvilin.phonebooster.view.BeeCircleView;

import mehdi.sakout.fancybuttons.FancyButton;

import app.listeners.ActionClickListener;
import app.listeners.BottomSheetDismissListener;
import app.listeners.ErrorLogger;

import app.scan.ApkScanTask;
import app.scan.LargeFileScanTask;

import app.ui.listener.HomeScanListener;
import app.ui.listener.LargeFilesScanListener;

import app.util.UiUtils;
import app.util2.DeviceInfo;
import app.util2.SizeFormatter;

import log.LogMessageBuilder;

/**
 * Home dashboard hosted by MainActivity: RAM and storage use, the permission warning, the two scan
 * subtitles and the buttons that open every feature screen.
 */
public class HomeFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    public Unbinder unbinder;
    @BindView(R.id.btnNecessaryPermission)
    public LinearLayout btnNecessaryPermission;
    @BindView(R.id.imageViewCircle)
    public BeeCircleView circle;
    @BindView(R.id.imageKim)
    public ImageView imageKim;
    @BindView(R.id.imageWarning)
    public ImageView imageWarning;
    @BindView(R.id.textViewRamPercent)
    public TextView textViewRamPercent;
    @BindView(R.id.textViewRamSummary)
    public TextView textViewRamSummary;
    @BindView(R.id.textViewStoragePercent)
    public TextView textViewStoragePercent;
    @BindView(R.id.textViewStorageSummary)
    public TextView textViewStorageSummary;
    @BindView(R.id.textViewManageSoftwareSubtitle)
    public TextView textViewManageSoftwareSubtitle;
    @BindView(R.id.textViewLargeFilesSubtitle)
    public TextView textViewLargeFilesSubtitle;
    @BindView(R.id.layoutNativeAds)
    public ViewGroup layoutNativeAds;

    public Context context;
    public MainActivity activity;
    public ApkScanTask apkScanTask;
    public LargeFileScanTask largeFileScanTask;
    // Both are read by HomeScanListener for the manage-software subtitle.
    public int installedAppCount = 0;
    public int apkCount = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            // The cast fails for any other host; the error is logged and activity stays null.
            activity = (MainActivity) getActivity();
        } catch (Exception e) {
            ErrorLogger.log(e, LogMessageBuilder.create("onAttach: "), null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // ButterKnife fills the @BindView fields and wires the @OnClick methods; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // The native ad goes into layoutNativeAds, so this has to run after binding.
        activity.loadNativeAd(layoutNativeAds);
        // Like the boost screen, the home screen offers the permission sheet while a permission is
        // missing.
        if (!hasAllPermissions()) {
            // Shown on every new view while any of the three permissions is missing, not just
            // once.
            showPermissionSheet();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Index 0 is taken as the total and index 1 is subtracted from it to give the used amount.
        long[] memory = DeviceInfo.getMemory(context);
        showUsage(memory[0], memory[0] - memory[1], textViewRamPercent, textViewRamSummary);
        // Storage has the same shape: total first, the part not in use second.
        long[] storage = DeviceInfo.getStorageInfo(DeviceInfo.StorageTye.Size_For_sdcard);
        showUsage(storage[0], storage[0] - storage[1], textViewStoragePercent, textViewStorageSummary);

        // Checked on each resume, so the warning goes away once the user grants the last
        // permission and comes back.
        int warning = hasAllPermissions() ? View.GONE : View.VISIBLE;
        btnNecessaryPermission.setVisibility(warning);
        imageWarning.setVisibility(warning);

        // Installed apps are counted as the app manager lists them: no system apps, not this app.
        installedAppCount = 0;
        for (PackageInfo packageInfo : context.getPackageManager().getInstalledPackages(0)) {
            // Example: 120 packages of which 90 are system apps and one is this app leave a count
            // of 29.
            if (context.getPackageName().equals(packageInfo.packageName)) continue;
            if (DeviceInfo.isSystemApp(packageInfo.applicationInfo)) continue;
            installedAppCount++;
        }
        // A scan still running from an earlier resume is left to finish; HomeScanListener never
        // resets apkCount, so it is reset here before each new scan.
        if (apkScanTask == null || apkScanTask.getStatus() == AsyncTask.Status.FINISHED) {
            apkCount = 0;
            apkScanTask = new ApkScanTask(context, new HomeScanListener(this));
            apkScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        if (largeFileScanTask == null || largeFileScanTask.getStatus() == AsyncTask.Status.FINISHED) {
            largeFileScanTask = new LargeFileScanTask(context, new LargeFilesScanListener(this));
            largeFileScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The scan listeners write to the bound views, so the scans stop before the views go.
        if (apkScanTask != null) {
            apkScanTask.cancel(true);
            // A cancelled task may still report RUNNING for a while, so nulling it lets the next
            // onResume start a fresh scan.
            apkScanTask = null;
        }
        if (largeFileScanTask != null) {
            largeFileScanTask.cancel(true);
            largeFileScanTask = null;
        }
        // Unbinding comes last and clears the bound fields, so no view is touched after this.
        unbinder.unbind();
    }

    public boolean hasAllPermissions() {
        // All three must hold; a single missing permission makes this false.
        return DeviceInfo.hasUsageStatsPermission(context) && DeviceInfo.hasPhoneStatePermission(context)
                && DeviceInfo.hasStoragePermissions(context);
    }

    /**
     * Shows used / total as a percent and as sizes; a total of 0 (nothing could be read) shows 0%.
     */
    public void showUsage(long total, long used, TextView percentView, TextView summaryView) {
        // Integer math truncates: 6 GB used of 8 GB gives 600 / 8 = 75%, and 1 of 3 gives 33%.
        long percent = total > 0 ? used * 100 / total : 0;
        percentView.setText(percent + "%");
        summaryView.setText(SizeFormatter.formatSizeText(context, used) + " / "
                + SizeFormatter.formatSizeText(context, total));
    }

    public void showPermissionSheet() {
        // The sheet uses a generic message layout, so each view is looked up and skipped if the
        // layout lacks it.
        BottomSheetDialog dialog = UiUtils.showBottomSheet(context, R.layout.popup_msg_bottom);
        ImageView imageViewClose = dialog.findViewById(R.id.imageViewClose);
        if (imageViewClose != null) {
            imageViewClose.setOnClickListener(new BottomSheetDismissListener(dialog, 2));
        }
        TextView textViewMsg = dialog.findViewById(R.id.textViewMsg);
        if (textViewMsg != null) {
            textViewMsg.setText(R.string.msg_request_permission);
        }
        FancyButton buttonOK = dialog.findViewById(R.id.buttonOK);
        if (buttonOK != null) {
            // The OK button is relabelled to the permission action, and its tap is handled by an
            // ActionClickListener holding this fragment and the sheet.
            buttonOK.setText(getString(R.string.manage_permission));
            buttonOK.setOnClickListener(new ActionClickListener(this, dialog));
        }
    }

    /**
     * Each tap hands its target class to MainActivity.openActivityWithAd with false as the second
     * argument; the host does the starting.
     */
    @OnClick(R.id.btnNecessaryPermission)
    public void onNecessaryPermissionClick() {
        activity.openActivityWithAd(NecessaryPermissionActivity.class, false);
    }

    @OnClick(R.id.btnBoostNow)
    public void onBoostNowClick() {
        activity.openActivityWithAd(BoostActivity.class, false);
    }

    @OnClick(R.id.btnJunkFiles)
    public void onJunkFilesClick() {
        activity.openActivityWithAd(JunkFilesActivity.class, false);
    }

    @OnClick(R.id.btnBatterySaver)
    public void onBatterySaverClick() {
        activity.openActivityWithAd(BatterySaverActivity.class, false);
    }

    @OnClick(R.id.btnCpuCooler)
    public void onCpuCoolerClick() {
        activity.openActivityWithAd(CPUCoolerActivity.class, false);
    }

    @OnClick(R.id.btnNotificationBlocker)
    public void onNotificationBlockerClick() {
        activity.openActivityWithAd(NotificationBlockerActivity.class, false);
    }

    @OnClick(R.id.btnAppManager)
    public void onAppManagerClick() {
        activity.openActivityWithAd(AppManagerActivity.class, false);
    }

    @OnClick(R.id.constraintLayoutLargeFiles)
    public void onConstraintLayoutLargeFilesClick() {
        activity.openActivityWithAd(LargeFilesActivity.class, false);
    }

    @OnClick(R.id.constraintLayoutManageSoftware)
    public void onConstraintLayoutManageSoftwareClick() {
        activity.openActivityWithAd(ManageSoftwareActivity.class, false);
    }

    /**
     * This tile and the two below all open the same MoreAppsActivity screen.
     */
    @OnClick(R.id.lnBtnAppMusicPlayer)
    public void onAppMusicPlayerClick() {
        activity.openActivityWithAd(MoreAppsActivity.class, false);
    }

    @OnClick(R.id.lnBtnAppSudoku)
    public void onAppSudokuClick() {
        activity.openActivityWithAd(MoreAppsActivity.class, false);
    }

    @OnClick(R.id.lnBtnAppMoneyTracker)
    public void onAppMoneyTrackerClick() {
        activity.openActivityWithAd(MoreAppsActivity.class, false);
    }
}
