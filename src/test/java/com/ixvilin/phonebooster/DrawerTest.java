/*
 * Robolectric tests for MainActivity's drawer rows, its Back handling and rate prompt, and the
 * About, Policy and small list screens. setUp clears every network and grants all four
 * permissions, so each screen starts fully permitted but offline. start builds the main screen and
 * keeps its controller, which the tests use for pause and resume. tap resets the click guard
 * before each click and then idles the main looper. nextStarted pops the next launched Intent and
 * reads it as a class name, or as a data string for store links.
 */
package com.ixvilin.phonebooster;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.ixvilin.phonebooster.activity.AboutActivity;
import com.ixvilin.phonebooster.activity.AutoCleanupActivity;
import com.ixvilin.phonebooster.activity.BaseActivity;
import com.ixvilin.phonebooster.activity.BoostActivity;
import com.ixvilin.phonebooster.activity.CleanImagesActivity;
import com.ixvilin.phonebooster.activity.LanguageActivity;
import com.ixvilin.phonebooster.activity.MainActivity;
import com.ixvilin.phonebooster.activity.ManageSoftwareActivity;
import com.ixvilin.phonebooster.activity.MoreAppsActivity;
import com.ixvilin.phonebooster.activity.NecessaryPermissionActivity;
import com.ixvilin.phonebooster.activity.PolicyActivity;
import com.ixvilin.phonebooster.model.DB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.util2.ClickGuard;
import app.util2.PrefUtil;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 3: the drawer rows of MainActivity's header, Back, About, the policy and the small screens.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * This string is the data of the Intent that the rate row, the rate prompt and the update
     * button each start.
     */
    private static final String STORE = "market://details?id=com.ixvilin.phonebooster";

    private Application app;
    /**
     * The controller is kept so tests can pause and resume the same activity and check what
     * onResume restores from the DB.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // Taken again for each test, since every test runs against its own application.
        app = RuntimeEnvironment.getApplication();
        // Offline, so no screen reaches out to the store page.
        shadowOf(app.getSystemService(ConnectivityManager.class)).clearAllNetworks();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.PACKAGE_USAGE_STATS);
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private void tap(View view) {
        // Zeroed before every click, so taps made in quick succession within one test are not
        // affected by each other's timing.
        ClickGuard.lastClickTime = 0;
        view.performClick();
        // Idling runs whatever the click posted, such as dialog dismissals or toasts, before the
        // caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    private void tapRow(int id) {
        // Drawer rows are looked up in the navigation header view rather than in the activity's
        // own layout.
        tap(main.navHeaderView.findViewById(id));
    }

    private String nextStarted(BaseActivity activity) {
        // The Intent is popped from the queue, so each call reads the next launch and never one
        // seen before.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit Intents give the target class name; the store Intents carry no component, so
        // their data string is returned instead.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void oneTapBoostPinsTheShortcutOnFirstRunThenToasts() {
        start();
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // A first start has already pinned one shortcut, so index 0 exists without any tap.
        ShortcutInfo shortcut = shortcuts.getPinnedShortcuts().get(0);
        assertEquals("BeeShortcutID1", shortcut.getId());
        assertEquals(app.getString(R.string.one_tap_boost), shortcut.getShortLabel().toString());
        assertEquals(BoostActivity.class.getName(), shortcut.getIntent().getComponent().getClassName());

        // Tapping the row after the shortcut is pinned only toasts that it exists.
        tapRow(R.id.btnOneTapBoost);
        assertEquals(app.getString(R.string.msg_shortcut_exists), ShadowToast.getTextOfLatestToast());
        // With pinning reported as unsupported, the same row toasts a different message.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false);
        tapRow(R.id.btnOneTapBoost);
        assertEquals(app.getString(R.string.msg_shortcut_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationRowSwitchesTheBarAndIsRestoredOnResume() {
        start();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        ToggleButton toggle = main.navHeaderView.findViewById(R.id.toggleButtonNotification);
        // The toggle starts checked when no choice is stored.
        assertTrue(toggle.isChecked());
        tapRow(R.id.btnNotificationToggle);
        assertFalse(toggle.isChecked());
        assertEquals("off", DB.getDataValue("db.notification.toggle", ""));
        // Turning the bar off stores "off" in the DB and removes the notification posted under id
        // 5000.
        assertNull(shadowOf(notifications).getNotification(5000));
        tapRow(R.id.btnNotificationToggle);
        assertEquals("on", DB.getDataValue("db.notification.toggle", ""));
        assertNotNull(shadowOf(notifications).getNotification(5000));

        // The DB is changed behind the screen's back, so the unchecked toggle after resume shows
        // that onResume reads the stored value.
        new DB("db.notification.toggle", "off").save();
        controller.pause().resume();
        assertFalse(toggle.isChecked());
    }

    @Test
    public void tempUnitRowFlipsAndSavesTheUnit() {
        // The unit is saved before start, so the radio group opens on the stored Fahrenheit
        // setting.
        new DB("db.temperature", app.getString(R.string.symbol_temp_f)).save();
        start();
        RadioGroup group = main.navHeaderView.findViewById(R.id.toggleTempUnit);
        assertEquals(R.id.rdTempF, group.getCheckedRadioButtonId());
        // Each tap moves the group to the other button and saves that unit's symbol, so two taps
        // return to Fahrenheit.
        tapRow(R.id.btnTempUnit);
        assertEquals(R.id.rdTempC, group.getCheckedRadioButtonId());
        assertEquals(app.getString(R.string.symbol_temp_c), DB.getDataValue("db.temperature", ""));
        tapRow(R.id.btnTempUnit);
        assertEquals(app.getString(R.string.symbol_temp_f), DB.getDataValue("db.temperature", ""));
    }

    @Test
    public void settingRowsOpenTheirScreensAndAutoCleanShowsItsTime() {
        start();
        TextView autoCleanTime = main.navHeaderView.findViewById(R.id.textViewAutoCleanupTime);
        // With no auto-cleanup setting stored the row reads "off".
        assertEquals(app.getString(R.string.off), autoCleanTime.getText().toString());
        tapRow(R.id.btnAutoClean);
        assertEquals(AutoCleanupActivity.class.getName(), nextStarted(main));
        tapRow(R.id.btnManagePermission);
        assertEquals(NecessaryPermissionActivity.class.getName(), nextStarted(main));
        tapRow(R.id.btnPrivacyPolicy);
        assertEquals(PolicyActivity.class.getName(), nextStarted(main));
        tapRow(R.id.btnAbout);
        assertEquals(AboutActivity.class.getName(), nextStarted(main));

        // Once the status is "on", the stored 24-hour "17:05" is shown on resume as "5:05 PM".
        new DB("db.auto.cleanup.status", "on").save();
        new DB("db.auto.cleanup.time", "17:05").save();
        controller.pause().resume();
        assertEquals("5:05 PM", autoCleanTime.getText().toString());
    }

    @Test
    public void rateRowOpensTheStoreListing() {
        start();
        tapRow(R.id.btnRate);
        assertEquals(STORE, nextStarted(main));
    }

    @Test
    public void ratePromptShowsOnceAfterThreeDays() {
        // The first-run time is set four days back, which is past the three-day wait, so start
        // shows the rate prompt.
        PrefUtil.putLong(app, "shared.pref.first.run.time", System.currentTimeMillis() - 4 * 86400000L);
        start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.msg_vote_5stars),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens the store listing and dismisses the prompt.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(STORE, nextStarted(main));
        assertFalse(dialog.isShowing());

        // Clearing the shadow's latest dialog means a null on the next start proves no second
        // prompt was shown.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateButtonShowsOnlyForAnotherVersion() {
        start();
        assertEquals(View.GONE, main.buttonUpdate.getVisibility());
        // onPostExecute is called directly with a version string; a result equal to the installed
        // version keeps the button hidden.
        main.new VersionCheckTask().onPostExecute("1.4.0");
        assertEquals(View.GONE, main.buttonUpdate.getVisibility());
        // Any other version string makes the button visible, and tapping it opens the store
        // listing.
        main.new VersionCheckTask().onPostExecute("1.5.0");
        assertEquals(View.VISIBLE, main.buttonUpdate.getVisibility());
        tap(main.buttonUpdate);
        assertEquals(STORE, nextStarted(main));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        tap(about.buttonCheckUpdate);
        // The check button first tests connectivity, and with no network it only toasts.
        assertEquals(app.getString(R.string.msg_network_not_connected), ShadowToast.getTextOfLatestToast());
        // A newer version from the task relabels the About button as "Update to" followed by that
        // version.
        about.new VersionCheckTask().onPostExecute("1.5.0");
        assertEquals("Update to 1.5.0", about.buttonCheckUpdate.getText().toString());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeClosing() {
        start();
        // The drawer is opened without animation, so it is already open before Back is pressed.
        main.drawer.openDrawer(GravityCompat.START, false);
        assertTrue(main.drawer.isDrawerOpen(GravityCompat.START));
        // While the drawer is open, Back only closes it, so no exit dialog appears yet.
        main.onBackPressed();
        // Frames drive the drawer's closing slide.
        for (int i = 0; i < 60; i++) {
            // Sixty frames of 16 ms give the slide close to a second to settle, and computeScroll
            // advances it on each frame.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            main.drawer.computeScroll();
        }
        assertFalse(main.drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, Back opens the exit dialog, which cannot be cancelled and must
        // be answered with a button.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // Choosing "stay" dismisses the dialog and leaves the activity running.
        tap(dialog.findViewById(R.id.btnStayApp));
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // Back is pressed again to raise the dialog anew; "close" then finishes the activity.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnCloseApp));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndPolicyLoadsWithItsOverlay() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The About screen shows the installed version name after the word "Version".
        assertEquals("Version 1.4.0", about.textViewAboutVersion.getText().toString());
        // A network lost since it was listed has no info: the check says there is no network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).addNetwork(ShadowNetwork.newInstance(2), null);
        tap(about.buttonCheckUpdate);
        assertEquals(app.getString(R.string.msg_network_not_connected), ShadowToast.getTextOfLatestToast());
        tap(about.findViewById(R.id.textViewPrivacyPolicy));
        assertEquals(PolicyActivity.class.getName(), nextStarted(about));

        Robolectric.buildActivity(PolicyActivity.class).setup();
        // Built while still offline, the Policy screen only toasts and never loads its page.
        assertEquals(app.getString(R.string.msg_network_not_connected), ShadowToast.getTextOfLatestToast());
        // After a connected Wi-Fi network is added, a newly built Policy screen loads the policy
        // page.
        shadowOf(app.getSystemService(ConnectivityManager.class)).addNetwork(ShadowNetwork.newInstance(1),
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        WebView webView = policy.webViewPolicy;
        assertEquals("https://policy.example/privacy-policy", shadowOf(webView).getLastLoadedUrl());
        // The WebViewClient callbacks are invoked by hand; the loading overlay shows on page start
        // and goes on page finish.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://policy.example/privacy-policy", null);
        assertEquals(View.VISIBLE, policy.layoutLoading.getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://policy.example/privacy-policy");
        assertEquals(View.GONE, policy.layoutLoading.getVisibility());
    }

    @Test
    public void smallScreensShowTheirTitlesAndAreReachedFromHome() {
        start();
        tap(main.findViewById(R.id.constraintLayoutManageSoftware));
        assertEquals(ManageSoftwareActivity.class.getName(), nextStarted(main));
        // Each of the three app tiles opens the same more-apps screen.
        for (int id : new int[]{R.id.lnBtnAppMusicPlayer, R.id.lnBtnAppSudoku, R.id.lnBtnAppMoneyTracker}) {
            tap(main.findViewById(id));
            assertEquals(MoreAppsActivity.class.getName(), nextStarted(main));
        }
        assertTitle(LanguageActivity.class, R.string.language);
        assertTitle(CleanImagesActivity.class, R.string.clean_image);
        assertTitle(ManageSoftwareActivity.class, R.string.manage_software);
        assertTitle(MoreAppsActivity.class, R.string.more_apps);
    }

    private void assertTitle(Class<? extends BaseActivity> cls, int title) {
        BaseActivity screen = Robolectric.buildActivity(cls).setup().get();
        // The toolbar field must be the very view with id toolbar in the layout, and not some
        // other instance.
        assertSame(screen.toolbar, screen.findViewById(R.id.toolbar));
        assertEquals(app.getString(title), screen.toolbar.getTitle().toString());
    }
}
