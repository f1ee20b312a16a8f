/*
 * Runs the battery saver's saving screen. onCreate starts a rotating refresh icon and a ripple,
 * posts a line runnable for 700 ms later, loads a native ad, starts a BoostTask on the thread pool
 * and stores the save time in preferences. When a result for request code 102 comes back through
 * either onActivityResult or onRequestPermissionsResult and the app can now write system settings,
 * showCompletedState lowers the screen brightness and turns on automatic sync. It then marks the
 * fourth line done and replaces the running animations with a completed icon that flips.
 * permissionGranted holds the most recent write-settings check.
 */
package com.ixvilin.phonebooster.activity;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import log.LogMessageBuilder;

import com.ixvilin.phonebooster.R;
import com.skyfishjy.library.RippleBackground;

import app.listeners.BatterySaverLineRunnable;
import app.listeners.NoOpPermissionCallback;
import app.listeners.ErrorLogger;

import app.scan.BoostTask;

import app.util.AnimationUtils2;
import app.util.UiUtils;

import app.util2.PrefUtil;

@SuppressLint({"NonConstantResourceId"})
public class BatterySaverSaveActivity extends BaseActivity {
   public static final int DEFAULT_VALUE = 0;
   // This activity itself, passed wherever a Context is needed.
   public final BatterySaverSaveActivity self = this;
   @BindView(R.id.constraintLayoutSavingBattery)
   public ConstraintLayout constraintLayoutSavingBattery;
   @BindView(R.id.imageViewBattery)
   public ImageView imageViewBattery;
   @BindView(R.id.imageViewRefreshing)
   public ImageView imageViewRefreshing;
   @BindView(R.id.incNative)
   public ViewGroup incNative;
   @BindView(R.id.rippleBackground)
   public RippleBackground rippleBackground;
   @BindView(R.id.textViewBatterySaverLine1)
   public TextView textViewBatterySaverLine1;
   @BindView(R.id.textViewBatterySaverLine2)
   public TextView textViewBatterySaverLine2;
   @BindView(R.id.textViewBatterySaverLine3)
   public TextView textViewBatterySaverLine3;
   @BindView(R.id.textViewBatterySaverLine4)
   public TextView textViewBatterySaverLine4;
   // Updated from canWriteSettings in onCreate and again in each result callback for request code
   // 102.
   public boolean permissionGranted = false;

   // All settings writes sit in the outer try, so any exception there is logged and skips the
   // green check on line four, while the icon and animation changes below still run.
   public final void showCompletedState() {
      try {
         int brightness;
         try {
            // The current system brightness; a missing setting falls back to 127 in the catch
            // below.
            brightness = Settings.System.getInt(this.self.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            // Values outside 0..255 are replaced by 127; for example a reading of 300 becomes 127
            // and then 101 after the 80% cut.
            if(brightness > 255 || brightness < 0) {
               brightness = 127;
            }
         } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            brightness = 127;
         }

         // Lower the screen brightness to 80%, but keep it at least 1
         int newBrightness = (int)(brightness * 0.8);
         // The cut can round down to zero: a brightness of 1 gives (int)0.8 = 0, which is raised
         // back to 1, while 200 simply gives 160.
         if(newBrightness < 1) {
            newBrightness = 1;
         }
         // Writing system settings needs the write-settings permission; without it Android throws
         // a SecurityException, which the catch below logs.
         Settings.System.putInt(this.self.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, newBrightness);
         // Turns on automatic sync for all accounts at the same time as the brightness change.
         ContentResolver.setMasterSyncAutomatically(true);
         this.textViewBatterySaverLine4.setTextColor(Color.WHITE);
         this.textViewBatterySaverLine4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_green_24dp, 0, 0, 0);
      } catch (Exception e) {
         ErrorLogger.log(e, LogMessageBuilder.create("brightnessOptimize "), null);
      }

      // Stops the endless rotation started in onCreate before the icon is swapped.
      this.imageViewRefreshing.clearAnimation();
      this.imageViewRefreshing.setImageResource(R.drawable.ic_green_circle);
      this.imageViewBattery.setImageResource(R.drawable.ic_task_complete);
      this.imageViewBattery.setPadding(0, 0, 0, 0);
      this.rippleBackground.stopRippleAnimation();
      // The flip animator is loaded from resources, aimed at the battery icon and given a 1.5 s
      // duration, which overrides any duration set in the resource.
      ObjectAnimator animator = (ObjectAnimator)AnimatorInflater.loadAnimator(this.self, R.animator.flipping);
      animator.setTarget(this.imageViewBattery);
      animator.setDuration(1500L);
      animator.start();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Both result callbacks ignore resultCode and grantResults and re-check the permission
      // directly, so the screen completes only when settings can really be written.
      if(requestCode == 102) {
         this.permissionGranted = UiUtils.canWriteSettings(this.self);
         if(this.permissionGranted) {
            this.showCompletedState();
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initContentView(R.layout.activity_battery_saver_save);
      this.setToolbarTitle(this.getString(R.string.battery_saver));
      // onCreate only records the check here; the completed state is shown only from the two
      // result callbacks.
      this.permissionGranted = UiUtils.canWriteSettings(this.self);
      // 1500 ms per turn, repeating until showCompletedState calls clearAnimation.
      Animation animationRotate = AnimationUtils2.createRotateAnimation(1500L, Animation.INFINITE);
      this.imageViewRefreshing.startAnimation(animationRotate);
      this.rippleBackground.startRippleAnimation();
      (new Handler()).postDelayed(new BatterySaverLineRunnable(this, 0), 700L);
      this.loadNativeAd(this.incNative);
      NoOpPermissionCallback taskCallback = new NoOpPermissionCallback(this);
      (new BoostTask(this.self, taskCallback)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      // Stored under this key when the saving screen opens, not when the task finishes.
      PrefUtil.putLong(this.self, "shared.pref.battery.save.power.time", System.currentTimeMillis());
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if(requestCode == 102) {
         this.permissionGranted = UiUtils.canWriteSettings(this.self);
         if(this.permissionGranted) {
            this.showCompletedState();
         }
      }

   }

   @Override
   public void onResume() {
      super.onResume();
   }
}
