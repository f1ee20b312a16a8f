package app.listeners;

import android.graphics.Color;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.UiUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.BatterySaverSaveActivity;

import mehdi.sakout.fancybuttons.FancyButton;

/**
  Type 0 marks battery saver line 2 done; other types finish the steps,
  showing the permission guide when the permission is not granted yet.
 */
public final class BatterySaverStepRunnable implements Runnable {
    public final BatterySaverSaveActivity activity;
    public final int type;

    public BatterySaverStepRunnable(BatterySaverSaveActivity activity, int t) {
        this.type = t;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                BatterySaverSaveActivity activity = this.activity;
                activity.textViewBatterySaverLine2.setTextColor(Color.WHITE);
                activity.textViewBatterySaverLine2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_green_24dp,
                        0, 0, 0);
                Handler h = new Handler();
                h.postDelayed(new BatterySaverLineRunnable(activity, 1), 700);
                break;
            }
            default: {
                BatterySaverSaveActivity activity = this.activity;
                // Read when the last step runs, not when the chain began.
                if (activity.permissionGranted) {
                    activity.showCompletedState();
                } else {
                    BottomSheetDialog popupPermission = UiUtils.showBottomSheet(activity,
                            R.layout.popup_guide_bottom);
                    // findViewById on the dialog can return null, so each view is set up only if
                    // it was found.
                    ImageView ic_how_allow_permission = popupPermission.findViewById(R.id.imageViewGuide);
                    if (ic_how_allow_permission != null) {
                        ic_how_allow_permission.setImageResource(R.drawable.ic_how_allow_permission);
                    }

                    TextView textView = popupPermission.findViewById(R.id.textViewGuideMsg);
                    if (textView != null) {
                        textView.setText(R.string.msg_system_permission_request);
                    }

                    ImageView ic_dismiss_permission = popupPermission.findViewById(R.id.imageViewGuideClose);
                    if (ic_dismiss_permission != null) {
                        // Type 0 of BottomSheetDismissListener only closes the sheet and leaves
                        // the activity as it is.
                        ic_dismiss_permission.setOnClickListener(new BottomSheetDismissListener(popupPermission, 0));
                    }

                    FancyButton buttonNext = popupPermission.findViewById(R.id.buttonNext);
                    if (buttonNext != null) {
                        // PermissionClickListener type 0 dismisses this sheet before asking for
                        // the write-settings permission.
                        buttonNext.setOnClickListener(new PermissionClickListener(activity, popupPermission));
                    }
                }
            }
        }
    }
}
