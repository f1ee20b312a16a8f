/*
 * Handles two switches, picked by the constructor. On the main screen, a checked switch stores the
 * Fahrenheit symbol as the temperature setting. On the notification blocker screen, it stores the
 * blocker status. If notifyEnabled is false there, the switch is forced off and false is saved. In
 * that case, turning the switch on opens a guide bottom sheet instead, and its close and next
 * buttons get their own listeners.
 */
package app.listeners;

import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.MainActivity;
import com.ixvilin.phonebooster.activity.NotificationBlockerActivity;
import com.ixvilin.phonebooster.model.DB;

import app.util.UiUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import mehdi.sakout.fancybuttons.FancyButton;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    // 0: Fahrenheit setting, 1: notification blocker status switch
    public final int which;
    public final Object target;

    public NotificationToggleListener(NotificationBlockerActivity notificationBlockerActivity) {
        which = 1;
        target = notificationBlockerActivity;
    }

    public NotificationToggleListener(MainActivity mainActivity) {
        which = 0;
        target = mainActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (which) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                // Unchecking saves nothing. The Celsius listener writes the same key when its own
                // switch is checked.
                if (isChecked) {
                    new DB("db.temperature", mainActivity.getString(R.string.symbol_temp_f)).save();
                    return;
                }
                return;
            default:
                NotificationBlockerActivity notificationBlockerActivity = (NotificationBlockerActivity) target;
                String str = "db.notification.status";
                if (notificationBlockerActivity.notifyEnabled) {
                    new DB(str, String.valueOf(isChecked)).save();
                    return;
                }
                // setChecked(false) can call this listener again with isChecked false. That nested
                // call repeats the save but skips the guide, so the sheet is shown once and no
                // loop arises.
                notificationBlockerActivity.switchCompatNotifyStatus.setChecked(false);
                new DB(str, String.valueOf(false)).save();
                if (isChecked) {
                    // Each view lookup is null-checked, so a layout lacking one of these ids still
                    // shows the sheet, just without that part.
                    BottomSheetDialog notificationBottomSheet = UiUtils.showBottomSheet(notificationBlockerActivity, R.layout.popup_guide_bottom);
                    TextView msg = notificationBottomSheet.findViewById(R.id.textViewGuideMsg);
                    if (msg != null) {
                        msg.setText(R.string.msg_guide_notification_access);
                    }
                    ImageView close = notificationBottomSheet.findViewById(R.id.imageViewGuideClose);
                    if (close != null) {
                        close.setOnClickListener(new BottomSheetDismissListener(notificationBottomSheet, 4));
                    }
                    FancyButton button = notificationBottomSheet.findViewById(R.id.buttonNext);
                    if (button != null) {
                        button.setOnClickListener(new GuideNextClickListener(notificationBlockerActivity, notificationBottomSheet));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
