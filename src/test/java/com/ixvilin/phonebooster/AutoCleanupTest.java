/*
 * Robolectric tests for the daily auto-cleanup setting, its alarm and receiver, and the permission
 * screen that gates it. Tests toggle the setting and pick times through real dialogs, then read
 * the stored values back through DB and PrefUtil. The cleanup alarm is picked out from other
 * alarms by the receiver class in its PendingIntent. Each click idles the main looper, so dialogs
 * and posted work finish before any assert.
 */
package com.ixvilin.phonebooster;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.NumberPicker;

import com.ixvilin.phonebooster.activity.AutoCleanupActivity;
import com.ixvilin.phonebooster.activity.NecessaryPermissionActivity;
import com.ixvilin.phonebooster.model.DB;
import com.ixvilin.phonebooster.service.AutoCleanupReceiver;

import app.util2.ClickGuard;
import app.util2.PrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutoCleanupTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The alarms armed for AutoCleanupReceiver (App also arms the reminder check). */
    private List<ShadowAlarmManager.ScheduledAlarm> cleanupAlarms() {
        List<ShadowAlarmManager.ScheduledAlarm> alarms = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (AutoCleanupReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                alarms.add(alarm);
            }
        }
        return alarms;
    }

    @Before
    public void resetClickGuard() {
        // ClickGuard.lastClickTime is static, so a click time from the previous test is cleared
        // before each one.
        ClickGuard.lastClickTime = 0;
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main looper before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickingTimeStoresItShowsItAndArmsDailyAlarm() {
        AutoCleanupActivity activity = Robolectric.buildActivity(AutoCleanupActivity.class).setup().get();
        // Toggling on from off opens the time picker dialog.
        click(activity.toggleAutoCleanupStatus);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numberPickerHour)).setValue(18);
        ((NumberPicker) picker.findViewById(R.id.numberPickerMinute)).setValue(7);
        // Saving hour 18 with minute value 7 must come back as 18:35 in storage, as 6:35 PM on
        // screen, and in the alarm's trigger time.
        click(picker.findViewById(R.id.buttonSave));

        assertFalse(picker.isShowing());
        assertEquals("on", DB.getDataValue("db.auto.cleanup.status", null));
        assertEquals("18:35", DB.getDataValue("db.auto.cleanup.time", null));
        assertEquals("6:35 PM", activity.textViewAutoCleanupTime.getText().toString());
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = cleanupAlarms();
        assertEquals(1, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
        // A wake-up alarm on wall-clock time that repeats every INTERVAL_DAY, so the cleanup
        // recurs daily at the picked time.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(35, at.get(Calendar.MINUTE));
    }

    @Test
    public void turningOffCancelsTheAlarmAndCancelKeepsTheTime() {
        AutoCleanupActivity activity = Robolectric.buildActivity(AutoCleanupActivity.class).setup().get();
        click(activity.toggleAutoCleanupStatus);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numberPickerHour)).setValue(18);
        // Cancel closes the picker without storing hour 18, yet one cleanup alarm is still armed.
        click(picker.findViewById(R.id.buttonCancel));
        assertFalse(picker.isShowing());
        assertEquals(1, cleanupAlarms().size());

        // Toggling again turns it off: the status is off, the time still reads 08:00 (stored or
        // default), and no cleanup alarm is left.
        click(activity.toggleAutoCleanupStatus);
        assertEquals("off", DB.getDataValue("db.auto.cleanup.status", null));
        assertEquals("08:00", DB.getDataValue("db.auto.cleanup.time", "08:00"));
        assertEquals("8:00 AM", activity.textViewAutoCleanupTime.getText().toString());
        assertTrue(cleanupAlarms().isEmpty());
    }

    @Test
    public void noteAndSetButtonShowUntilThreeAccessesAreGranted() {
        // The controller is kept so that pause and resume can rerun the permission check after the
        // grants.
        ActivityController<AutoCleanupActivity> controller = Robolectric.buildActivity(AutoCleanupActivity.class).setup();
        AutoCleanupActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.textViewNote.getVisibility());
        // Without the accesses, Set must open NecessaryPermissionActivity.
        click(activity.buttonSet);
        assertEquals(NecessaryPermissionActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Four permissions, including PACKAGE_USAGE_STATS granted as a permission rather than an
        // app-op, are enough to hide the note and Set on the next resume.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.PACKAGE_USAGE_STATS);
        controller.pause().resume();
        assertEquals(View.GONE, activity.textViewNote.getVisibility());
        assertEquals(View.GONE, activity.buttonSet.getVisibility());
    }

    @Test
    public void receiverRunDeletesJunkAndStoresCleanTime() throws Exception {
        // A 4096-byte file in the external cache is the junk the receiver must delete.
        File junk = new File(app.getExternalCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        // Runs AsyncTasks inline so the cleanup completes within onReceive and the looper idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        new AutoCleanupReceiver().onReceive(app, new Intent(app, AutoCleanupReceiver.class));
        ShadowLooper.idleMainLooper();

        assertFalse(junk.exists());
        // A positive shared.pref.cleaned.time shows that the run recorded when it cleaned.
        assertTrue(PrefUtil.getLong(app, "shared.pref.cleaned.time", 0) > 0);
    }

    @Test
    public void grantingStorageTurnsItsRowIntoACheck() {
        NecessaryPermissionActivity activity = Robolectric.buildActivity(NecessaryPermissionActivity.class).setup().get();
        assertEquals(View.GONE, activity.imageViewCheckedStorage.getVisibility());
        // The storage button requests with request code 101.
        click(activity.buttonEnableStorage);
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);

        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(app).grantPermissions(storage);
        // The result is delivered by hand after the shadow grant; only the storage row turns into
        // a check, with its button going INVISIBLE and the phone state check staying GONE.
        activity.onRequestPermissionsResult(101, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, activity.imageViewCheckedStorage.getVisibility());
        assertEquals(View.INVISIBLE, activity.buttonEnableStorage.getVisibility());
        assertEquals(View.GONE, activity.imageViewCheckedPhoneState.getVisibility());
    }

    @Test
    public void guideSheetsOpenNotificationAndUsageAccessSettings() {
        NecessaryPermissionActivity activity = Robolectric.buildActivity(NecessaryPermissionActivity.class).setup().get();
        // Notification access goes through a guide sheet whose next button closes it and starts
        // the listener settings, with this package in the app_package extra.
        click(activity.buttonEnableNotificationAccess);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.buttonNext));
        assertFalse(sheet.isShowing());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", intent.getAction());
        assertEquals(app.getPackageName(), intent.getStringExtra("app_package"));

        // Usage data access uses the same sheet flow and ends on the usage access settings action.
        click(activity.buttonEnableUsageDataAccess);
        sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.buttonNext));
        assertFalse(sheet.isShowing());
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
