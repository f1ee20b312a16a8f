/*
 * Turns two NumberPicker values into a time string and writes it through DB under the auto-cleanup
 * time key. AutoCleanupActivity then redraws and reschedules from the stored value.
 */
package app.listeners;

import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.ixvilin.phonebooster.activity.AutoCleanupActivity;
import com.ixvilin.phonebooster.model.DB;

import java.util.Locale;

import app.util.PickerValues;

/**
 * Save button of the cleaning time picker. Stores the picked time as zero-padded "HH:mm", the
 * form loadSettings and showTimePicker read back, then refreshes the label and re-arms the alarm.
 */
public final class CleaningTimeSaveClickListener implements View.OnClickListener {
    public final AutoCleanupActivity activity;
    public final AlertDialog dialog;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;

    public CleaningTimeSaveClickListener(AutoCleanupActivity activity, AlertDialog dialog, NumberPicker hourPicker, NumberPicker minutePicker) {
        this.activity = activity;
        this.dialog = dialog;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
    }

    @Override
    public final void onClick(View view) {
        // The minute picker's value is the slot index into PickerValues.MINUTES.
        String time = String.format(Locale.US, "%02d:%s", hourPicker.getValue(), PickerValues.MINUTES[minutePicker.getValue()]);
        // Example: hour 7 and minute slot 3 give "07:15". %02d pads the hour, and Locale.US keeps
        // the digits ASCII.
        new DB("db.auto.cleanup.time", time).save();
        dialog.dismiss();
        // The save runs first so that loadSettings reads back the new value and not the old one.
        activity.loadSettings();
        activity.scheduleAutoCleanup();
    }
}
