package com.ixvilin.phonebooster.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.adapter.ApkFilesAdapter;
import com.ixvilin.phonebooster.adapter.AppListAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.listeners.JunkScanListener;
import app.listeners.JunkTouchListener;
import app.listeners.SettingsCheckedListener;
import app.listeners.RecyclerViewUtils;

import app.scan.AppCacheScanner;

import app.util.AnimationUtils2;
import app.util.CollapseAnimation;

import mehdi.sakout.fancybuttons.FancyButton;

import app.model.ApkItem;

import app.util2.ClickGuard;
import app.util2.DeviceInfo;
import app.util2.Logger;
import app.util2.PrefUtil;
import app.util2.SizeFormatter;

/**
 * Shows the junk totals from four section scans and starts JunkCleanActivity with the checked APK
 * entries.
 */
@SuppressLint("NonConstantResourceId")
public class JunkFilesActivity extends BaseActivity implements ApkFilesAdapter.ApkItemListener {

    public final AppCompatActivity context = this;
    public final JunkFilesActivity self = this;
    @BindView(R.id.textViewJunkSizeValue)
    public TextView textViewJunkSizeValue;
    @BindView(R.id.textViewJunkSizeUnit)
    public TextView textViewJunkSizeUnit;
    @BindView(R.id.lnAdCleaned)
    public ViewGroup lnAdCleaned;
    @BindView(R.id.layoutCleaned)
    public LinearLayout layoutCleaned;
    @BindView(R.id.buttonCleanJunk)
    public FancyButton buttonCleanJunk;
    @BindView(R.id.incNative)
    public ViewGroup incNative;
    @BindView(R.id.imageViewTotalApkLoading)
    public ImageView imageViewTotalApkLoading;
    @BindView(R.id.textViewTotalApkSize)
    public TextView textViewTotalApkSize;
    @BindView(R.id.checkboxAllApk)
    public CheckBox checkboxAllApk;
    @BindView(R.id.imageViewTotalCacheLoading)
    public ImageView imageViewTotalCacheLoading;
    @BindView(R.id.textViewTotalCacheSize)
    public TextView textViewTotalCacheSize;
    @BindView(R.id.recyclerViewAPK)
    public RecyclerView recyclerViewAPK;
    @BindView(R.id.recyclerViewJunkFiles)
    public RecyclerView recyclerViewJunkFiles;
    @BindView(R.id.imageViewTotalResidualLoading)
    public ImageView imageViewTotalResidualLoading;
    @BindView(R.id.textViewTotalResidualSize)
    public TextView textViewTotalResidualSize;
    @BindView(R.id.imageViewTotalAdLoading)
    public ImageView imageViewTotalAdLoading;
    @BindView(R.id.textViewTotalAdSize)
    public TextView textViewTotalAdSize;
    @BindView(R.id.scrollViewData)
    public NestedScrollView scrollViewData;
    public AppListAdapter appAdapter;
    /**
     * junkSize is the grand total shown at the top. apkSize is the APK section total, and both
     * move when APK items are checked or unchecked.
     */
    public Long junkSize = 0L;
    public ApkFilesAdapter apkAdapter;
    /**
     * Incremented once per section report. The clean button is enabled only after four reports.
     */
    public int countedSections = 0;
    public long apkSize = 0;
    public boolean sizeChanged = false;
    public boolean cleaned = false;
    public boolean scanStarted = false;
    public boolean scanPreloaded = false;
    public boolean sectionFlag = false;
    public boolean resultFlag = false;
    public boolean stateFlag = false;
    public boolean statusFlag = false;
    public boolean residualScanning = false;
    public boolean residualScanned = false;
    public boolean apkScanning = false;
    public boolean apkScanned = false;
    public boolean adScanning = false;
    public boolean adScanned = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_junk_files);
        setToolbarTitle(getString(R.string.junk_files));

        final long cleanedTime = PrefUtil.getLong(context, "shared.pref.cleaned.time",
            0L);

        // 30 * 60 * 1000 = 1,800,000 ms. A clean within the last 30 minutes shows the cleaned
        // layout, and the button click then only finishes the screen.
        if (System.currentTimeMillis() - cleanedTime < 30 * 60 * 1000L) {
            layoutCleaned.setVisibility(View.VISIBLE);
            buttonCleanJunk.setVisibility(View.VISIBLE);
            buttonCleanJunk.setEnabled(true);
            buttonCleanJunk.setText(getString(R.string.close).toUpperCase());
            loadNativeAd(lnAdCleaned);
            cleaned = true;
        } else {
            cleaned = false;

            // The ad container stays hidden while the ad loads into it.
            incNative.setVisibility(View.GONE);
            loadNativeAd(incNative);

            layoutCleaned.setVisibility(View.INVISIBLE);
            buttonCleanJunk.setVisibility(View.VISIBLE);

            // A duration of 0 collapses the junk list at once, so it starts closed.
            Animation a = new CollapseAnimation(recyclerViewJunkFiles,
                recyclerViewJunkFiles.getMeasuredHeight());
            a.setDuration(0);
            recyclerViewJunkFiles.startAnimation(a);

            // Scanning needs all three permissions. If any one is missing, the button offers to
            // grant them instead.
            if (DeviceInfo.hasUsageStatsPermission(context)
                && DeviceInfo.hasPhoneStatePermission(context)
                && DeviceInfo.hasStoragePermissions(context)) {

                // Totals and the section count are reset before any section reports, so results
                // are not added on top of older values.
                junkSize = 0L;
                apkSize = 0;
                countedSections = 0;
                scrollViewData.setVisibility(View.VISIBLE);
                buttonCleanJunk.setEnabled(false);
                buttonCleanJunk.setText(getString(R.string.scanning));

                // Each adapter is created once and then reused. Its items are cleared on every
                // pass.
                if (appAdapter == null) {
                    appAdapter = new AppListAdapter(context, new ArrayList<>());
                    RecyclerViewUtils.setupLinearLayout(1, false, recyclerViewJunkFiles);
                    recyclerViewJunkFiles.setAdapter(appAdapter);
                }
                appAdapter.reset();

                if (apkAdapter == null) {
                    apkAdapter = new ApkFilesAdapter(context, new ArrayList<>());
                    apkAdapter.selectMode = true;
                    apkAdapter.listener = (this);
                    RecyclerViewUtils.setupLinearLayout(1, false, recyclerViewAPK);
                    recyclerViewAPK.setAdapter(apkAdapter);
                }
                apkAdapter.clearItems();

                checkboxAllApk.setVisibility(View.GONE);
                checkboxAllApk.setOnTouchListener(new JunkTouchListener(this));
                checkboxAllApk.setOnCheckedChangeListener(new SettingsCheckedListener(this));

                // A scan is started only if none has started and none was preloaded. A preloaded
                // result counts as one section already reported.
                if (scanStarted || scanPreloaded) {
                    if (scanPreloaded) {
                        countedSections = countedSections + 1;
                    }
                } else {
                    JunkScanListener scanListener = new JunkScanListener(this);
                    AppCacheScanner cacheScanner = new AppCacheScanner(context, scanListener);
                    cacheScanner.setShowResult(Boolean.TRUE);
                    cacheScanner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } else {
                // With permissions missing, the button stays enabled and its click opens
                // NecessaryPermissionActivity.
                scrollViewData.setVisibility(View.GONE);
                buttonCleanJunk.setEnabled(true);
                buttonCleanJunk.setText(getString(R.string.grant).toUpperCase());
            }
        }
    }

    @Override
    public void onItemInstallClick(ApkItem item) { }

    /**
     * Keeps the select-all box in step with the items. Unchecking any item clears it, and it is
     * set only when every item is checked.
     */
    @Override
    public void onItemCheckedChanged(ApkItem item, CompoundButton buttonView, boolean isChecked) {
        adjustTotalSize(item.size, isChecked);
        if (!isChecked) {
            checkboxAllApk.setChecked(false);
        } else if (apkAdapter.isAllChecked()) {
            checkboxAllApk.setChecked(true);
        } else {
            checkboxAllApk.setChecked(false);
        }
    }

    /**
     * Adds or subtracts one item size from both the APK total and the grand total. The formatted
     * size must hold a value and a unit separated by a space, because split[1] is read without a
     * catch.
     */
    public void adjustTotalSize(long adj, boolean add) {
        sizeChanged = true;
        if (add) {
            apkSize = apkSize + adj;
            junkSize = junkSize + adj;
        } else {
            apkSize = apkSize - adj;
            junkSize = junkSize - adj;
        }

        textViewTotalApkSize.setText(SizeFormatter.formatSizeText(context, apkSize));

        String sizeText = SizeFormatter.formatSizeText(context, junkSize);
        String[] split = sizeText.split(" ");
        textViewJunkSizeValue.setText(split[0]);
        textViewJunkSizeUnit.setText(split[1]);
        buttonCleanJunk.setText(getString(R.string.clean_, sizeText));
    }

    /**
     * Called once per section report. Any exception from formatting or splitting is logged, and
     * the section still counts toward the four.
     */
    public void addCountedSize(long addedSize) {
        countedSections = countedSections + 1;
        try {
            junkSize = junkSize + addedSize;
            String sizeText = SizeFormatter.formatSizeText(context, junkSize);
            // update junk size every time
            String[] split = sizeText.split(" ");
            textViewJunkSizeValue.setText(split[0]);
            textViewJunkSizeUnit.setText(split[1]);

            Logger.logWithTag(null, "doneCounting: " + countedSections + " : ");
            // all sections counted
            if (countedSections >= 4) {
                buttonCleanJunk.setEnabled(true);
                buttonCleanJunk.setText(getString(R.string.clean_, sizeText));
            }
        } catch (Exception ex) {
            Logger.logWithTag(null, "error: " + ex.toString());
            ex.printStackTrace();
        }
    }

    public void showTotalAdSize(long adSize) {
        Logger.logWithTag(null, "setTotalAd");
        imageViewTotalAdLoading.setVisibility(View.GONE);
        if (adSize == 0) {
            textViewTotalAdSize.setText(R.string.cleaned);
        } else {
            textViewTotalAdSize.setText(SizeFormatter.formatSizeText(context, adSize));
        }
        addCountedSize(adSize);
    }

    /**
     * The scan total replaces apkSize before it is added to junkSize, so every APK item starts as
     * checked.
     */
    public void showTotalApkSize(long apkSize) {
        Logger.logWithTag(null, "setTotalApk");
        this.apkSize = apkSize;
        imageViewTotalApkLoading.setVisibility(View.GONE);
        if (apkSize > 0) {
            checkboxAllApk.setVisibility(View.VISIBLE);
            checkboxAllApk.setChecked(true);
            textViewTotalApkSize.setText(SizeFormatter.formatSizeText(context, apkSize));
        } else {
            textViewTotalApkSize.setText(R.string.cleaned);
        }
        addCountedSize(apkSize);
    }

    public void showTotalCacheSize(long cacheSize) {
        Logger.logWithTag(null, "setTotalCache");
        imageViewTotalCacheLoading.setVisibility(View.GONE);
        if (cacheSize == 0) {
            textViewTotalCacheSize.setText(R.string.cleaned);
        } else {
            textViewTotalCacheSize.setText(SizeFormatter.formatSizeText(context, cacheSize));
        }
        addCountedSize(cacheSize);
    }

    @OnClick(R.id.imageViewCollapseCache)
    public void onCollapseCacheClick(View collapseButton) {
        if (AnimationUtils2.toggleRotation(collapseButton)) {
            AnimationUtils2.expandView(recyclerViewJunkFiles);
        } else {
            AnimationUtils2.collapseView(recyclerViewJunkFiles);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from NecessaryPermissionActivity with the permissions granted: the screen is built
        // again, so the scan runs.
        if (!cleaned && apkAdapter == null && DeviceInfo.hasUsageStatsPermission(context)
            && DeviceInfo.hasPhoneStatePermission(context) && DeviceInfo.hasStoragePermissions(context)) {
            recreate();
        }
    }

    @OnClick(R.id.buttonCleanJunk)
    public void onCleanJunkClick() {
        // After a recent clean, the button only closes the screen.
        if (cleaned) {
            finish();
        } else {
            // clean junk
            if (DeviceInfo.hasUsageStatsPermission(context)
                && DeviceInfo.hasPhoneStatePermission(context)
                && DeviceInfo.hasStoragePermissions(context)) {
                // The key must match the one JunkCleanActivity reads.
                ArrayList<String> checkedPackageNames = apkAdapter.getCheckedPaths();
                Intent intent = new Intent(context, JunkCleanActivity.class);
                intent.putExtra("selectedApkFiles", checkedPackageNames);

                // On a rapid repeat click no screen is started, yet this one still finishes below.
                if (!ClickGuard.isRapidClick()) {
                    intent.putExtra("ANIM_TYPE", 2);
                    startActivity(intent);
                    overridePendingTransition(R.anim.gmclibs_fade_in,
                        R.anim.gmclibs_fade_out);
                }
                finish();
            } else {
                openActivityWithAd(NecessaryPermissionActivity.class, false);
            }
        }
    }

    // Sums log/temp media files and the external cache folders of installed packages.
    @SuppressLint("StaticFieldLeak")
    public class ResidualScanTask extends AsyncTask<Void, Void, Long> {
        public long totalSize = 0L;

        // Recursively sums the size of all files under the given file.
        public final long getFolderSize(File file) {
            if (file.isFile()) {
                return file.length();
            }
            long size = 0L;
            // listFiles returns null for unreadable or missing folders, so these add 0.
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    size += getFolderSize(child);
                }
            }
            return size;
        }

        @Override
        public Long doInBackground(Void... voids) {
            JunkFilesActivity activity = JunkFilesActivity.this;
            // These flags are written from the background thread and cleared again in
            // onPostExecute.
            activity.residualScanning = true;
            activity.residualScanned = false;
            Uri contentUri = MediaStore.Files.getContentUri("external");
            String[] projection = {"_size", "_data"};
            String[] selectionArgs = {"%.log", "%.tmp", "%.temp"};
            Cursor cursor = null;
            try {
                // Rows are sorted largest first. Only the size and path columns are read.
                cursor = JunkFilesActivity.this.getContentResolver()
                        .query(contentUri, projection, "_data LIKE ? OR _data LIKE ? OR _data LIKE ?", selectionArgs, "_size DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // The path is lowercased so the extension checks ignore case.
                        String path = cursor.getString(cursor.getColumnIndex("_data")).toLowerCase();
                        if (!path.endsWith(".log") && !path.endsWith(".tmp") && !path.endsWith(".temp")) {
                            continue;
                        }
                        totalSize += cursor.getLong(cursor.getColumnIndex("_size"));
                    }
                }
            } catch (Exception e) {
                Logger.logWithTag(null, "getLogTempFile: " + e.getMessage());
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {}
                }
            }
            // Builds each package's external cache path from this app's own path. For example,
            // .../Android/data/<own package>/cache becomes .../Android/data/<other package>/cache.
            String absolutePath = context.getExternalCacheDir().getAbsolutePath();
            List<PackageInfo> installedPackages = context.getPackageManager()
                    .getInstalledPackages(128);
            if (installedPackages != null && installedPackages.size() > 0) {
                for (PackageInfo info : installedPackages) {
                    // replaceFirst takes a regular expression and changes only the first match of
                    // this package name.
                    String path = absolutePath.replaceFirst(context.getPackageName(),
                            info.packageName);
                    File file = new File(path);
                    if (file.exists()) {
                        long folderSize = getFolderSize(file);
                        totalSize += folderSize;
                    }
                }
            }
            return totalSize;
        }

        @Override
        public void onPostExecute(Long result) {
            // This runs on the main thread, so the views and the shared totals are updated here.
            JunkFilesActivity activity = JunkFilesActivity.this;
            activity.residualScanning = false;
            activity.residualScanned = true;
            long residualSize = result;
            Logger.logWithTag(null, "setTotalResidual");
            activity.imageViewTotalResidualLoading.setVisibility(View.GONE);
            if (residualSize == 0L) {
                activity.textViewTotalResidualSize.setText(R.string.cleaned);
            } else {
                activity.textViewTotalResidualSize.setText(SizeFormatter.formatSizeText(activity.context, residualSize));
            }
            // The residual total counts as one of the four sections.
            activity.addCountedSize(residualSize);
        }
    }
}
