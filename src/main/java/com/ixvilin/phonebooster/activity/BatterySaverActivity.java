/*
 * Battery saver screen that shows live battery level, charge state and health and, when
 * usage-stats access is granted, scans apps into a three-column grid. Battery data comes from an
 * ACTION_BATTERY_CHANGED receiver that is registered in onResume and removed in onPause, so the
 * display updates only while the screen is in front. With access, onCreate starts the radar and
 * ripple animations, an ActivityTask delayed by 2 seconds and an AppScanTask on the thread pool;
 * without it, the main button becomes a grant prompt. A button click then shows a guide sheet or
 * moves to BatterySaverSaveActivity, depending on permissionGranted.
 */
package com.ixvilin.phonebooster.activity;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvilin.phonebooster.App;
import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.adapter.AppGridAdapter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.skyfishjy.library.RippleBackground;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import decoration.SpacingItemDecoration;

import app.listeners.ActionClickListener;
import app.listeners.ActivityTask;
import app.listeners.AppScanCallback;
import app.listeners.BottomSheetDismissListener;

import me.itangqi.waveloadingview.WaveLoadingView;

import mehdi.sakout.fancybuttons.FancyButton;

import app.scan.AppScanTask;

import app.util2.DeviceInfo;
import app.util2.Logger;
import app.util2.PrefUtil;

import app.util.AnimationUtils2;
import app.util.UiUtils;

@SuppressLint("NonConstantResourceId")
public class BatterySaverActivity extends BaseActivity {

    /**
     * Written to the saved power time preference each time the screen is created, resetting it to
     * 0.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * The same object as this, handed to ActivityTask and AppScanCallback.
     */
    public final BatterySaverActivity self = this;
    @BindView(R.id.constraintLayoutLoading)
    public ConstraintLayout constraintLayoutLoading;
    @BindView(R.id.linearLayoutLoading)
    public LinearLayout linearLayoutLoading;
    @BindView(R.id.layoutBanner)
    public LinearLayout layoutBanner;
    @BindView(R.id.imageViewRadar)
    public ImageView imageViewRadar;
    @BindView(R.id.recyclerViewAppList)
    public RecyclerView recyclerViewAppList;
    @BindView(R.id.rippleBackground)
    public RippleBackground rippleBackground;
    @BindView(R.id.waveLoadingView)
    public WaveLoadingView waveLoadingView;
    @BindView(R.id.buttonSaveMoreBattery)
    public FancyButton buttonSaveMoreBattery;
    @BindView(R.id.textViewMsgCanBeHibernated)
    public TextView textViewMsgCanBeHibernated;
    @BindView(R.id.textViewAppNameLoading)
    public TextView textViewAppNameLoading;
    @BindView(R.id.textViewBatteryHealthStatus)
    public TextView textViewBatteryHealthStatus;
    @BindView(R.id.textViewChargingType)
    public TextView textViewChargingType;
    /**
     * Kept so onDestroy can cancel a scan that is still running.
     */
    public AppScanTask loadAppsTask;
    public AppGridAdapter appGridAdapter;
    /**
     * permissionGranted is read only once, in onCreate, so access granted later is seen only when
     * the activity is created again.
     */
    public boolean hasLoaded = false, isPendingLoad = false, permissionGranted;
    /**
     * Shared by the voltage and temperature output; each applies its own pattern just before
     * formatting, so the order of those steps matters.
     */
    public DecimalFormat decimalFormat = new DecimalFormat();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: it binds every @BindView field used below and prepares the banner
        // layout params.
        initContentView(R.layout.activity_battery_saver);

        setToolbarTitle(getString(R.string.battery_saver));
        linearLayoutLoading.setVisibility(View.VISIBLE);
        PrefUtil.putLong(this, "shared.pref.battery.save.power.time", DEFAULT_VALUE);

        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsingToolbar);

        // Direction is taken from the first character of the default locale's display name. A name
        // starting with an Arabic or Hebrew letter puts titles on the end side, while "English
        // (United States)" starts with 'E' and keeps them on the start side.
        final byte directionality = Character.getDirectionality(Locale.getDefault().getDisplayName().charAt(0));
        boolean isRtl = directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
        if (isRtl) {
            collapsingToolbar.setCollapsedTitleGravity(Gravity.END);
            collapsingToolbar.setExpandedTitleGravity(Gravity.BOTTOM | Gravity.END);
        } else {
            collapsingToolbar.setCollapsedTitleGravity(Gravity.START);
            collapsingToolbar.setExpandedTitleGravity(Gravity.BOTTOM | Gravity.START);
        }

        waveLoadingView.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        waveLoadingView.setAmplitudeRatio(30);
        waveLoadingView.setWaveColor(Color.GREEN);
        AnimatorSet animatorSet = waveLoadingView.E;
        if (animatorSet != null) {
            animatorSet.start();
        }

        appGridAdapter = new AppGridAdapter(new ArrayList<>());
        // The grid uses the same span count of 3 that is given to SpacingItemDecoration below.
        recyclerViewAppList.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewAppList.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.default_divider_height), 3));
        recyclerViewAppList.setAdapter(appGridAdapter);
        // Disabled at start; within this method only the no-access branch enables it.
        buttonSaveMoreBattery.setEnabled(false);

        // On a fresh instance both flags are false, so the access check runs.
        if (!hasLoaded && !isPendingLoad) {

            permissionGranted = DeviceInfo.hasUsageStatsPermission(this);
            if (DeviceInfo.hasUsageStatsPermission(this)) {
                buttonSaveMoreBattery.setText(getString(R.string.save_more_battery));
                linearLayoutLoading.setVisibility(View.VISIBLE);
                RotateAnimation rotateAnimation = AnimationUtils2.createRotateAnimation(1500, Animation.INFINITE);
                imageViewRadar.startAnimation(rotateAnimation);
                rippleBackground.startRippleAnimation();
                // Created on the main thread in onCreate, so ActivityTask runs on the main thread
                // 2000 ms later.
                new Handler().postDelayed(new ActivityTask(self), 2000);

                AppScanCallback callback = new AppScanCallback(self);
                loadAppsTask = new AppScanTask(this, callback);
                // THREAD_POOL_EXECUTOR runs the scan in parallel with other AsyncTasks instead of
                // queueing it on the serial executor.
                loadAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                linearLayoutLoading.setVisibility(View.GONE);
                buttonSaveMoreBattery.setText(getString(R.string.grant));
                buttonSaveMoreBattery.setEnabled(true);
                textViewMsgCanBeHibernated.setText(R.string.msg_request_permission);
            }
        }
        // The banner is requested in both branches, after the views are bound.
        loadBanner(layoutBanner);
    }

    @Override
    public void onDestroy() {
        // The cancel happens before super.onDestroy; cancel(true) may interrupt the scan's worker
        // thread.
        isPendingLoad = false;
        try {
            if (loadAppsTask != null) {
                loadAppsTask.cancel(true);
            }
        } catch (Exception ex) {
            Logger.logWithTag(null, ex.toString());
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered; that case is swallowed here.
            unregisterReceiver(batteryReceiver);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
        // once and the views fill without waiting for a change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

    }

    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int percent = -1;
            // For example, level 45 of scale 100 gives 45, and level 3 of scale 4 gives 75;
            // missing or invalid extras leave -1, which is shown as "-1%".
            if (level >= 0 && scale > 0) {
                percent = (level * 100) / scale;
            }
            waveLoadingView.setProgressValue(percent);
            waveLoadingView.setCenterTitle(percent + "%");
            int iconSmallResId = intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0);
            int plugType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            String powerSource = App.instance.getString(R.string.empty);
            // App.isCharged is static and is reset on every broadcast, then set true only for AC,
            // USB or wireless. Any other plug value, such as 0 on battery or -1 when missing,
            // leaves it false with an empty power source.
            App.isCharged = false;

            switch (plugType) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    powerSource = App.instance.getString(R.string.ac);
                    App.isCharged = true;
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    powerSource = App.instance.getString(R.string.usb);
                    App.isCharged = true;
                    break;
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    powerSource = App.instance.getString(R.string.wireless);
                    App.isCharged = true;
                    break;
            }
            int batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                    -1);
            String status = App.instance.getString(R.string.unknown);
            switch (batteryStatus) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    status = App.instance.getString(R.string.charging);
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    status = App.instance.getString(R.string.discharging);
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    status = App.instance.getString(R.string.not_charging);
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    status = App.instance.getString(R.string.full);
                    break;
            }
            // Status and power source fill the two arguments of charging_by, for example
            // "Charging" and "USB"; when not charged, only the status text is shown.
            String chargingType = BatterySaverActivity.this.getString(R.string.charging_by, status, powerSource);

            // The icon resource id comes from the intent; 0 sets no drawable on that side.
            textViewChargingType.setCompoundDrawablesRelativeWithIntrinsicBounds(iconSmallResId, 0, 0, 0);
            if (App.isCharged) {
                textViewChargingType.setText(chargingType);
            } else {
                textViewChargingType.setText(status);
            }

            //****************************Battery health***********************************************
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH,
                    -1);
            String healthStatus = App.instance.getString(R.string.unknown);
            // Health values not listed, such as cold, fall to default and stay unknown.
            switch (health) {
                case BatteryManager.BATTERY_HEALTH_DEAD:
                    healthStatus = App.instance.getString(R.string.dead);
                    break;
                case BatteryManager.BATTERY_HEALTH_GOOD:
                    healthStatus = App.instance.getString(R.string.good);
                    break;
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    healthStatus = App.instance.getString(R.string.over_heat);
                    break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    healthStatus = App.instance.getString(R.string.over_voltage);
                    break;
                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                    healthStatus = App.instance.getString(R.string.failure);
                    break;
                default:
                    break;
            }

            textViewBatteryHealthStatus.setText(healthStatus);
            //****************************Battery health***********************************************


            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            // EXTRA_VOLTAGE is in millivolts: 3850 becomes 3.85 and prints as "3.85" with at most
            // two decimals. The value is only logged.
            decimalFormat.applyPattern(".##");
            String strVoltage = decimalFormat.format(((float) voltage / 1000));
            Logger.logWithTag(null, "Voltage: " + strVoltage + "V");

            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius: 305 becomes 30.5. The value is
            // only logged.
            decimalFormat.applyPattern((".#"));
            String strTemp = decimalFormat.format(((float) temperature / 10));
            Logger.logWithTag(null, "Temperature: " + strTemp + "C\u00b0");

            // The technology extra may be absent, in which case "null" is logged.
            String strTechnology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            Logger.logWithTag(null, "Technology: " + strTechnology);

        }
    };

    /**
     * Without access, opens a guide bottom sheet whose close icon dismisses it and whose next
     * button goes to ActionClickListener; each view is null-checked because it is looked up in the
     * sheet. With access, starts BatterySaverSaveActivity without asking the navigator to finish,
     * then finishes this screen directly.
     */
    @OnClick(R.id.buttonSaveMoreBattery)
    public void onSaveMoreBatteryClick() {
        if (!permissionGranted) {
            BottomSheetDialog dialog = UiUtils.showBottomSheet(this, R.layout.popup_guide_bottom);
            TextView textViewGuideMessage = dialog.findViewById(R.id.textViewGuideMsg);
            if (textViewGuideMessage != null) {
                textViewGuideMessage.setText(R.string.msg_guide_usage_data_access);
            }
            ImageView imageViewClose = dialog.findViewById(R.id.imageViewGuideClose);
            if (imageViewClose != null) {
                imageViewClose.setOnClickListener(new BottomSheetDismissListener(dialog, 1));
            }

            FancyButton buttonNext = dialog.findViewById(R.id.buttonNext);
            if (buttonNext != null) {
                buttonNext.setOnClickListener(new ActionClickListener(this, dialog));
            }
        } else {
            openActivityWithAd(BatterySaverSaveActivity.class, false);
            this.finish();
        }
    }
}
