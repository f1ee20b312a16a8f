/*
 * Runs the home screen, a navigation-drawer activity whose drawer header holds settings switches
 * and links, all wired by onCreate to the static onNavigationItemClick. Settings live in DB
 * entries that the click and checked-change handlers write and that onResume reads back into the
 * notification toggle, the temperature radio group and the auto-cleanup label. notificationToggle
 * and tempUnitGroup are assigned only in onResume, so header clicks depend on it having run.
 * onCreate also records the first-run time, offers a home-screen shortcut on first run and asks
 * for a rating once after three days, while onResume starts VersionCheckTask, whose result shows
 * or hides buttonUpdate.
 */
package com.ixvilin.phonebooster.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvilin.phonebooster.App;
import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.model.DB;
import com.google.android.material.navigation.NavigationView;

import app.util.NotificationHelper;
import app.util.UiUtils;

import app.listeners.ErrorLogger;
import app.listeners.MainCleanDialogListener;
import app.listeners.MainDismissDialogListener;

import mehdi.sakout.fancybuttons.FancyButton;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import app.purchase.BillingManager;

import log.LogMessageBuilder;

import app.util2.ActivityNavigator;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.PrefUtil;
import app.util2.ToastUtil;

/**
 * Main Activity
 */
@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity {

    /**
     * Alias of this, passed as the Context in several methods.
     */
    public final MainActivity activityRef = this;

    /**
     * Assigned by MainActivity_ViewBinding together with the other three bound views and set back
     * to null by its unbind, which is why drawer is null-checked wherever it is used.
     */
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer;

    @BindView(R.id.nav_view)
    public NavigationView navigationView;

    @BindView(R.id.buttonUpdate)
    public ImageView buttonUpdate;

    @BindView(R.id.imageViewRemoveAd)
    public ImageView imageViewRemoveAd;

    /**
     * Both are built in onCreate and both are needed by onSupportNavigateUp; passing the drawer
     * into appBarConfig lets the toolbar button open the drawer on top-level destinations.
     */
    public NavController navController;
    public AppBarConfiguration appBarConfig;
    /**
     * Assigned in onResume, not onCreate, so it is null until the first resume; the btnTempUnit
     * branch catches the resulting exception.
     */
    public RadioGroup tempUnitGroup;

    public View navHeaderView;
    /**
     * The header's notification ToggleButton, looked up again on every resume;
     * onNavigationItemClick reads and flips it.
     */
    public ToggleButton notificationToggle;

    public static final int REQUEST_MIC = 0;
    public static final int unusedFlag = 0;
    /**
     * True from VersionCheckTask.onPreExecute until onPostExecute, so a resume while a check is
     * running starts no second task; both callbacks run on the main thread.
     */
    public boolean isCheckingUpdate = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView(R.layout.activity_main);

        setToolbarTitle(getString(R.string.app_name));
        if (drawer != null) {
            drawer.closeDrawers();
        }

        // Needs the nav_host_fragment from the layout set above; findNavController throws if no
        // NavController is found there.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        appBarConfig = new AppBarConfiguration.Builder(navController.getGraph())
                .setDrawerLayout(drawer)
                .build();

        if (toolbar != null) {
            // Set up the ActionBar
            NavigationUI.setupWithNavController(toolbar, navController, appBarConfig);
        }

        // Header view 0 holds every settings control wired below and refreshed in onResume.
        navHeaderView = navigationView.getHeaderView(0);
        final View imageViewCloseNav = navHeaderView.findViewById(R.id.imageViewCloseNav);
        imageViewCloseNav.setOnClickListener(v -> drawer.closeDrawers());

        // Each header button is routed to the static onNavigationItemClick, which dispatches on
        // the view id.
        navHeaderView.findViewById(R.id.btnOneTapBoost).setOnClickListener(v -> onNavigationItemClick(this, v));
        navHeaderView.findViewById(R.id.btnNotificationToggle).setOnClickListener(v -> onNavigationItemClick(this, v));
        navHeaderView.findViewById(R.id.btnTempUnit).setOnClickListener(v -> onNavigationItemClick(this, v));
        navHeaderView.findViewById(R.id.btnAutoClean).setOnClickListener(v -> onNavigationItemClick(this, v));
        navHeaderView.findViewById(R.id.btnManagePermission).setOnClickListener(v -> onNavigationItemClick(this, v));
        navHeaderView.findViewById(R.id.btnRate).setOnClickListener(v -> onNavigationItemClick(this, v));
        navHeaderView.findViewById(R.id.btnPrivacyPolicy).setOnClickListener(v -> onNavigationItemClick(this, v));
        navHeaderView.findViewById(R.id.btnAbout).setOnClickListener(v -> onNavigationItemClick(this, v));

        final TextView textViewVersion = navHeaderView.findViewById(R.id.textViewVersion);
        textViewVersion.setText(getString(R.string.version_, "1.4.0"));

        final ToggleButton toggleButtonNotification = navHeaderView
                .findViewById(R.id.toggleButtonNotification);
        // Any checked change, whether from a tap, from onNavigationItemClick or from onResume's
        // setChecked when the stored value differs, is forwarded as callOnClick on
        // notificationToggle, which onResume assigns to this same view.
        toggleButtonNotification.setOnCheckedChangeListener((buttonView, isChecked) -> notificationToggle
                .callOnClick());

        final RadioButton rdTempC = navHeaderView.findViewById(R.id.rdTempC);
        final RadioButton rdTempF = navHeaderView.findViewById(R.id.rdTempF);
        // Only the newly checked radio saves, so one switch writes one value; onResume's check()
        // also fires this when it changes the selection. onResume compares against the resource
        // symbol, so any stored value other than it selects Fahrenheit.
        rdTempC.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                new DB("db.temperature", getString(R.string.symbol_temp_c)).save();
            }
        });
        rdTempF.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                new DB("db.temperature", "°F").save();
            }
        });

        // Zero means no first-run time is stored yet: store the current time and offer the
        // shortcut. Otherwise the rating prompt waits until more than three days have passed; for
        // example, first run at T and now T plus 4 days gives a difference above the limit, so the
        // prompt appears.
        final long timeFirstUse = PrefUtil.getLong(activityRef, "shared.pref.first.run.time", 0L);
        if (timeFirstUse == 0) {
            PrefUtil.putLong(this, "shared.pref.first.run.time", System.currentTimeMillis());
            addOneTapBoostShortcut();
        } else {
            // 1000*60*60*24 is 86,400,000, which fits in int before widening; three days is
            // 259,200,000 ms.
            final long millisOneDay = 1000 * 60 * 60 * 24;
            final long millisThreeDays = 3 * millisOneDay;
            if (System.currentTimeMillis() - timeFirstUse > millisThreeDays) {
                String userWasVote = "false";
                try {
                    // A failing read leaves "false", so the prompt still shows.
                    userWasVote = PrefUtil.getPreferences(activityRef)
                            .getString("shared.pref.user.was.voted.app", "false");
                } catch (Exception ignored) {
                }
                if (!"true".equals(userWasVote)) {
                    // The flag is written before the dialog is shown, so the prompt appears at
                    // most once whichever button is pressed.
                    PrefUtil.putString(activityRef, "shared.pref.user.was.voted.app", "true");
                    // result is not used by the dialog
                    getString(R.string.later);
                    UiUtils.showConfirmDialog(activityRef, R.drawable.ic_star_20dp,
                            getString(R.string.rate_5stars), getString(R.string.msg_vote_5stars),
                            getString(R.string.vote),
                            new MainCleanDialogListener(this),
                            MainDismissDialogListener.INSTANCE);
                }
            }
        }
    }

    /**
     * Handles the clicks on the items of the navigation header.
     */
    public static void onNavigationItemClick(MainActivity activity, View view) {
        // Unknown ids fall through both switches and do nothing.
        final int id = view.getId();
        switch (id) {
            case R.id.btnAbout:
                activity.openActivityWithAd(AboutActivity.class, false);
                break;
            case R.id.btnAutoClean:
                activity.openActivityWithAd(AutoCleanupActivity.class, false);
                activity.showInterstitialAd();
                break;
            case R.id.btnManagePermission:
                activity.openActivityWithAd(NecessaryPermissionActivity.class, false);
                activity.showInterstitialAd();
                break;
            case R.id.btnNotificationToggle: {
                final ToggleButton toggle = activity.notificationToggle;
                // Flipping the toggle fires its checked-change listener from onCreate before the
                // new value is saved below.
                toggle.setChecked(!toggle.isChecked());

                // Stored as on or off, matching onResume's read, which defaults to on.
                final String newValue = activity.notificationToggle.isChecked() ? "on" : "off";
                new DB("db.notification.toggle", newValue).save();

                if ("on".equals(newValue)) {
                    // Turning on shows the notification bar through the application context and
                    // skips the cancel below.
                    NotificationHelper.showToggleNotificationBar(App.getInstance());
                    break;
                }
                Logger.logWithTag(null, "Cancel NOTIFICATION_FIXED");
                final NotificationManager notificationManager =
                        (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    // id of the fixed notification
                    notificationManager.cancel(5000);
                }
                break;
            }
            case R.id.btnOneTapBoost:
                activity.addOneTapBoostShortcut();
                break;
            case R.id.btnPrivacyPolicy:
                activity.openActivityWithAd(PolicyActivity.class, false);
                break;
            case R.id.btnRate:
                ActivityNavigator.openStoreListing(activity);
                break;
            case R.id.btnTempUnit:
                try {
                    // Flips between the two radios; any id other than rdTempC, including -1 when
                    // none is checked, selects Celsius. The radios' checked-change listeners then
                    // persist the unit.
                    final int checkedRadioButtonId = activity.tempUnitGroup.getCheckedRadioButtonId();
                    if (checkedRadioButtonId == R.id.rdTempC) {
                        activity.tempUnitGroup.check(R.id.rdTempF);
                    } else {
                        activity.tempUnitGroup.check(R.id.rdTempC);
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e, LogMessageBuilder.create("onToggleTempUnitClick "), null);
                }
                break;
            default:
                break;
        }

        // Closes the drawer only for items that leave the screen or add a shortcut; the
        // notification and temperature switches keep it open so the flipped control stays visible.
        final DrawerLayout drawer = activity.drawer;
        if (drawer != null) {
            switch (id) {
                case R.id.btnAbout:
                case R.id.btnAutoClean:
                case R.id.btnManagePermission:
                case R.id.btnOneTapBoost:
                case R.id.btnPrivacyPolicy:
                case R.id.btnRate:
                    drawer.closeDrawers();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adds the home-screen shortcut that starts BoostActivity, on first run and from the drawer.
     * On Android O and later it uses ShortcutManager and only toasts if a pinned shortcut with the
     * same id exists; earlier versions send the launcher install broadcast. Unsupported launchers
     * get a toast, and any exception is logged, not thrown.
     */
    public final void addOneTapBoostShortcut() {
        try {
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    final ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
                    if (shortcutManager == null) {
                        return;
                    }

                    boolean isShortCutExist = false;
                    // Matching the fixed id prevents a second pin request for a shortcut that is
                    // already pinned.
                    for (final ShortcutInfo shortcut : shortcutManager.getPinnedShortcuts()) {
                        if (TextUtils.equals(shortcut.getId(), "BeeShortcutID1")) {
                            isShortCutExist = true;
                            break;
                        }
                    }

                    if (!isShortCutExist) {
                        final Intent shortcutInfoIntent =
                                new Intent(getApplicationContext(), BoostActivity.class);
                        shortcutInfoIntent.setAction(Intent.ACTION_MAIN);
                        // CLEAR_TASK together with NEW_TASK starts BoostActivity in a fresh task.
                        shortcutInfoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        shortcutInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                        final ShortcutInfo shortcutInfo =
                                new ShortcutInfo.Builder(activityRef, "BeeShortcutID1")
                                        .setShortLabel(getString(R.string.one_tap_boost))
                                        .setIcon(Icon.createWithResource(activityRef, R.drawable.ic_1tap))
                                        .setIntent(shortcutInfoIntent)
                                        .build();

                        // The system asks the user to confirm; with a null callback the app is not
                        // told whether pinning succeeded.
                        shortcutManager.requestPinShortcut(shortcutInfo, null);
                    } else {
                        ToastUtil.show(activityRef, getString(R.string.msg_shortcut_exists),
                                Toast.LENGTH_SHORT, false);
                    }
                } else {
                    final Intent shortcutInfoIntent = new Intent(getApplicationContext(),
                            BoostActivity.class);
                    shortcutInfoIntent.setAction(Intent.ACTION_MAIN);
                    shortcutInfoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    shortcutInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    final Intent intent = new Intent();
                    intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutInfoIntent);
                    intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.one_tap_boost));
                    intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                            Intent.ShortcutIconResource.fromContext(getApplicationContext(),
                                    R.drawable.ic_1tap));
                    // Asks the launcher not to add a second copy, since this path cannot inspect
                    // pinned shortcuts.
                    intent.putExtra("duplicate", false);
                    intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

                    getApplicationContext().sendBroadcast(intent);
                }
            } else {
                ToastUtil.show(activityRef, getString(R.string.msg_shortcut_not_supported),
                        Toast.LENGTH_SHORT, false);
            }
        } catch (Exception e) {
            ErrorLogger.log(e, LogMessageBuilder.create("shortcut "), null);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first and the back press is consumed.
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
            Logger.logWithTag(null, "closeDrawers!");
            return;
        }

        loadInterstitial(true);

        // show exit dialog
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
        alertDialog.setView(dialogView);
        // Not cancelable, so back or an outside touch cannot dismiss it; the user must pick a
        // button.
        alertDialog.setCancelable(false);
        alertDialog.show();

        // Looked up only after show(), because an AlertDialog's content views exist only once it
        // has been created; each may still be null and is checked.
        final FancyButton btnStayApp = alertDialog.findViewById(R.id.btnStayApp);
        final FancyButton btnCloseApp = alertDialog.findViewById(R.id.btnCloseApp);
        final TextView textViewAdLoading = alertDialog.findViewById(R.id.textViewAdLoading);
        if (textViewAdLoading != null) {
            // The loading label stays hidden offline and becomes visible only when a native ad is
            // requested.
            textViewAdLoading.setVisibility(View.INVISIBLE);
        }
        if (NetworkUtils.isOnWifiOrMobile(this)) {
            if (textViewAdLoading != null) {
                textViewAdLoading.setVisibility(View.VISIBLE);
            }
            loadNativeAd(
                    (ViewGroup) alertDialog.findViewById(R.id.layoutNativeAds));
        }
        if (btnStayApp != null) {
            btnStayApp.setOnClickListener(view -> alertDialog.dismiss());
        }
        if (btnCloseApp != null) {
            btnCloseApp.setOnClickListener(v -> {
                alertDialog.dismiss();
                // The dialog is dismissed before finish() so its window is not leaked.
                finish();
            });
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // NavigationUI handles up navigation or opening the drawer; if it does not, the default
        // behaviour runs.
        return NavigationUI.navigateUp(navController, appBarConfig)
                || super.onSupportNavigateUp();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume so the switch matches the stored value, with "on" when nothing
        // is stored.
        notificationToggle = navHeaderView.findViewById(R.id.toggleButtonNotification);
        final String notificationToggleValue = DB
                .getDataValue("db.notification.toggle", "on");
        notificationToggle.setChecked(notificationToggleValue.equalsIgnoreCase("on"));

        // The temperature unit defaults to the Celsius symbol when nothing is stored.
        tempUnitGroup = navHeaderView.findViewById(R.id.toggleTempUnit);
        final String tempSymbol = DB
                .getDataValue("db.temperature", getString(R.string.symbol_temp_c));
        Logger.logWithTag(null, "nav bind tempSymbol: " + tempSymbol);
        tempUnitGroup.check(tempSymbol.equalsIgnoreCase(getString(R.string.symbol_temp_c))
                ? R.id.rdTempC : R.id.rdTempF);

        final TextView tvAutoCleanupTime = navHeaderView
                .findViewById(R.id.textViewAutoCleanupTime);
        final String status = DB
                .getDataValue("db.auto.cleanup.status", "off");
        // Any status other than "off", compared without case, counts as on and shows the stored
        // time.
        if (status.equalsIgnoreCase("off")) {
            tvAutoCleanupTime.setText(R.string.off);
        } else {
            final String savedTime = DB
                    .getDataValue("db.auto.cleanup.time", "08:00");
            // Relies on the stored value having the form hour:minutes, with a numeric hour.
            final String[] timeSections = savedTime.split(":");
            String amPm = getString(R.string.am);
            // Examples: "08:00" becomes 8:00 AM, "12:30" becomes 12:30 PM, "17:15" becomes 5:15
            // PM, and "00:05" becomes 12:05 AM. Minutes are shown exactly as stored.
            int hour = Integer.parseInt(timeSections[0]);
            if (hour >= 12) {
                amPm = getString(R.string.pm);
                if (hour > 12) {
                    hour = hour - 12;
                }
            } else if (hour == 0) {
                hour = 12;
            }
            final String formatTime = "%d:%s %s";
            tvAutoCleanupTime.setText(UiUtils
                    .formatHtml(formatTime, hour, timeSections[1], amPm));
        }

        // Hidden on each resume; only the task's result can show it again.
        buttonUpdate.setVisibility(View.GONE);
        // No check starts offline or while one is already running.
        if (NetworkUtils.isNetworkConnected(activityRef) && !isCheckingUpdate) {
            new VersionCheckTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // Re-read on each resume, so the remove-ad icon disappears after returning from
        // RemoveAdActivity once adsRemoved is set.
        if (BillingManager.adsRemoved) {
            imageViewRemoveAd.setVisibility(View.GONE);
        } else {
            imageViewRemoveAd.setVisibility(View.VISIBLE);
        }

        loadInterstitial(false);
    }

    @OnClick(R.id.buttonUpdate)
    public void onUpdateClick() {
        ActivityNavigator.openStoreListing(activityRef);
    }

    @OnClick(R.id.imageViewRemoveAd)
    public void onRemoveAdClick() {
        openActivityWithAd(RemoveAdActivity.class, false);
    }

    @SuppressLint("StaticFieldLeak")
    public class VersionCheckTask extends AsyncTask<Void, Void, String> {

        @Override
        public void onPreExecute() {
            isCheckingUpdate = true;
        }

        @Override
        public String doInBackground(final Void... params) {
            String newVersion = null;
            try {
                final String storeLink = "https://play.google.com/store/apps/details?id=com.ixvilin.phonebooster&hl=en";
                // Fetches the store page with a 30-second timeout; any network or parse failure is
                // printed and leaves the result null.
                final Document document = Jsoup.connect(storeLink)
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) "
                                + "Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                // Every element whose own text contains the marker is visited and each sibling
                // overwrites newVersion, so the result is the text of the last sibling of the last
                // match, or null if there is no match.
                for (final Element foundElement : document.getElementsContainingOwnText("Current Version")) {
                    for (final Element element : foundElement.siblingElements()) {
                        newVersion = element.text();
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
            return newVersion;
        }

        @Override
        public void onPostExecute(final String newVersion) {
            isCheckingUpdate = false;
            Logger.logWithTag(null, "result: " + newVersion);
            // Compared by string equality with the version shown in the drawer header, so any
            // other non-null text, newer or just formatted differently, shows the update button.
            if (newVersion != null && !newVersion.equals("1.4.0")) {
                buttonUpdate.setVisibility(View.VISIBLE);
            } else {
                buttonUpdate.setVisibility(View.GONE);
            }
        }
    }

}
