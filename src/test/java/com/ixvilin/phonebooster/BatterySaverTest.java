/*
 * Robolectric tests for the battery saver screen and the save screen it leads to, run with native
 * graphics so the wave gauge can be drawn and its pixels read. Usage access and write-settings are
 * set as app-ops in each test. Battery data arrives as an ACTION_BATTERY_CHANGED broadcast, the
 * app list comes from shadow usage stats, and the save screen's effects are read from system
 * settings. Some steps wait on real threads and animations, so main-looper time is advanced in set
 * amounts.
 */
package com.ixvilin.phonebooster;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.ixvilin.phonebooster.activity.BatterySaverActivity;
import com.ixvilin.phonebooster.activity.BatterySaverSaveActivity;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;

import app.util2.ClickGuard;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics make draw paint real pixels, which the gauge test reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatterySaverTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ClickGuard.lastClickTime = 0;
    }

    private void usageAccess(int mode) {
        // Usage access is an app-op, not a runtime permission, so it is set on the AppOpsManager
        // shadow for this uid and package.
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private void writeSettings(int mode) {
        // Write-settings access is likewise set as an app-op here.
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    private void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void gaugeShowsPercentChargingSourceAndHealthOfBatteryBroadcast() {
        usageAccess(AppOpsManager.MODE_IGNORED);
        BatterySaverActivity activity = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();

        // Level 30 of scale 50 is 30 * 100 / 50 = 60%, shown as 60% and as a wave filling the
        // lower 60% of the circle.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
        app.sendBroadcast(battery);
        idle(100);

        WaveLoadingView gauge = activity.waveLoadingView;
        assertEquals("60%", gauge.centerTitle);
        Bitmap bitmap = Bitmap.createBitmap(gauge.getWidth(), gauge.getHeight(), Bitmap.Config.ARGB_8888);
        gauge.draw(new Canvas(bitmap));
        // Filled with the green wave below 60% of the circle, empty above.
        assertEquals(Color.GREEN, bitmap.getPixel(gauge.getWidth() / 2, gauge.getHeight() * 3 / 4));
        assertTrue(bitmap.getPixel(gauge.getWidth() / 2, gauge.getHeight() / 4) != Color.GREEN);
        // Plugged into USB while charging shows as Charging by USB, and good health as Good.
        assertEquals("Charging by USB", activity.textViewChargingType.getText().toString());
        assertEquals("Good", activity.textViewBatteryHealthStatus.getText().toString());
    }

    @Test
    public void gridFillsFromUsageStatsAndSaveOpensSaveScreen() throws Exception {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new android.content.pm.ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(app.getPackageManager()).installPackage(notes);
        ShadowUsageStatsManager usageStats = shadowOf(app.getSystemService(UsageStatsManager.class));
        // The daily stats span 0 to Long.MAX_VALUE / 2, so any query window overlaps them.
        usageStats.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(notes.packageName).setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2)
                .setLastTimeUsed(1000).build());

        BatterySaverActivity activity = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        // Polls up to 250 times, sleeping 20 ms of real time for the background load and idling 20
        // ms of looper time, until the save button is enabled; that is about 5 seconds at most.
        for (int i = 0; i < 250 && !activity.buttonSaveMoreBattery.isEnabled(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        // Three more seconds let the remaining main-thread work and animations settle.
        idle(3000);

        assertEquals(1, activity.appGridAdapter.getItemCount());
        // One package with usage gives one grid cell named Notes and the message with its count.
        assertEquals("1 apps can be hibernated", activity.textViewMsgCanBeHibernated.getText().toString());
        TextView cellName = activity.recyclerViewAppList.getChildAt(0).findViewById(R.id.textViewAppName);
        assertEquals("Notes", cellName.getText().toString());
        assertEquals(View.GONE, activity.linearLayoutLoading.getVisibility());
        assertEquals("Save more battery", activity.buttonSaveMoreBattery.getText().toString());

        // Save must start BatterySaverSaveActivity and finish this screen.
        activity.buttonSaveMoreBattery.performClick();
        idle(100);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BatterySaverSaveActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutUsageAccessGrantButtonOpensUsageAccessSettings() {
        usageAccess(AppOpsManager.MODE_IGNORED);
        BatterySaverActivity activity = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        // Without usage access the same button reads Grant and stays enabled.
        assertEquals("Grant", activity.buttonSaveMoreBattery.getText().toString());
        assertTrue(activity.buttonSaveMoreBattery.isEnabled());

        activity.buttonSaveMoreBattery.performClick();
        // Lets ButterKnife's debounce enable clicks again before the next test.
        idle(100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The guide sheet's next button closes it and opens the usage access settings.
        sheet.findViewById(R.id.buttonNext).performClick();

        assertFalse(sheet.isShowing());
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void withWriteSettingsSaveScreenLowersBrightnessAndTurnsOnSync() {
        writeSettings(AppOpsManager.MODE_ALLOWED);
        // Brightness starts at 200 with sync off; the save screen must lower it to 200 * 0.8 = 160
        // and turn master sync on.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        ContentResolver.setMasterSyncAutomatically(false);

        BatterySaverSaveActivity activity = Robolectric.buildActivity(BatterySaverSaveActivity.class).setup().get();
        idle(3000);

        assertEquals(160, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertTrue(ContentResolver.getMasterSyncAutomatically());
        assertNotNull(activity.textViewBatterySaverLine4.getCompoundDrawables()[0]);
        assertFalse(activity.rippleBackground.isRippleAnimationRunning());
    }

    @Test
    public void withoutWriteSettingsSaveScreenAsksAndFinishesOnceGranted() {
        writeSettings(AppOpsManager.MODE_ERRORED);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);

        BatterySaverSaveActivity activity = Robolectric.buildActivity(BatterySaverSaveActivity.class).setup().get();
        idle(3000);
        assertNull(activity.textViewBatterySaverLine4.getCompoundDrawables()[0]);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonNext).performClick();

        // The sheet asks for ACTION_MANAGE_WRITE_SETTINGS for a result, with this package's URI,
        // while brightness stays at 100.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.intent.getAction());
        assertEquals("package:" + app.getPackageName(), request.intent.getDataString());
        assertEquals(100, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));

        writeSettings(AppOpsManager.MODE_ALLOWED);
        // Once access is allowed, an OK result makes the screen apply the cut: 100 becomes 80.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, null);
        assertEquals(80, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
    }
}
