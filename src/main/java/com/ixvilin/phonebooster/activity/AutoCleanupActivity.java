/*
 * Settings screen for a daily automatic cleanup. The on/off state is stored as "on" or "off" under
 * db.auto.cleanup.status, default "off". The time is stored as 24-hour "HH:mm" under
 * db.auto.cleanup.time, default "08:00". Toggling saves the state, re-arms or cancels the
 * repeating alarm to AutoCleanupReceiver, and opens the time picker when turned on; saving from
 * the picker is left to CleaningTimeSaveClickListener. onResume counts three permissions and,
 * while any is missing, shows a note and a button to NecessaryPermissionActivity.
 */
package com.ixvilin.phonebooster.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.model.DB;
import com.ixvilin.phonebooster.service.AutoCleanupReceiver;

import java.util.Calendar;

import app.listeners.CleaningTimeCancelClickListener;
import app.listeners.CleaningTimeSaveClickListener;

import mehdi.sakout.fancybuttons.FancyButton;

import app.util.PickerValues;
import app.util.UiUtils;

import app.util2.DeviceInfo;
import app.util2.Logger;

import log.LogMessageBuilder;

import app.listeners.ErrorLogger;

public class AutoCleanupActivity extends BaseActivity {

    public static final int DEFAULT_REQUEST_CODE = 0;
    @BindView(R.id.incNative)
    public ViewGroup incNative;
    @BindView(R.id.toggleAutoCleanupStatus)
    public ToggleButton toggleAutoCleanupStatus;
    @BindView(R.id.textViewAutoCleanupTime)
    public TextView textViewAutoCleanupTime;
    @BindView(R.id.textViewNote)
    public TextView textViewNote;
    @BindView(R.id.buttonSet)
    public FancyButton buttonSet;

    @OnClick(R.id.toggleAutoCleanupStatus)
    public void onAutoCleanupStatusClick() {
        // Read inside the click handler, so the toggle already shows its new state.
        String status = toggleAutoCleanupStatus.isChecked() ? "on" : "off";
        new DB("db.auto.cleanup.status", status).save();
        // Scheduled before the picker opens, so the alarm uses the time stored at this moment.
        scheduleAutoCleanup();
        if (status.equals("on")) {
            showTimePicker();
        }
    }

    @OnClick(R.id.textViewAutoCleanupTime)
    public void onAutoCleanupTimeClick() {
        showTimePicker();
    }

    @OnClick(R.id.buttonSet)
    public void onButtonSetClick() {
        openActivityWithAd(NecessaryPermissionActivity.class, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_auto_cleanup);
        setToolbarTitle(getString(R.string.auto_cleanup));
        loadSettings();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tally counts granted permissions and runs from 0 to 3.
        int tally = 0;
        if (DeviceInfo.hasPhoneStatePermission(this)) {
            tally++;
        }
        if (DeviceInfo.hasStoragePermissions(this)) {
            tally++;
        }
        if (DeviceInfo.hasUsageStatsPermission(this)) {
            tally++;
        }

        // Any missing permission keeps the note and button visible. When the tally reaches 3, both
        // are hidden again.
        if (tally < 3) {
            textViewNote.setVisibility(View.VISIBLE);
            buttonSet.setVisibility(View.VISIBLE);
        } else {
            textViewNote.setVisibility(View.GONE);
            buttonSet.setVisibility(View.GONE);
        }
    }


    public final void loadSettings() {
        String status = DB.getDataValue("db.auto.cleanup.status", "off");
        toggleAutoCleanupStatus.setChecked(status.equalsIgnoreCase("on"));
        // The time is stored as 24-hour "HH:mm", such as "13:05", which shows as "1:05 PM";
        // "12:30" shows as "12:30 PM" and "00:30" as "12:30 AM".
        String time = DB.getDataValue("db.auto.cleanup.time", "08:00");
        String[] toks = time.split(":");
        String am_pm = getString(R.string.am);
        int hr = Integer.parseInt(toks[0]);
        if (hr >= 12) {
            am_pm = getString(R.string.pm);
            if (hr > 12) {
                hr -= 12;
            }
        } else if (hr == 0) {
            hr = 12;
        }
        // toks[1] is used as stored, so minutes keep their leading zero: "08:05" shows as "8:05
        // AM".
        textViewAutoCleanupTime.setText(UiUtils.formatHtml("%d:%s %s", hr, toks[1], am_pm));

        // loadSettings is called only from onCreate in this class, so the native ad loads once per
        // screen.
        loadNativeAd(incNative);
    }


    public final void showTimePicker() {
        View view = View.inflate(this, R.layout.popup_cleaning_time, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        String time = DB.getDataValue("db.auto.cleanup.time", "08:00");
        String[] hhmm = time.split(":");
        NumberPicker hourPicker = view.findViewById(R.id.numberPickerHour);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        // The 0..23 range matches the stored 24-hour hour, so it is used directly.
        hourPicker.setValue(Integer.parseInt(hhmm[0]));
        NumberPicker minutePicker = view.findViewById(R.id.numberPickerMinute);
        minutePicker.setMinValue(0);
        // Twelve slots of five minutes each, labelled by PickerValues.MINUTES. A stored "08:37"
        // gives 37/5 = 7, so slot 7; minutes that are not a multiple of 5 round down.
        minutePicker.setMaxValue(11);
        minutePicker.setValue(Integer.parseInt(hhmm[1]) / 5);
        minutePicker.setDisplayedValues(PickerValues.MINUTES);
        FancyButton buttonSave = view.findViewById(R.id.buttonSave);
        FancyButton buttonCancel = view.findViewById(R.id.buttonCancel);
        buttonSave.setOnClickListener(new CleaningTimeSaveClickListener(this, alertDialog, hourPicker, minutePicker));
        buttonCancel.setOnClickListener(new CleaningTimeCancelClickListener(alertDialog, 0));
    }

    public final void scheduleAutoCleanup() {
        try {
            AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // The same request code and intent give the same PendingIntent each time. That lets
            // cancel remove an alarm set earlier with it, and FLAG_UPDATE_CURRENT refreshes its
            // extras.
            PendingIntent pi = PendingIntent.getBroadcast(this, 104, new Intent(this, AutoCleanupReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
            if (DB.getDataValue("db.auto.cleanup.status", "off").equals("on")) {
                String time = DB.getDataValue("db.auto.cleanup.time", "08:00");
                String[] toks = time.split(":");
                Logger.logWithTag(null, "startSchedule ON at " + time);
                int hh = Integer.parseInt(toks[0]);
                int mm = Integer.parseInt(toks[1]);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Only hour and minute change, and seconds carry over from now. A time already
                // past today is moved to tomorrow.
                calendar.set(Calendar.HOUR_OF_DAY, hh);
                calendar.set(Calendar.MINUTE, mm);
                // For example, at 09:15:40 with "08:00" stored, today's 08:00:40 is not later than
                // now, so the alarm starts tomorrow at 08:00:40.
                if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                if (manager != null) {
                    manager.cancel(pi);
                    // Repeats every INTERVAL_DAY from the first trigger. RTC_WAKEUP wakes the
                    // device at that wall-clock time.
                    manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
                }
            } else {
                Logger.logWithTag(null, "startSchedule OFF");
                if (manager != null) {
                    manager.cancel(pi);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a stored time that does not parse, is only logged, and the
            // screen goes on without an alarm change.
            ErrorLogger.log(e, LogMessageBuilder.create("startSchedule "), null);
        }
    }
}
