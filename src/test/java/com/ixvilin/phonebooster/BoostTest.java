/*
 * Robolectric tests for the boost screen, each building BoostActivity only after staging the
 * permissions, the installed packages and the usage history it reads. install puts every app both
 * in the package manager and in the daily usage stats. killedPackage reads back which package the
 * screen last asked the ActivityManager shadow to kill. Together they check which apps are killed,
 * the half-hour skip that shows the result at once, and the permission sheet that replaces the
 * boost when access is missing.
 */
package com.ixvilin.phonebooster;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ixvilin.phonebooster.activity.BoostActivity;
import com.ixvilin.phonebooster.activity.NecessaryPermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowUsageStatsManager;

import app.util2.ClickGuard;
import app.util2.PrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A static shared by every test; zeroing it keeps click timing left by an earlier test
        // from reaching this one's clicks.
        ClickGuard.lastClickTime = 0;
        // BoostTask runs at once on the calling thread; its callbacks still go through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void grantAccesses() {
        // These four grants stand for full access; the sheet tests leave them out, and the screen
        // then offers the sheet instead of killing anything.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.PACKAGE_USAGE_STATS);
    }

    /** Installs the app and records its use, as AppScanTask finds apps through usage stats. */
    private void install(String packageName, int flags, long lastUsed) {
        // The usage entry starts at timestamp 0 and ends at lastUsed, so the stamp passed in is
        // both the last time stamp and the last time used.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName)
                        .setFirstTimeStamp(0).setLastTimeStamp(lastUsed).setLastTimeUsed(lastUsed).build());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Flags such as FLAG_SYSTEM end up on the ApplicationInfo, which lets a test mark an app
        // as a system app.
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private String killedPackage() {
        // Holds only the latest package passed to the kill call, or null when none was, so a
        // single read shows the last app killed.
        return shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage();
    }

    @Test
    public void boostKillsOtherAppsThenShowsResultAndStoresTime() {
        grantAccesses();
        // Used two minutes ago and carrying no flags, so this app is a boost target.
        install("com.example.game", 0, System.currentTimeMillis() - 120000L);
        // Used later, so a system app that was not skipped would be the last one killed.
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM, System.currentTimeMillis() - 60000L);
        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class).setup().get();
        assertEquals(View.INVISIBLE, activity.layoutBoostCompleted.getVisibility());
        // The boost time is already stored once setup returns, before any animation has run on the
        // looper.
        assertTrue(PrefUtil.getLong(app, "shared.pref.phone.boost.time", 0L) > 0L);

        // Rain, rocket rise (1.2 s), pulse (2.5 s) and fly-off (0.8 s).
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        // Only the game is named even though the system app was used later, which shows that apps
        // carrying FLAG_SYSTEM are skipped.
        assertEquals("com.example.game", killedPackage());
        // Once the animation has finished, the result panel shows and the rocket and "boosting"
        // label are hidden.
        assertEquals(View.VISIBLE, activity.layoutBoostCompleted.getVisibility());
        assertEquals(View.INVISIBLE, activity.imageViewRocket.getVisibility());
        assertEquals(View.INVISIBLE, activity.textViewBoosting.getVisibility());
    }

    @Test
    public void boostWithinHalfAnHourShowsResultAtOnce() {
        grantAccesses();
        install("com.example.game", 0, System.currentTimeMillis() - 60000L);
        // A boost stored one minute ago is well inside the half-hour window of 1,800,000 ms, so
        // the screen skips the whole run.
        PrefUtil.putLong(app, "shared.pref.phone.boost.time", System.currentTimeMillis() - 60000L);
        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.layoutBoostCompleted.getVisibility());
        // Null here means no kill call was made at all.
        assertNull(killedPackage());
    }

    @Test
    public void withoutAccessSheetOkOpensNecessaryPermission() {
        // No permissions are granted, so the screen shows the request sheet instead of boosting.
        install("com.example.game", 0, System.currentTimeMillis() - 60000L);
        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet is checked through its message text, which is the permission request string.
        assertEquals(app.getString(R.string.msg_request_permission),
                ((TextView) sheet.findViewById(R.id.textViewMsg)).getText().toString());

        sheet.findViewById(R.id.buttonOK).performClick();
        // The looper is idled so the dialog's dismissal is processed before the asserts run.
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        assertEquals(NecessaryPermissionActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // OK only leaves for the permission screen; the boost screen stays open and nothing is
        // killed.
        assertFalse(activity.isFinishing());
        assertNull(killedPackage());
    }

    @Test
    public void closingTheSheetClosesTheScreen() {
        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The close icon does more than dismiss the sheet, because it also finishes the screen
        // behind it.
        sheet.findViewById(R.id.imageViewClose).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        assertTrue(activity.isFinishing());
    }
}
