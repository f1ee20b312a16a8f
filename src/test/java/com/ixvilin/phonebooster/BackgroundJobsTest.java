/*
 * Robolectric tests for work that runs outside any screen: the persistent notification bar, the
 * periodic clean-and-boost reminder, the boot receiver and the install-watching service.
 * Notifications are rebuilt from their RemoteViews into real views, so tapping a view fires its
 * PendingIntent and the started activity's class can be read back. Async tasks run inline, and
 * each step idles the main looper briefly.
 */
package com.ixvilin.phonebooster;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ixvilin.phonebooster.activity.BatterySaverActivity;
import com.ixvilin.phonebooster.activity.BoostActivity;
import com.ixvilin.phonebooster.activity.CPUCoolerActivity;
import com.ixvilin.phonebooster.activity.JunkFilesActivity;
import com.ixvilin.phonebooster.activity.NewInstalledActivity;
import com.ixvilin.phonebooster.activity.SplashActivity;
import com.ixvilin.phonebooster.service.CheckCleanAndBoostReceiver;
import com.ixvilin.phonebooster.service.InstallApkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.NotificationHelper;
import app.util2.PrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * One hour in milliseconds, used to move stored times into the past.
     */
    private static final long HOUR = 3600 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private final AlarmManager alarmManager = app.getSystemService(AlarmManager.class);

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private View shown(int id) {
        Notification notification = shadowOf(notifications).getNotification(id);
        // Applying the RemoteViews into a throwaway FrameLayout gives clickable views wired to the
        // notification's PendingIntents; id 5000 is the bar and 5002 the reminder.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    /** Taps a view of a notification and returns the screen it opens. */
    private String open(View notification, int viewId) {
        notification.findViewById(viewId).performClick();
        idle();
        // Each call takes the next started activity off the queue, so taps must be checked in
        // order.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void barButtonsOpenTheirScreens() {
        NotificationHelper.showToggleNotificationBar(app);
        View bar = shown(5000);
        assertEquals(SplashActivity.class.getName(), open(bar, R.id.imageViewNotificationAppIcon));
        assertEquals(BoostActivity.class.getName(), open(bar, R.id.notificationOneTapBoost));
        assertEquals(JunkFilesActivity.class.getName(), open(bar, R.id.notificationCleanJunk));
        assertEquals(CPUCoolerActivity.class.getName(), open(bar, R.id.notificationCPUCooler));
        assertEquals(BatterySaverActivity.class.getName(), open(bar, R.id.notificationBatterySaver));
    }

    /** Makes the last clean and boost times, then lets the 30-minute alarm go off. */
    private Notification remind(long cleanedHoursAgo, long boostedHoursAgo) throws Exception {
        // Cleared first, so a null at id 5002 means this alarm run posted nothing.
        notifications.cancelAll();
        PrefUtil.putLong(app, "shared.pref.cleaned.time", System.currentTimeMillis() - cleanedHoursAgo * HOUR);
        PrefUtil.putLong(app, "shared.pref.phone.boost.time", System.currentTimeMillis() - boostedHoursAgo * HOUR);
        // Takes the next scheduled alarm, expected to be the check armed at app start, and fires
        // its PendingIntent directly.
        PendingIntent alarm = shadowOf(alarmManager).getNextScheduledAlarm().operation;
        alarm.send();
        idle();
        return shadowOf(notifications).getNotification(5002);
    }

    @Test
    public void cleanedLongAgoRemindsToClean() throws Exception {
        // A clean 25 hours old gives the plain clean reminder, whose button opens SplashActivity.
        assertEquals(R.layout.notification_remind_clean, remind(25, 1).contentView.getLayoutId());
        assertEquals(SplashActivity.class.getName(), open(shown(5002), R.id.buttonClean));
    }

    @Test
    public void cleanedHalfADayAgoScansAndRemindsWithTheJunkSize() throws Exception {
        // A clean 10 hours old falls in another band: a junk scan runs and its size goes into the
        // text.
        assertEquals(R.layout.notification_remind_clean_1, remind(10, 1).contentView.getLayoutId());
        String message = ((TextView) shown(5002).findViewById(R.id.textViewJunkSize)).getText().toString();
        // The size part is digits with dots or commas followed by a unit word, so any scan result
        // and locale format passes.
        assertTrue(message, message.matches("[0-9.,]+ [A-Za-z]+ of junk files found\\. Clean them now\\."));
    }

    @Test
    public void boostedLongAgoRemindsToBoost() throws Exception {
        // A boost 7 hours old, with a recent clean, gives the boost reminder.
        assertEquals(R.layout.notification_remind_boost, remind(1, 7).contentView.getLayoutId());
        View reminder = shown(5002);
        assertTrue(((TextView) reminder.findViewById(R.id.textViewBoostingMsg)).getText().toString().contains("BOOST NOW"));
        assertEquals(BoostActivity.class.getName(), open(reminder, R.id.buttonBoost));
    }

    @Test
    public void recentCleanAndBoostRemindNothing() throws Exception {
        // One hour on both means no reminder is posted.
        assertNull(remind(1, 1));
    }

    @Test
    public void bootReArmsTheAlarmAndStartsTheService() {
        // Iterates over a copy, since cancelling removes entries from the list being read.
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(shadowOf(alarmManager).getScheduledAlarms())) {
            alarmManager.cancel(alarm.operation);
        }
        shadowOf(app).clearStartedServices();
        notifications.cancelAll();

        // With all alarms, started services and notifications cleared, boot must re-arm exactly
        // one 30-minute check, start InstallApkService and post bar 5000.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();

        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(30 * 60 * 1000L, alarms.get(0).getIntervalMs());
        assertEquals(CheckCleanAndBoostReceiver.class.getName(),
                shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());
        assertEquals(InstallApkService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(R.layout.notification_bar, shadowOf(notifications).getNotification(5000).contentView.getLayoutId());
    }

    @Test
    public void packageAddedOpensTheNewInstalledScreen() {
        InstallApkService service = Robolectric.buildService(InstallApkService.class).create().get();
        // The service's foreground notification uses id 5000, the same as the bar.
        assertEquals(5000, shadowOf(service).getLastForegroundNotificationId());

        // A package: URI carries the new package name, which must reach NewInstalledActivity as
        // the PACKAGE_NAME extra.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh")));
        idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewInstalledActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.example.fresh", started.getStringExtra("PACKAGE_NAME"));
    }
}
