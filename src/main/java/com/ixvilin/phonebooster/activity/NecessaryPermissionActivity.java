/*
 * Shows a checklist of four permissions (phone state, storage, usage data access and notification
 * access), each with an enable button and a check mark. onResume rebuilds every row from the live
 * grant state, so the screen is correct again whenever the user returns from a system dialog or
 * settings. Phone state and storage are requested directly with request codes 100 and 101, and
 * onRequestPermissionsResult updates those two rows at once. The two special-access rows instead
 * open a guide bottom sheet whose Next button hands control to a listener. The view fields are
 * assigned by NecessaryPermissionActivity_ViewBinding, and onCreate uses incNative right after
 * initContentView, so the binding must be in place by then.
 */
package com.ixvilin.phonebooster.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvilin.phonebooster.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.listeners.ActionClickListener;
import app.listeners.BottomSheetDismissListener;
import app.listeners.PermissionClickListener;

import app.util.UiUtils;
import app.util2.DeviceInfo;

import mehdi.sakout.fancybuttons.FancyButton;

@SuppressLint("NonConstantResourceId")
public class NecessaryPermissionActivity extends BaseActivity {

    public static final int INITIAL_STATE = 0;
    @BindView(R.id.buttonEnableNotificationAccess)
    public FancyButton buttonEnableNotificationAccess;
    @BindView(R.id.buttonEnablePhoneState)
    public FancyButton buttonEnablePhoneState;
    @BindView(R.id.buttonEnableStorage)
    public FancyButton buttonEnableStorage;
    @BindView(R.id.buttonEnableUsageDataAccess)
    public FancyButton buttonEnableUsageDataAccess;
    @BindView(R.id.imageViewCheckedNotification)
    public ImageView imageViewCheckedNotification;
    @BindView(R.id.imageViewCheckedPhoneState)
    public ImageView imageViewCheckedPhoneState;
    @BindView(R.id.imageViewCheckedStorage)
    public ImageView imageViewCheckedStorage;
    @BindView(R.id.imageViewCheckedUsageData)
    public ImageView imageViewCheckedUsageData;
    @BindView(R.id.incNative)
    public ViewGroup incNative;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init user interface
        initContentView(R.layout.activity_necessary_permission);
        setToolbarTitle(getString(R.string.manage_permission));
        // The ad container is hidden before being handed to loadNativeAd, so it takes no space
        // unless that call shows it.
        incNative.setVisibility(View.GONE);
        loadNativeAd(incNative);
    }

    @OnClick(R.id.buttonEnableNotificationAccess)
    public void onEnableNotificationClick(View view) {

        final BottomSheetDialog dialog = UiUtils.showBottomSheet(NecessaryPermissionActivity.this, R.layout.popup_guide_bottom);

        ImageView imageViewGuide = dialog.findViewById(R.id.imageViewGuide);
        if (imageViewGuide != null) imageViewGuide.setImageResource(R.drawable.ic_how_notification_access);

        TextView textViewGuideMsg = dialog.findViewById(R.id.textViewGuideMsg);
        if (textViewGuideMsg != null) textViewGuideMsg.setText(R.string.msg_guide_notification_access);

        ImageView imageViewGuideClose = dialog.findViewById(R.id.imageViewGuideClose);
        if (imageViewGuideClose != null) imageViewGuideClose.setOnClickListener(new BottomSheetDismissListener(dialog, 1));

        FancyButton buttonNext = dialog.findViewById(R.id.buttonNext);
        // Both Next and the close icon receive the same dialog instance; here Next goes to
        // ActionClickListener, whereas the usage data guide uses PermissionClickListener.
        if (buttonNext != null) buttonNext.setOnClickListener(new ActionClickListener(NecessaryPermissionActivity.this, dialog));
    }

    @OnClick(R.id.buttonEnablePhoneState)
    public void onEnablePhoneStateClick() {
        // onRequestPermissionsResult matches request code 100 to mark the phone state row, so the
        // two must stay equal.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
    }

    @OnClick(R.id.buttonEnableStorage)
    public void onEnableStorageClick() {
        // onRequestPermissionsResult matches request code 101 for the storage row.
        DeviceInfo.requestStoragePermission(this, 101);
    }

    @OnClick(R.id.buttonEnableUsageDataAccess)
    public void onEnableUsageDataAccessClick() {

        final BottomSheetDialog dialog = UiUtils.showBottomSheet(NecessaryPermissionActivity.this, R.layout.popup_guide_bottom);

        ImageView imageViewGuide = dialog.findViewById(R.id.imageViewGuide);
        if (imageViewGuide != null) imageViewGuide.setImageResource(R.drawable.ic_how_usage_data_access);

        TextView textViewGuideMsg = dialog.findViewById(R.id.textViewGuideMsg);
        if (textViewGuideMsg != null) textViewGuideMsg.setText(R.string.msg_guide_usage_data_access);

        ImageView imageViewGuideClose = dialog.findViewById(R.id.imageViewGuideClose);
        if (imageViewGuideClose != null) imageViewGuideClose.setOnClickListener(new BottomSheetDismissListener(dialog, 3));

        FancyButton buttonNext = dialog.findViewById(R.id.buttonNext);
        if (buttonNext != null) buttonNext.setOnClickListener(new PermissionClickListener(NecessaryPermissionActivity.this, dialog));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode != 100) {
                if (requestCode == 101) {
                    imageViewCheckedStorage.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the button's space in the layout, so the
                    // row does not shift when the check mark appears.
                    buttonEnableStorage.setVisibility(View.INVISIBLE);
                }
            } else {
                imageViewCheckedPhoneState.setVisibility(View.VISIBLE);
                buttonEnablePhoneState.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every row is first reset to not granted, so a permission revoked while the activity was
        // in the background shows its button again. The checks below then mark only what is
        // currently granted.
        imageViewCheckedPhoneState.setVisibility(View.GONE);
        imageViewCheckedStorage.setVisibility(View.GONE);
        imageViewCheckedUsageData.setVisibility(View.GONE);
        imageViewCheckedNotification.setVisibility(View.GONE);

        buttonEnablePhoneState.setVisibility(View.VISIBLE);
        buttonEnableStorage.setVisibility(View.VISIBLE);
        buttonEnableUsageDataAccess.setVisibility(View.VISIBLE);
        buttonEnableNotificationAccess.setVisibility(View.VISIBLE);

        if (DeviceInfo.hasPhoneStatePermission(this)) {
            imageViewCheckedPhoneState.setVisibility(View.VISIBLE);
            buttonEnablePhoneState.setVisibility(View.INVISIBLE);
        }
        if (DeviceInfo.hasStoragePermissions(this)) {
            imageViewCheckedStorage.setVisibility(View.VISIBLE);
            buttonEnableStorage.setVisibility(View.INVISIBLE);
        }
        if (DeviceInfo.hasUsageStatsPermission(this)) {
            imageViewCheckedUsageData.setVisibility(View.VISIBLE);
            buttonEnableUsageDataAccess.setVisibility(View.INVISIBLE);
        }
        // Notification access counts as granted when this app's package name is in the set of
        // enabled notification listener packages.
        if (NotificationManagerCompat.getEnabledListenerPackages(getApplicationContext()).contains(getApplicationContext().getPackageName())) {
            imageViewCheckedNotification.setVisibility(View.VISIBLE);
            buttonEnableNotificationAccess.setVisibility(View.INVISIBLE);
        }
    }

}
