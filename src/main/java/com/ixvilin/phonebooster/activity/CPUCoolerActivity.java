/*
 * Shows the battery temperature on the CPU screen, starts a background app scan and controls the
 * cool-down action that CPUCoolerExecActivity carries out. Two times stored in preferences drive
 * the state. The cool-down click time locks the button and the battery readings for ten minutes.
 * The cooling start time, written by CPUCoolerExecActivity, lets onResume pick up a sixty-second
 * countdown. onResume registers the battery receiver, checks usage access, starts the scan and
 * posts work on the shared handler. onPause and onDestroy undo the receiver, and onDestroy also
 * cancels the scan and drops the posted work.
 */
package com.ixvilin.phonebooster.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import log.LogMessageBuilder;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.adapter.AppListAdapter;
import com.ixvilin.phonebooster.model.DB;

import java.util.ArrayList;

import app.listeners.ActivityTask;
import app.listeners.ErrorLogger;
import app.listeners.CoolerScanCallback;
import app.listeners.RecyclerViewUtils;
import app.listeners.BottomSheetDismissListener;
import app.listeners.UsageGuideNextClickListener;

import mehdi.sakout.fancybuttons.FancyButton;

import app.scan.AppScanTask;

import app.util.AnimationUtils2;
import app.util.UiUtils;

import app.util2.DeviceInfo;
import app.util2.Logger;
import app.util2.PrefUtil;

public class CPUCoolerActivity extends BaseActivity {
    /**
     * Refers to the activity itself, so the anonymous runnable and receiver below can pass it as a
     * Context without qualifying this.
     */
    public final CPUCoolerActivity self = this;
    public static final int DEFAULT_STATE = 0;
    @BindView(R.id.textViewCoolerTitle)
    public TextView textViewCoolerTitle;
    @BindView(R.id.textViewTemperature)
    public TextView textViewTemperature;
    @BindView(R.id.imageViewScanning)
    public ImageView imageViewScanning;
    @BindView(R.id.linearLayoutCPUScanning)
    public LinearLayout linearLayoutCPUScanning;
    @BindView(R.id.imageViewCPU)
    public ImageView imageViewCPU;
    /**
     * Created on the first onCreate with an empty list and kept after that, then attached to
     * recyclerViewAppList.
     */
    public AppListAdapter appListAdapter;
    @BindView(R.id.textViewCoolDownBarSubTitle)
    public TextView textViewCoolDownBarSubTitle;
    @BindView(R.id.textViewTemperatureStatus)
    public TextView textViewTemperatureStatus;
    @BindView(R.id.recyclerViewAppList)
    public RecyclerView recyclerViewAppList;
    /**
     * Held so onDestroy can cancel a scan that is still running.
     */
    public AppScanTask scanTask;
    /**
     * Last battery reading in degrees Celsius; the Fahrenheit form is built only for display.
     */
    public float temperature;
    /**
     * Set by the permission check in onResume; onCoolDownClick reads it to choose between starting
     * the cool-down and showing the permission guide.
     */
    public boolean hasUsageAccess;
    /**
     * onResume rechecks access and starts a new scan only while both this flag and isScanFinished
     * are false.
     */
    public boolean isScanning = false;
    public boolean isScanFinished = false;

    @BindView(R.id.buttonCoolDown)
    public FancyButton buttonCoolDown;

    @BindView(R.id.imageViewCooler)
    public ImageView imageViewCooler;

    @BindView(R.id.constraintLayoutCPU)
    public ConstraintLayout constraintLayoutCPU;
    @BindView(R.id.layoutBanner)
    public LinearLayout layoutBanner;

    /**
     * Created with the activity, so it posts to the thread that built it; the countdown, its
     * restarts and the delayed ActivityTask all share it, so onDestroy can drop them with one
     * call.
     */
    public Handler handler = new Handler();
    /**
     * Repeats with Animation.INFINITE until clearAnimation is called on the view running it.
     */
    public RotateAnimation fanRotateAnimation = AnimationUtils2.createRotateAnimation(1500L, Animation.INFINITE);

    /**
     * Chooses between the ready look and the cooled look. If more than 600000 ms have passed since
     * the last cool-down click, the button and title show. A time that was never stored reads as
     * 0, so the gap is the whole clock value and the button shows. Otherwise the button hides, and
     * once sixty seconds have passed since cooling started, the completed look replaces the
     * temperature and battery updates stop.
     */
    public final void refreshCoolDownState(){
        // Only allow to cool once in 10 minutes.
        long startTime = PrefUtil.getLong(self, "shared.pref.phone.cool.down.time", 0L);
        long timeLimit = 60000 * 10;// 10 minutes ( 1 min = 60000 mills )

        if((System.currentTimeMillis()-startTime) > timeLimit){
            buttonCoolDown.setVisibility(View.VISIBLE);
            imageViewCooler.setImageResource(R.drawable.ic_cooler);
            textViewCoolerTitle.setVisibility(View.VISIBLE);
            imageViewCooler.clearAnimation();
        }else{
            buttonCoolDown.setVisibility(View.GONE);
            // if CPU is cooled down already, then update the following things -
            // 1. Status message - "CPU status is good"
            // 2. Color - to green
            // 3. Temperature - replaced by the "CPU cooled" text
            // 4. Title - "CPU Cooler" - hidden
            startTime = PrefUtil.getLong(self, "shared.pref.cooling.time.left.counting", 0L);
            // Integer division rounds down to whole seconds; e.g. 59999 ms gives 59, which is
            // still inside the countdown.
            long timePassed = (System.currentTimeMillis()-startTime)/1000;
            if((timePassed) >= 60){// more than 1 minute - then cool down process is completed
                // if not, then do not disturb, the Animation is playing on that thread
                imageViewCooler.setImageResource(R.drawable.ic_task_complete_1);
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered, which is the case when onResume skipped registration inside the
                // ten-minute window; the exception is dropped.
                try {
                    unregisterReceiver(batteryReceiver);
                }catch (Exception e){}
                textViewTemperatureStatus.setText(R.string.cpu_temperature_good);
                textViewTemperatureStatus.setTextColor(ContextCompat.getColor(self, R.color.gmc_color_light_green_A400));

                textViewTemperature.setTextColor(ContextCompat.getColor(self, R.color.gmc_color_light_green_A400));
                textViewTemperature.setText(R.string.cpu_cooled);
                textViewCoolerTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ticks once a second while the countdown runs. It first removes any other pending copy of
     * itself, so a second post from a later onResume does not leave two chains counting at once.
     * With coolDownSecondsLeft at 40 it shows 39, 38 and so on down to 0 on each tick. The tick
     * that reaches -1 shows the cooled state and does not reschedule.
     */
    public Runnable coolDownTimer = new Runnable() {
        @Override
        public void run()
        {
            handler.removeCallbacks(coolDownTimer);
            coolDownSecondsLeft -= 1;
            if (coolDownSecondsLeft >= 0) {
                textViewCoolerTitle.setVisibility(View.GONE);
                textViewTemperature.setTextColor(ContextCompat.getColor(self, R.color.gmc_color_light_green_A400));
                textViewTemperature.setText(R.string.msg_cooling_down);
                textViewTemperatureStatus.setText(getString(R.string.msg_cooling_processing, coolDownSecondsLeft));
                handler.postDelayed(this, 1000);
            }else{
                textViewCoolerTitle.setVisibility(View.VISIBLE);
                textViewTemperatureStatus.setText(R.string.cpu_temperature_good);
                textViewTemperature.setText(R.string.cpu_cooled);

                imageViewCooler.clearAnimation();
                imageViewCooler.setImageResource(R.drawable.ic_task_complete_1);
            }
        }
    };

    /**
     * Seconds still to count down; onResume sets it from the stored cooling start time and
     * coolDownTimer decrements it.
     */
    public long coolDownSecondsLeft;

    /**
     * Gets ACTION_BATTERY_CHANGED broadcasts while registered and redraws the temperature and its
     * status colour.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The battery reports its temperature in tenths of a degree Celsius
                temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0F;
                // The unit comes from the stored setting and defaults to the Celsius symbol; only
                // an exact match with the Fahrenheit symbol converts the value.
                String unit = DB.getDataValue("db.temperature", getString(R.string.symbol_temp_c));
                // e.g. a raw reading of 350 gives 35.0, which is 32 + 35.0 × 9 / 5 = 95.0 in
                // Fahrenheit; the float is then joined to the unit symbol.
                String sTemp = (getString(R.string.symbol_temp_f).equals(unit)
                        ? 32.0F + temperature * 9.0F / 5.0F : temperature) + unit;
                textViewTemperature.setText(sTemp);
                imageViewCooler.setImageResource(R.drawable.ic_cooler);
                Logger.logWithTag(null, "sTemp = " + sTemp);
                // The threshold is checked on the Celsius value whatever unit is shown, so 34.0 °C
                // (93.2 °F) already counts as overheating.
                if(temperature >= 34.0F){
                    textViewTemperatureStatus.setText(R.string.cpu_temperature_overheat);
                    textViewTemperatureStatus.setTextColor(ContextCompat.getColor(self, R.color.gmc_color_yellow_700));
                    textViewTemperature.setTextColor(ContextCompat.getColor(self, R.color.gmc_color_yellow_700));
                }else{
                    textViewTemperatureStatus.setText(R.string.cpu_temperature_good);
                    textViewTemperatureStatus.setTextColor(ContextCompat.getColor(self, R.color.gmc_color_light_green_A400));
                    textViewTemperature.setTextColor(ContextCompat.getColor(self, R.color.gmc_color_light_green_A400));
                }
            }catch (Exception e){
                // A failure while reading or drawing is logged, and the previous display stays as
                // it was.
                ErrorLogger.log(e, LogMessageBuilder.create("CPUCooler batteryReceiver "), null);
            }

        }
    };

    /**
     * With usage access, stores the click time that starts the ten-minute lockout read by
     * refreshCoolDownState and onResume, then opens CPUCoolerExecActivity and closes this screen.
     * Without access, shows a guide sheet; each view is null-checked because findViewById on the
     * dialog can return null.
     */
    @OnClick(R.id.buttonCoolDown)
    public void onCoolDownClick(){
        if(hasUsageAccess){
            PrefUtil.putLong(self, "shared.pref.phone.cool.down.time", System.currentTimeMillis());
            openActivityWithAd(CPUCoolerExecActivity.class, false);
            finish();
        }else{
            final BottomSheetDialog dialog = UiUtils.showBottomSheet(this, R.layout.popup_guide_bottom);
            TextView txtMsg = dialog.findViewById(R.id.textViewGuideMsg);
            if(null != txtMsg){
                txtMsg.setText(R.string.msg_guide_usage_data_access);
            }
            ImageView imageViewClose = dialog.findViewById(R.id.imageViewGuideClose);
            if(null != imageViewClose){
                imageViewClose.setOnClickListener(new BottomSheetDismissListener(dialog, 2));
            }

            FancyButton buttonNext = dialog.findViewById(R.id.buttonNext);
            if(null != buttonNext){
                buttonNext.setOnClickListener(new UsageGuideNextClickListener(self, dialog));
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_cpu_cooler);
        setToolbarTitle(getString(R.string.cpu_cooler));
        // The adapter is kept if it already exists; reset runs either way before it is attached.
        if(null == appListAdapter){
            appListAdapter = new AppListAdapter(self, new ArrayList<>());
        }
        appListAdapter.reset();
        RecyclerViewUtils.setupLinearLayout(RecyclerView.VERTICAL, false, recyclerViewAppList);
        recyclerViewAppList.setAdapter(appListAdapter);
        loadBanner(layoutBanner);
    }

    @Override
    public void onDestroy() {
        // Each cleanup step has its own try, so one failure cannot skip the next; cancel(true)
        // also interrupts the scan thread if it is running.
        try{
            unregisterReceiver(batteryReceiver);
        }catch (Exception e){}
        try{
            if(null != scanTask){
                scanTask.cancel(true);
            }
        }catch (Exception e){}
        // The countdown and the delayed task stop with the screen. A screen opened later resumes
        // the countdown from the stored start time.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Battery updates stop whenever the screen leaves the foreground; onResume registers again
        // only outside the ten-minute window.
        try{
            unregisterReceiver(batteryReceiver);
        }catch (Exception e){}
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cooling run younger than sixty seconds resumes here; e.g. a start stored 20 s ago
        // leaves 40 seconds, shown at once, with the first tick a second later. Otherwise
        // refreshCoolDownState sets the ready look or the cooled look.
        long startTime = PrefUtil.getLong(self, "shared.pref.cooling.time.left.counting", 0L);
        long timePassed = (System.currentTimeMillis()-startTime)/1000;
        if((timePassed) >= 60){
            refreshCoolDownState();
        }else{
            coolDownSecondsLeft = 60 - timePassed;
            imageViewCooler.setImageResource(R.drawable.fan);
            imageViewCooler.startAnimation(fanRotateAnimation);
            textViewTemperatureStatus.setText(getString(R.string.msg_cooling_processing, coolDownSecondsLeft));
            handler.postDelayed(coolDownTimer, 1000);
        }

        // The receiver registers only after the ten-minute lockout has passed, the same test
        // refreshCoolDownState uses to show the button.
        startTime = PrefUtil.getLong(self, "shared.pref.phone.cool.down.time", 0L);
        if((System.currentTimeMillis()-startTime) > 60000 * 10){// 10 minutes ( 1 min = 60000 mills )
            try
            {
                registerReceiver(batteryReceiver,
                        new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            }
            catch (Exception e)
            {
            }
        }

        try{
            constraintLayoutCPU.clearAnimation();
        }catch (Exception e){}
        // The scanning banner shows and slides in on every resume, whether or not a scan starts.
        linearLayoutCPUScanning.setVisibility(View.VISIBLE);
        imageViewScanning.setVisibility(View.VISIBLE);
        Animation animationZoomInOut = AnimationUtils.loadAnimation(self, R.anim.slide_down_400);
        imageViewScanning.startAnimation(animationZoomInOut);

        // Only check the access and start the scan if no scan is running or has finished
        if((!isScanning) && (!isScanFinished)){
            // The check result is stored in hasUsageAccess in the same expression. Without access,
            // the button becomes the grant prompt and the subtitle is blanked. With access, the
            // scan runs on the shared thread pool, where AsyncTasks can run in parallel.
            if(!(hasUsageAccess = DeviceInfo.hasUsageStatsPermission(self))){
                buttonCoolDown.setText(getString(R.string.grant));
                textViewCoolDownBarSubTitle.setText(R.string.empty);
            }else{
                buttonCoolDown.setText(getString(R.string.cool_down));
                CoolerScanCallback coolerScanCallback = new CoolerScanCallback(self);
                scanTask = new AppScanTask(self, coolerScanCallback);
                scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        // Queued on the shared handler, so onDestroy drops it if the screen closes within three
        // seconds.
        handler.postDelayed(new ActivityTask(this), 3000 /*3 sec delay*/);
    }
}
