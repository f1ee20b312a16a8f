/*
 * Robolectric tests for the notification blocker. The activity's two fragments list installed apps
 * as not blocked or blocked, the blocked package names are kept as one comma-separated value under
 * KEY in DB, and NotificationListener cancels posted notifications from those packages. setUp
 * installs two labelled packages and makes AsyncTasks run inline, and open() builds the activity
 * and idles so both lists load. Tests flip row switches and then reopen the activity or read the
 * stored value. They also check how the master switch depends on listener access held in secure
 * settings, and drive the listener directly with two active notifications.
 */
package com.ixvilin.phonebooster;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.ixvilin.phonebooster.activity.NotificationBlockerActivity;
import com.ixvilin.phonebooster.adapter.AppNotificationBlockerAdapter;
import com.ixvilin.phonebooster.fragment.NotifyBlockedFragment;
import com.ixvilin.phonebooster.fragment.NotifyNotBlockedFragment;
import com.ixvilin.phonebooster.model.DB;
import com.ixvilin.phonebooster.service.NotificationListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationBlockerTest {

    /**
     * Comma-separated names of blocked packages; tests seed it with new DB(KEY, ...).save() and
     * read it back through stored().
     */
    private static final String KEY = "db.notification.cleanup.package.list";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        install("com.example.chat", "Chat");
        install("com.example.mail", "Mail");
    }

    /**
     * Sets the package name on both the PackageInfo and its ApplicationInfo and gives a
     * non-localized label, then installs it through the shadow package manager.
     */
    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void idle() {
        // Runs whatever the main looper has due within the next 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Each call builds a fresh activity, so its lists are built from whatever DB holds at that
     * moment.
     */
    private static NotificationBlockerActivity open() {
        NotificationBlockerActivity activity = Robolectric.buildActivity(NotificationBlockerActivity.class).setup().get();
        idle();
        return activity;
    }

    /** NotificationManagerCompat keeps the last setting it read in a static field. */
    private void setListenerAccess(String enabledListeners) {
        // The setting holds the components with listener access. An empty string grants none,
        // while this app's package plus NotificationListener's class name grants access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", enabledListeners);
    }

    private static NotifyBlockedFragment blocked(NotificationBlockerActivity activity) {
        return (NotifyBlockedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerViewNotifyBlocked);
    }

    private static NotifyNotBlockedFragment notBlocked(NotificationBlockerActivity activity) {
        return (NotifyNotBlockedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerViewNotifyNotBlocked);
    }

    private static List<String> packages(AppNotificationBlockerAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (app.model.AppInfo info : adapter.apps) names.add(info.packageName);
        return names;
    }

    /** Taps the switch of the row showing the package, as the user would. */
    private static void tapSwitch(RecyclerView list, AppNotificationBlockerAdapter adapter, String packageName) {
        // The package must be in the adapter, or indexOf gives -1 and the view-holder lookup
        // yields null. The list must also be laid out for the row to exist.
        int position = packages(adapter).indexOf(packageName);
        AppNotificationBlockerAdapter.TaskViewHolder row =
                (AppNotificationBlockerAdapter.TaskViewHolder) list.findViewHolderForAdapterPosition(position);
        // Idling after the click lets work the switch handler posted finish before callers assert.
        row.switchCompatNotifyStatus.performClick();
        idle();
    }

    private static List<String> stored() {
        // Splits the stored value on commas. With nothing stored, the default "" yields one empty
        // element, which contains() checks are not affected by.
        return Arrays.asList(DB.getDataValue(KEY, "").split(","));
    }

    @Test
    public void blockingAnAppThroughItsRowStoresItAndMovesItToTheBlockedList() {
        NotificationBlockerActivity activity = open();
        NotifyNotBlockedFragment notBlocked = notBlocked(activity);
        // Before any change both apps are in the not-blocked list, and the blocked title counts 0.
        assertEquals(Arrays.asList("com.example.chat", "com.example.mail"), packages(notBlocked.adapter));
        assertEquals("Blocked (0)", activity.textViewBlockedTitle.getText().toString());

        // Only the stored value is checked here; the lists are checked after reopening below.
        tapSwitch(notBlocked.recyclerViewInstalledApp, notBlocked.adapter, "com.example.chat");
        assertTrue(stored().contains("com.example.chat"));

        // A second activity reads the stored value afresh, so the lists it shows prove the change
        // was saved and not just displayed.
        NotificationBlockerActivity again = open();
        assertEquals(Arrays.asList("com.example.chat"), packages(blocked(again).adapter));
        assertEquals(Arrays.asList("com.example.mail"), packages(notBlocked(again).adapter));
        assertEquals("Blocked (1)", again.textViewBlockedTitle.getText().toString());
        assertEquals("Not blocked (1)", again.textViewNotBlockedTitle.getText().toString());
    }

    @Test
    public void changesInBothListsAreAllKept() {
        // Seeds mail as already blocked, so each fragment starts with one app.
        new DB(KEY, "com.example.mail").save();
        NotificationBlockerActivity activity = open();
        NotifyNotBlockedFragment notBlocked = notBlocked(activity);
        NotifyBlockedFragment blocked = blocked(activity);

        // One change in each fragment; both must end up stored, so a save from one list must not
        // overwrite the other's.
        tapSwitch(notBlocked.recyclerViewInstalledApp, notBlocked.adapter, "com.example.chat");
        tapSwitch(blocked.recyclerViewInstalledApp, blocked.adapter, "com.example.mail");

        assertTrue(stored().contains("com.example.chat"));
        assertFalse(stored().contains("com.example.mail"));
    }

    @Test
    public void switchWithoutAccessStaysOffAndNextOpensListenerSettings() {
        // With no component granted listener access, turning the switch on cannot take effect.
        setListenerAccess("");
        NotificationBlockerActivity activity = open();
        // The tap leaves the switch off, stores "false" and shows a sheet. Its Next button closes
        // the sheet and opens the listener settings for a result with request code 103.
        activity.switchCompatNotifyStatus.performClick();
        idle();
        assertFalse(activity.switchCompatNotifyStatus.isChecked());
        assertEquals("false", DB.getDataValue("db.notification.status", null));

        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.buttonNext).performClick();
        idle();
        assertFalse(sheet.isShowing());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", started.intent.getAction());
        assertEquals(103, started.requestCode);
    }

    @Test
    public void switchWithAccessSavesTheStatus() {
        // Naming this app's NotificationListener component grants access, so the tap turns the
        // switch on and stores "true" without any idling.
        setListenerAccess(app.getPackageName() + "/" + NotificationListener.class.getName());
        NotificationBlockerActivity activity = open();
        activity.switchCompatNotifyStatus.performClick();
        assertTrue(activity.switchCompatNotifyStatus.isChecked());
        assertEquals("true", DB.getDataValue("db.notification.status", null));
    }

    /**
     * Stores the switch status and a block list holding only chat, creates the listener service,
     * adds one active notification per app through its shadow and feeds each one to
     * onNotificationPosted. Returns the packages whose notifications are still active afterwards.
     */
    private static List<String> postBoth(String status) {
        new DB("db.notification.status", status).save();
        new DB(KEY, "com.example.chat").save();
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        ShadowNotificationListenerService shadow = shadowOf(listener);
        shadow.addActiveNotification("com.example.chat", 1, new Notification());
        shadow.addActiveNotification("com.example.mail", 2, new Notification());
        // The array is fetched once before the loop, so notifications cancelled inside it do not
        // change which ones get posted.
        for (StatusBarNotification posted : listener.getActiveNotifications()) {
            listener.onNotificationPosted(posted);
        }
        List<String> left = new ArrayList<>();
        for (StatusBarNotification active : listener.getActiveNotifications()) left.add(active.getPackageName());
        return left;
    }

    @Test
    public void listenerCancelsOnlyNotificationsOfBlockedApps() {
        // With the switch on, only chat, the one package in the block list, is cancelled.
        assertEquals(Arrays.asList("com.example.mail"), postBoth("true"));
    }

    @Test
    public void listenerCancelsNothingWhileTheSwitchIsOff() {
        // With the switch off, the block list is ignored and both notifications stay.
        assertEquals(Arrays.asList("com.example.chat", "com.example.mail"), postBoth("false"));
    }
}
