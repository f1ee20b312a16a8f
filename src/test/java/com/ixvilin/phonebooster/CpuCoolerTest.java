/*
 * Robolectric tests for the CPU cooler, covering both the overview screen and the cooling screen
 * it opens. battery feeds temperatures through a sticky ACTION_BATTERY_CHANGED broadcast in tenths
 * of a degree, and the DB row "db.temperature" picks the unit. Usage stats and App Ops decide
 * whether the button reads "cool down" or "grant". Two stored time stamps decide whether a recent
 * cooling locks the screen. The cooling screen itself is driven by advancing the main looper clock
 * until its countdown finishes.
 */
package com.ixvilin.phonebooster;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;

import com.ixvilin.phonebooster.activity.CPUCoolerActivity;
import com.ixvilin.phonebooster.activity.CPUCoolerExecActivity;
import com.ixvilin.phonebooster.model.DB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.concurrent.TimeUnit;

import app.util2.ClickGuard;
import app.util2.PrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CpuCoolerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The click-time static is shared across tests, so it is reset here and an earlier test's
        // click cannot carry into this one.
        ClickGuard.lastClickTime = 0;
        // Background tasks run at once on the calling thread, so the app count is ready once the
        // looper has been idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void battery(int tenthsOfDegree) {
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius; 365 becomes 36.5 °C on screen.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree));
        // The broadcast reaches its receiver only when the main looper is idled.
        ShadowLooper.idleMainLooper();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void temperatureShowsInCelsiusOrFahrenheitWithItsColour() {
        CPUCoolerActivity activity = Robolectric.buildActivity(CPUCoolerActivity.class).setup().get();
        int yellow = ContextCompat.getColor(app, R.color.gmc_color_yellow_700);
        // At 36.5 °C the status reads "overheat" and the figure turns yellow.
        battery(365);
        assertEquals("36.5" + app.getString(R.string.symbol_temp_c), text(activity.textViewTemperature));
        assertEquals(app.getString(R.string.cpu_temperature_overheat), text(activity.textViewTemperatureStatus));
        assertEquals(yellow, activity.textViewTemperature.getCurrentTextColor());

        // Once the DB row is saved as the Fahrenheit symbol, the next reading is converted: 36.5 ×
        // 9/5 + 32 = 97.7.
        new DB("db.temperature", app.getString(R.string.symbol_temp_f)).save();
        // The same 365 is sent again, so only the unit changes and the displayed figure follows
        // the stored setting.
        battery(365);
        assertEquals("97.7" + app.getString(R.string.symbol_temp_f), text(activity.textViewTemperature));
        // The colour still follows the temperature and not the unit shown, so the status text
        // stays yellow in Fahrenheit too.
        assertEquals(yellow, activity.textViewTemperatureStatus.getCurrentTextColor());

        // At 33.5 °C the status falls to "good" and the figure turns light green.
        battery(335);
        assertEquals(app.getString(R.string.cpu_temperature_good), text(activity.textViewTemperatureStatus));
        assertEquals(ContextCompat.getColor(app, R.color.gmc_color_light_green_A400),
                activity.textViewTemperature.getCurrentTextColor());
    }

    @Test
    public void usageEntryOfInstalledAppIsCountedAndCoolDownOpensCoolingScreen() {
        // Without this grant the button would read "grant" instead of "cool down".
        shadowOf(app).grantPermissions(Manifest.permission.PACKAGE_USAGE_STATS);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The app is installed as well as listed in usage stats, because the asserted count
        // includes only entries whose package is installed.
        shadowOf(app.getPackageManager()).installPackage(info);
        long now = System.currentTimeMillis();
        // The usage window spans the last hour and ends one minute ago, so the game counts as a
        // recently running app.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(info.packageName)
                        .setFirstTimeStamp(now - 3600000L).setLastTimeStamp(now - 60000L).setLastTimeUsed(now - 60000L).build());

        CPUCoolerActivity activity = Robolectric.buildActivity(CPUCoolerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The subtitle formats the count, and here it is exactly one app.
        assertEquals(app.getString(R.string.optimize_n_running_apps, 1), text(activity.textViewCoolDownBarSubTitle));
        assertEquals(app.getString(R.string.cool_down), text(activity.buttonCoolDown));

        // With access granted, the click stores the cool-down time, starts the cooling screen and
        // finishes this one.
        activity.buttonCoolDown.performClick();
        assertEquals(CPUCoolerExecActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(PrefUtil.getLong(app, "shared.pref.phone.cool.down.time", 0L) > 0L);
    }

    @Test
    public void withoutUsageAccessButtonGrantsThroughGuideSheet() {
        // With the usage-stats app op set to MODE_IGNORED the screen treats usage access as
        // missing and changes its button to "grant".
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        CPUCoolerActivity activity = Robolectric.buildActivity(CPUCoolerActivity.class).setup().get();
        assertEquals(app.getString(R.string.grant), text(activity.buttonCoolDown));
        activity.buttonCoolDown.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Next on the guide sheet dismisses it and opens the system usage-access settings, while
        // the cooler screen stays open.
        sheet.findViewById(R.id.buttonNext).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withinTheLockAfterTheCountdownShowsCooledWithoutButton() {
        long now = System.currentTimeMillis();
        // A cool-down two minutes ago and a countdown stamp 90 s ago together make the screen hide
        // its button and show the cooled text.
        PrefUtil.putLong(app, "shared.pref.phone.cool.down.time", now - 120000L);
        PrefUtil.putLong(app, "shared.pref.cooling.time.left.counting", now - 90000L);
        CPUCoolerActivity activity = Robolectric.buildActivity(CPUCoolerActivity.class).setup().get();
        assertEquals(View.GONE, activity.buttonCoolDown.getVisibility());
        assertEquals(app.getString(R.string.cpu_cooled), text(activity.textViewTemperature));
    }

    @Test
    public void coolingScreenCountsDownToCompleted() {
        // No temperature is sent; the cooling screen runs its animation and countdown on its own.
        CPUCoolerExecActivity activity = Robolectric.buildActivity(CPUCoolerExecActivity.class).setup().get();
        // The first snow flake falls for 4 s, then the fan zooms out for 1 s.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // After six seconds the cooling layout is hidden and the countdown start has been stored.
        assertEquals(View.INVISIBLE, activity.layoutCPUCooling.getVisibility());
        assertTrue(PrefUtil.getLong(app, "shared.pref.cooling.time.left.counting", 0L) > 0L);

        // Another minute on the looper clock is enough for the countdown to reach its completed
        // message.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.msg_cooling_completed), text(activity.textViewCoolingDown));
    }
}
