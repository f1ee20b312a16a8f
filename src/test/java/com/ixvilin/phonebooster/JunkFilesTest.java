/*
 * Robolectric tests for the junk scan and clean screens, run on files and storage stats that setUp
 * stages before each test. Two APK archives with package info and a plain-text log go into a
 * temporary folder through LargeFilesTest.MediaRows. One installed package reports CACHE bytes of
 * cache, and stored preferences give an earlier clean time and a cached ad-junk size. scan builds
 * JunkFilesActivity and idles the looper so each section's total is on screen. The clean flow
 * passes the checked APK paths to JunkCleanActivity, which deletes them together with the log and
 * stores a new clean time.
 */
package com.ixvilin.phonebooster;

import android.Manifest;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;

import com.ixvilin.phonebooster.activity.JunkCleanActivity;
import com.ixvilin.phonebooster.activity.JunkFilesActivity;
import com.ixvilin.phonebooster.activity.NecessaryPermissionActivity;
import com.ixvilin.phonebooster.adapter.ApkFilesAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.Collections;

import app.util2.ClickGuard;
import app.util2.PrefUtil;
import app.util2.SizeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JunkFilesTest {

    /**
     * JUnit creates the folder before each test and deletes it afterwards, so files removed by one
     * clean never reach the next test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private static final String APK_MIME = "application/vnd.android.package-archive";
    /**
     * AD is 12 × 1,048,576 bytes; the three figures add up with the APK sizes into the total the
     * scan reports.
     */
    private static final long CACHE = 5000000, AD = 12582912, LOG = 400000;
    private File bigApk, smallApk, log;

    private File addFile(String name, long size, String mimeType, String packageName) throws Exception {
        File file = LargeFilesTest.MediaRows.add(folder.getRoot(), name, size, mimeType);
        // Only the APKs get package info; for the log null is passed and no archive info is set.
        if (packageName != null) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packageName;
            shadowOf(app.getPackageManager()).setPackageArchiveInfo(file.getPath(), info);
        }
        return file;
    }

    @Before
    public void setUp() throws Exception {
        // Async work runs on the calling thread, so the scan has finished once the looper has been
        // idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LargeFilesTest.MediaRows.register();
        bigApk = addFile("big.apk", 3000000, APK_MIME, "com.example.big");
        smallApk = addFile("small.apk", 1000000, APK_MIME, "com.example.small");
        log = addFile("trace.log", LOG, "text/plain", null);

        PackageInfo cached = new PackageInfo();
        cached.packageName = "com.example.cached";
        cached.applicationInfo = new ApplicationInfo();
        cached.applicationInfo.packageName = cached.packageName;
        // The package is installed and given storage stats, so its cacheBytes count toward the
        // cache section.
        shadowOf(app.getPackageManager()).installPackage(cached);
        StorageStats stats = new StorageStats();
        stats.cacheBytes = CACHE;
        shadowOf(app.getSystemService(StorageStatsManager.class))
            .addStorageStats(StorageManager.UUID_DEFAULT, cached.packageName, Process.myUserHandle(), stats);

        // Cleaned two hours ago, with 12 MiB of ad junk kept from an earlier scan.
        PrefUtil.putLong(app, "shared.pref.cleaned.time", System.currentTimeMillis() - 2 * 3600 * 1000L);
        // The ad section shows this stored figure as it stands, since no ad files are staged.
        PrefUtil.putLong(app, "shared.pref.ad.junk.cache", AD);
        // The click-time static is shared with other tests, so it is reset before every test.
        ClickGuard.lastClickTime = 0;
    }

    private void grantAll() {
        // All four grants are needed before the screen scans instead of showing its grant button.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.PACKAGE_USAGE_STATS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private JunkFilesActivity scan() {
        JunkFilesActivity activity = Robolectric.buildActivity(JunkFilesActivity.class).setup().get();
        // The idle lets the posted results land so each section shows its total.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String size(long bytes) {
        return SizeFormatter.formatSizeText(app, bytes);
    }

    @Test
    public void scanShowsEachSectionAndTheTotal() {
        grantAll();
        JunkFilesActivity activity = scan();

        assertEquals(size(CACHE), activity.textViewTotalCacheSize.getText().toString());
        // The APK section adds both archives: 3,000,000 + 1,000,000 = 4,000,000 bytes.
        assertEquals(size(4000000), activity.textViewTotalApkSize.getText().toString());
        assertEquals(size(AD), activity.textViewTotalAdSize.getText().toString());
        assertEquals(size(LOG), activity.textViewTotalResidualSize.getText().toString());
        // The headline total is 5,000,000 + 4,000,000 + 12,582,912 + 400,000 = 21,982,912 bytes,
        // formatted the same way as the section totals.
        String total = size(CACHE + 4000000 + AD + LOG);
        // The total is split into a value view and a unit view, so the two texts are joined with a
        // space before they are compared.
        assertEquals(total, activity.textViewJunkSizeValue.getText() + " " + activity.textViewJunkSizeUnit.getText());
        assertTrue(activity.buttonCleanJunk.isEnabled());
        assertEquals(app.getString(R.string.clean_, total), activity.buttonCleanJunk.getText().toString());
        // The residual spinner is hidden once the scan has finished.
        assertEquals(View.GONE, activity.imageViewTotalResidualLoading.getVisibility());
    }

    @Test
    public void cleanDeletesTheCheckedApkFilesAndStoresTheCleanTime() {
        grantAll();
        JunkFilesActivity activity = scan();
        // The user unchecks small.apk; its size leaves the totals.
        activity.recyclerViewAPK.measure(0, 0);
        // Only after a measure and layout pass does the RecyclerView create view holders to look
        // up.
        activity.recyclerViewAPK.layout(0, 0, 1000, 2000);
        ApkFilesAdapter.ApkFileViewHolder row =
            (ApkFilesAdapter.ApkFileViewHolder) activity.recyclerViewAPK.findViewHolderForAdapterPosition(1);
        // Position 1 holds small.apk, and the path check confirms it before the click.
        assertEquals(smallApk.getPath(), row.path);
        row.checkBoxApk.performClick();
        // Unchecking small.apk takes its 1,000,000 bytes out of the APK total and clears the
        // select-all box.
        assertEquals(size(3000000), activity.textViewTotalApkSize.getText().toString());
        assertFalse(activity.checkboxAllApk.isChecked());

        long before = System.currentTimeMillis();
        activity.buttonCleanJunk.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(JunkCleanActivity.class.getName(), intent.getComponent().getClassName());
        // Only the still-checked APK path is passed on, under the "selectedApkFiles" extra.
        assertEquals(Collections.singletonList(bigApk.getPath()), intent.getStringArrayListExtra("selectedApkFiles"));

        JunkCleanActivity clean = Robolectric.buildActivity(JunkCleanActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bigApk.exists());
        assertTrue(smallApk.exists());
        // The log is gone after the clean although it was never passed in the Intent, while the
        // unchecked small.apk stays on disk.
        assertFalse(log.exists());
        assertEquals(View.VISIBLE, clean.textViewDeviceIsClean.getVisibility());
        // The stored clean time is at least the time read just before the click, so it was written
        // during this clean.
        assertTrue(PrefUtil.getLong(app, "shared.pref.cleaned.time", 0) >= before);

        // Opened again now, the screen shows the cleaned panel and a Close button.
        JunkFilesActivity again = scan();
        // The stored clean time is now fresh, unlike the two-hour-old one from setUp, and a fresh
        // build shows the cleaned panel with an upper-case Close button.
        assertEquals(View.VISIBLE, again.layoutCleaned.getVisibility());
        assertEquals(View.VISIBLE, again.buttonCleanJunk.getVisibility());
        assertEquals(app.getString(R.string.close).toUpperCase(), again.buttonCleanJunk.getText().toString());
    }

    @Test
    public void withoutPermissionsTheButtonGrantsThemAndTheScanRunsOnReturn() {
        ActivityController<JunkFilesActivity> controller = Robolectric.buildActivity(JunkFilesActivity.class).setup();
        JunkFilesActivity activity = controller.get();
        // Without permissions the main button reads "GRANT" and opens the permission screen.
        assertEquals(app.getString(R.string.grant).toUpperCase(), activity.buttonCleanJunk.getText().toString());
        activity.buttonCleanJunk.performClick();
        assertEquals(NecessaryPermissionActivity.class.getName(),
            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        grantAll();
        // Resuming after the grant starts the scan, and the idle lets the cache total appear and
        // the button become enabled.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        JunkFilesActivity rebuilt = controller.get();
        assertEquals(size(CACHE), rebuilt.textViewTotalCacheSize.getText().toString());
        assertTrue(rebuilt.buttonCleanJunk.isEnabled());
    }
}
