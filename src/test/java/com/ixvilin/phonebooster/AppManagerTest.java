/*
 * Robolectric tests for the app manager screen's two pages, installed apps and APK files, driven
 * through shadow package, storage-stats, storage-volume and app-op services. setUp runs async
 * tasks inline, adds a primary volume on a temp folder and installs two packages with known sizes.
 * Each test then only sets permissions with grant, opens the activity with open and reaches a
 * page's fragment with page. Permissions must be granted before open, because the tests expect the
 * activity to choose between its grant layout and its pager when it starts or resumes.
 */
package com.ixvilin.phonebooster;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.ixvilin.phonebooster.activity.AppManagerActivity;
import com.ixvilin.phonebooster.adapter.ApkFilesAdapter;
import com.ixvilin.phonebooster.adapter.InstalledAppsAdapter;
import com.ixvilin.phonebooster.fragment.ApkFilesFragment;
import com.ixvilin.phonebooster.fragment.InstalledFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.AppInfo;
import app.scan.InstalledAppsScanTask;
import app.scan.PackageSizeObserver;
import app.util2.ClickGuard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /**
     * Its root is the path of every storage volume added here and the folder the APK test writes
     * its file into.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The field is static and shared by all tests; zeroing it keeps a click time left by an
        // earlier test from affecting this one.
        ClickGuard.lastClickTime = 0;
        // AsyncTask work runs on the calling thread, so scans finish before the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LargeFilesTest.MediaRows.register();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolume.Builder("primary", folder.getRoot(), "Internal", Process.myUserHandle(), "mounted").setPrimary(true).build());
        // Summed sizes: Chat is 10 + 4 + 1 = 15,000,000 bytes and Maps is 20 + 2.5 + 0.5 =
        // 23,000,000 bytes.
        install("com.example.chat", "Chat", 10000000, 4000000, 1000000);
        install("com.example.maps", "Maps", 20000000, 2500000, 500000);
    }

    /**
     * Puts the package in the shadow package manager with a label and an icon, and records its
     * code, data and cache bytes in the shadow stats service under the default storage UUID and
     * this user.
     */
    private void install(String packageName, String label, long code, long data, long cache) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));
        StorageStats stats = new StorageStats();
        stats.codeBytes = code;
        stats.dataBytes = data;
        stats.cacheBytes = cache;
        shadowOf(app.getSystemService(StorageStatsManager.class)).addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);
    }

    /**
     * Usage-stats access is always allowed; the two storage permissions are granted only when
     * asked for, so grant(false) leaves exactly the storage group missing.
     */
    private void grant(boolean storage) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        if (storage)
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void idle() {
        // Half a second of main-looper time runs posted and delayed work, such as scan results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static AppManagerActivity open() {
        // setup drives create, start, post-create, resume and visible, so the pager and its pages
        // exist on return.
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        idle();
        return activity;
    }

    private static <T> T page(AppManagerActivity activity, int position) {
        // Pages are found by the tag format FragmentPagerAdapter uses, android:switcher:<pager
        // id>:<position>; the cast is unchecked, and the result is null if that page was never
        // created.
        return (T) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + activity.viewPager.getId() + ":" + position);
    }

    private static List<String> names(InstalledAppsAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (AppInfo app : adapter.apps) names.add(app.appName);
        return names;
    }

    @Test
    public void installedAppsAreListedWithTheirSummedSizes() {
        grant(true);
        // A memory card's volume id is a short FAT serial, not a UUID.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolume.Builder("public:8,1",
                folder.getRoot(), "SD card", Process.myUserHandle(), "mounted").setUuid("1234-ABCD").setRemovable(true).build());
        InstalledFragment installed = page(open(), 0);
        assertEquals(Arrays.asList("Chat", "Maps"), names(installed.adapter));
        assertEquals(View.GONE, installed.progressScanning.getVisibility());
        // Position 1 is Maps, whose 23,000,000 bytes must show as 23.00 MB, so sizes are shown in
        // units of 1000, not 1024.
        InstalledAppsAdapter.TaskViewHolder row = (InstalledAppsAdapter.TaskViewHolder) installed.recyclerViewInstalledApps.findViewHolderForAdapterPosition(1);
        assertEquals("23.00 MB", row.textViewAppSize.getText().toString());
    }

    @Test
    public void packageManagerSizesCountInternalAndExternalStorage() throws Exception {
        List<AppInfo> found = new ArrayList<>();
        // The listener keeps every AppInfo the task reports, so the summed sizes can be read back
        // afterwards.
        InstalledAppsScanTask task = new InstalledAppsScanTask(app, new InstalledAppsScanTask.InstalledAppsListener() {
            public void onStarted() { }
            public void onProgressUpdate(AppInfo appInfo, int i, int max) { found.add(appInfo); }
        });
        PackageStats stats = new PackageStats("com.example.chat");
        stats.codeSize = 10000000;
        stats.externalCodeSize = 2000000;
        stats.dataSize = 4000000;
        stats.externalDataSize = 300000;
        stats.cacheSize = 1000000;
        stats.externalCacheSize = 50000;
        // The observer callback is called directly with success set, so no real size query runs;
        // each internal size is added to its external one, giving 12,000,000, 4,300,000 and
        // 1,050,000.
        new PackageSizeObserver(task).onGetStatsCompleted(stats, true);
        idle();
        assertEquals(12000000, found.get(0).codeSize);
        assertEquals(4300000, found.get(0).dataSize);
        assertEquals(1050000, found.get(0).cacheSize);
    }

    @Test
    public void scanWithNoAppsStillEndsTheLoading() {
        grant(true);
        // With both packages removed the scan finds nothing, yet the spinner must still be hidden
        // and loaded must be set.
        shadowOf(app.getPackageManager()).deletePackage("com.example.chat");
        shadowOf(app.getPackageManager()).deletePackage("com.example.maps");
        InstalledFragment installed = page(open(), 0);
        assertEquals(0, installed.adapter.getItemCount());
        assertEquals(View.GONE, installed.progressScanning.getVisibility());
        assertTrue(installed.loaded);
    }

    @Test
    public void uninstallResultRemovesTheRow() {
        grant(true);
        AppManagerActivity activity = open();
        InstalledFragment installed = page(activity, 0);
        InstalledAppsAdapter.TaskViewHolder row = (InstalledAppsAdapter.TaskViewHolder) installed.recyclerViewInstalledApps.findViewHolderForAdapterPosition(0);
        // Uninstall on row 0, which is Chat, must start ACTION_DELETE for a result, carrying the
        // package URI.
        row.btnUninstall.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, started.intent.getAction());
        assertEquals("package:com.example.chat", started.intent.getDataString());

        // The package is removed before a cancelled result arrives, and the row still goes, so the
        // tests expect the fragment to judge by whether the package remains, not by the result
        // code.
        shadowOf(app.getPackageManager()).deletePackage("com.example.chat");
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(Arrays.asList("Maps"), names(installed.adapter));
        // A further cancelled result, with no app pending, changes nothing.
        installed.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("Maps"), names(installed.adapter));
    }

    @Test
    public void apkFileIsListedAndDeletedThroughTheSheet() throws Exception {
        grant(true);
        // A 3,000,000-byte file with the APK MIME type; the archive info registered next is what
        // parsing that path returns.
        File apk = LargeFilesTest.MediaRows.add(folder.getRoot(), "game.apk", 3000000, "application/vnd.android.package-archive");
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.example.game";
        archive.applicationInfo = new ApplicationInfo();
        archive.applicationInfo.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);

        ApkFilesFragment apkFiles = page(open(), 1);
        assertEquals(1, apkFiles.adapter.getItemCount());
        ApkFilesAdapter.ApkFileViewHolder row = (ApkFilesAdapter.ApkFileViewHolder) apkFiles.recyclerViewApkFiles.findViewHolderForAdapterPosition(0);
        assertEquals("game.apk", row.textViewApkName.getText().toString());
        // Checking a row shows the action bar; delete opens a confirmation sheet whose confirm
        // button removes the file and the row and hides the bar as INVISIBLE.
        row.checkBoxApk.performClick();
        assertEquals(View.VISIBLE, apkFiles.linearLayoutFunction.getVisibility());

        apkFiles.getView().findViewById(R.id.buttonDeleteApk).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.buttonConfirmDelete).performClick();
        idle();
        assertFalse(apk.exists());
        assertEquals(0, apkFiles.adapter.getItemCount());
        assertEquals(View.INVISIBLE, apkFiles.linearLayoutFunction.getVisibility());
    }

    @Test
    public void storageGrantFromTheGrantButtonShowsThePager() {
        grant(false);
        AppManagerActivity activity = open();
        assertEquals(View.VISIBLE, activity.layoutGrant.getVisibility());
        // With only storage missing, the label counts one permission, even though the group is two
        // Android permissions.
        assertEquals("Grant (1 permission)", activity.btnGrant.getText().toString());

        activity.btnGrant.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        // The shadow grant comes first, so the app's permission state matches the GRANTED results
        // passed in the callback for request code 101.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(View.GONE, activity.layoutGrant.getVisibility());
        assertTrue(page(activity, 0) instanceof InstalledFragment);
    }

    @Test
    public void usageAccessGrantedThroughTheGuideShowsThePagerOnReturn() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage is granted but usage access is MODE_ERRORED, so the grant layout shows and its
        // button opens the guide sheet.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActivityController<AppManagerActivity> controller = Robolectric.buildActivity(AppManagerActivity.class).setup();
        AppManagerActivity activity = controller.get();
        activity.btnGrant.performClick();
        idle();
        // The guide's next button must open the usage access settings screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonNext).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Allowing usage access and then pausing and resuming acts out the return from settings;
        // the pager must appear with no permission callback.
        grant(false);
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, activity.layoutGrant.getVisibility());
        assertTrue(page(activity, 0) instanceof InstalledFragment);
    }
}
