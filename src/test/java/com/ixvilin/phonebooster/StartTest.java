/*
 * Fakes memory, storage, network and installed packages through Robolectric shadows, then follows
 * SplashActivity's recorded start into MainActivity and checks the figures the home screen shows.
 * The second test checks the DB key-value store. The first checks run before any activity exists,
 * so they rest on work done when the application was created.
 */
package com.ixvilin.phonebooster;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.ixvilin.phonebooster.activity.MainActivity;
import com.ixvilin.phonebooster.activity.SplashActivity;
import com.ixvilin.phonebooster.model.DB;
import com.ixvilin.phonebooster.service.InstallApkService;
import com.orm.query.Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 2: the app starts from the launcher to a filled home screen, and the settings store.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startGoesFromSplashToTheFilledHomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // App.onCreate: the notification bar is on by default and the install service is started.
        assertSame(app, App.getInstance());
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(5000));
        // getNextStartedService removes the oldest recorded service start, so this passes only if
        // the install service was the first one started.
        assertEquals(InstallApkService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        shadowOf(app.getSystemService(ConnectivityManager.class)).clearAllNetworks();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4.00 GB total and 1.00 GB available give 3.00 GB used, 75%, which the home screen checks
        // below expect.
        memory.totalMem = 4_000_000_000L;
        memory.availMem = 1_000_000_000L;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // 1000 blocks of 4096 bytes, 250 of them available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 300, 250);
        PackageInfo user = new PackageInfo();
        user.packageName = "com.example.notes";
        user.applicationInfo = new ApplicationInfo();
        user.applicationInfo.packageName = user.packageName;
        // With this package added, the software subtitle below expects one installed app.
        shadowOf(app.getPackageManager()).installPackage(user);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No app-open ad comes, so the splash moves on after its delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.INITIAL_DELAY + 100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // getFlags must equal exactly these two flags; any further flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertTrue(splash.isFinishing());

        // Built from the splash's own intent, so MainActivity starts with the same flags and
        // extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.app_name), main.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, main.imageViewRemoveAd.getVisibility());
        assertEquals("75%", text(main, R.id.textViewRamPercent));
        assertEquals("3.00 GB / 4.00 GB", text(main, R.id.textViewRamSummary));
        assertEquals("75%", text(main, R.id.textViewStoragePercent));
        // Worked through: 1000 × 4096 = 4,096,000 bytes total and 250 × 4096 = 1,024,000
        // available, so 3,072,000 are used (75%), shown in 1000-byte units as 3.07 MB / 4.10 MB.
        // The 300 free blocks play no part, or the used figure would be 2.87 MB.
        assertEquals("3.07 MB / 4.10 MB", text(main, R.id.textViewStorageSummary));
        // No permissions are granted: the warning shows and both scans finish empty.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnNecessaryPermission).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageWarning).getVisibility());
        // Up to 500 passes of a 10 ms sleep and a looper idle (about five seconds) wait for
        // results that other threads post; on timeout the checks below fail on the empty texts.
        for (int i = 0; i < 500 && (text(main, R.id.textViewLargeFilesSubtitle).isEmpty()
                || text(main, R.id.textViewManageSoftwareSubtitle).isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("1 installed apps, 0 APK files", text(main, R.id.textViewManageSoftwareSubtitle));
        assertEquals("Large files found: 0 B", text(main, R.id.textViewLargeFilesSubtitle));
    }

    @Test
    public void settingsStoreGivesTheDefaultThenKeepsOneRowPerKey() {
        assertEquals("08:00", DB.getDataValue("db.auto.cleanup.time", "08:00"));
        new DB("db.auto.cleanup.time", "21:30").save();
        // A second save under the same key replaces the value rather than adding a row, which the
        // count of rows with that config_key then checks.
        new DB("db.auto.cleanup.time", "06:15").save();
        assertEquals("06:15", DB.getDataValue("db.auto.cleanup.time", "08:00"));
        assertEquals(1, Select.from(DB.class).where("config_key=?", new String[]{"db.auto.cleanup.time"}).count());
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the layout.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
