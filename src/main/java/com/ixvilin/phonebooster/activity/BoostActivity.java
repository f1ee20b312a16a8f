/*
 * Runs the phone boost screen. onCreate hides the toolbar, ad container and completed layout, then
 * checks the usage stats, phone state and storage permissions. If all three are granted, it shows
 * the completed state at once when the last boost was under 30 minutes ago. Otherwise it posts
 * ActivityTask, runs a BoostTask and stores the boost time. If any permission is missing, a bottom
 * sheet asks the user to manage permissions, with close, OK and dismiss listeners.
 * showBoostCompleted stops and hides the rain and rocket views and, unless ads are removed, slides
 * and shrinks the completed layout upward and loads a native ad.
 */
package com.ixvilin.phonebooster.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvilin.phonebooster.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.listeners.ActionClickListener;
import app.listeners.ActivityTask;
import app.listeners.BoostDismissListener;
import app.listeners.EmptyCallback;
import listeners.CloseClickListener;

import app.purchase.BillingManager;

import app.scan.BoostTask;

import app.util.UiUtils;

import app.util2.DeviceInfo;
import app.util2.DimenUtils;
import app.util2.PrefUtil;

import mehdi.sakout.fancybuttons.FancyButton;

public class BoostActivity extends BaseActivity {
   public static final int DEFAULT_VALUE = 0;
   /**
    * This activity itself, passed wherever a Context is needed.
    */
   public final BoostActivity self = this;
   @BindView(R.id.imageViewRain1)
   public ImageView imageViewRain1;
   @BindView(R.id.imageViewRain2)
   public ImageView imageViewRain2;
   @BindView(R.id.imageViewRain3)
   public ImageView imageViewRain3;
   @BindView(R.id.imageViewRain4)
   public ImageView imageViewRain4;
   @BindView(R.id.imageViewRain5)
   public ImageView imageViewRain5;
   @BindView(R.id.imageViewRain6)
   public ImageView imageViewRain6;
   @BindView(R.id.imageViewRain7)
   public ImageView imageViewRain7;
   @BindView(R.id.imageViewRocket)
   public ImageView imageViewRocket;
   @BindView(R.id.incNative)
   public ViewGroup incNative;
   @BindView(R.id.layoutBoostCompleted)
   public LinearLayout layoutBoostCompleted;
   @BindView(R.id.textViewBoosting)
   public TextView textViewBoosting;
   /**
    * Filled in onCreate before any animation; index 1 is used as the screen height.
    */
   public int[] screenSize;
   public boolean permissionMissing = true;
   /**
    * Extra pixels added to the screen height when sizing how far a rain drop falls.
    */
   public int offset;

   /**
    * The drop moves straight down by height plus offset; for example a height of 1920 and an
    * offset of 100 give a 2020 px fall that repeats until cleared. Needs screenSize to be set
    * first.
    */
   public final TranslateAnimation createRainAnimation(long duration) {
      TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float)(this.screenSize[1] + this.offset));
      animation.setDuration(duration);
      // Fill-after keeps the view at its end position between frames rather than snapping back
      // when the animation stops.
      animation.setFillAfter(true);
      animation.setRepeatCount(Animation.INFINITE);
      return animation;
   }

   public final void showBoostCompleted() {
      this.layoutBoostCompleted.setVisibility(View.VISIBLE);
      // The toolbar may be absent from the layout, so it is checked before being shown again.
      if(this.toolbar != null) {
         this.toolbar.setVisibility(View.VISIBLE);
      }

      // Each rain view has its animation cleared before it is hidden; hiding alone would not stop
      // an endless animation.
      this.imageViewRain1.clearAnimation();
      this.imageViewRain2.clearAnimation();
      this.imageViewRain3.clearAnimation();
      this.imageViewRain4.clearAnimation();
      this.imageViewRain5.clearAnimation();
      this.imageViewRain6.clearAnimation();
      this.imageViewRain7.clearAnimation();
      // INVISIBLE keeps each view's space in the layout, unlike GONE.
      this.imageViewRain1.setVisibility(View.INVISIBLE);
      this.imageViewRain2.setVisibility(View.INVISIBLE);
      this.imageViewRain3.setVisibility(View.INVISIBLE);
      this.imageViewRain4.setVisibility(View.INVISIBLE);
      this.imageViewRain5.setVisibility(View.INVISIBLE);
      this.imageViewRain6.setVisibility(View.INVISIBLE);
      this.imageViewRain7.setVisibility(View.INVISIBLE);
      this.imageViewRocket.setVisibility(View.INVISIBLE);
      this.textViewBoosting.setVisibility(View.INVISIBLE);
      // Without removed ads, the completed layout moves up to make room and the ad is loaded into
      // incNative; with ads removed the layout stays where it is.
      if(!BillingManager.adsRemoved) {
         int screenHeight = this.screenSize[1];
         int marginPx = DimenUtils.dpToPx(this.self, 60);
         // For example, a height of 1920 and 60 dp at 3x density (180 px) give 180 + 960 = 1140 px
         // of travel.
         int slideDistance = marginPx + screenHeight / 2;
         // A negative y delta moves the layout upward.
         TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float)(-slideDistance));
         translateAnimation.setDuration(1000L);
         translateAnimation.setFillAfter(true);
         translateAnimation.setRepeatCount(0);
         Animation scale = AnimationUtils.loadAnimation(this.self, R.anim.zoom_out);
         scale.setDuration(1000L);
         scale.setFillAfter(true);
         scale.setRepeatCount(0);
         scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
         });
         // The set shares one interpolator between the move and the zoom, and both run together
         // over the same 1 s; fill-after on the set keeps the final position and size.
         AnimationSet set = new AnimationSet(true);
         set.addAnimation(translateAnimation);
         set.addAnimation(scale);
         set.setFillAfter(true);
         this.layoutBoostCompleted.startAnimation(set);
         this.loadNativeAd(this.incNative);
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initContentView(R.layout.activity_boost);
      this.setToolbarTitle(this.getString(R.string.phone_booster));
      // Read before any rain animation is built, since createRainAnimation and showBoostCompleted
      // both use its height.
      this.screenSize = DimenUtils.getScreenSize(this.self);
      if(this.toolbar != null) {
         this.toolbar.setVisibility(View.INVISIBLE);
      }

      // The ad container starts invisible and is filled only on the completed path when ads are
      // not removed.
      this.incNative.setVisibility(View.INVISIBLE);
      this.layoutBoostCompleted.setVisibility(View.INVISIBLE);
      // All three permissions must be present; any one missing leads to the bottom sheet instead
      // of a boost.
      if(DeviceInfo.hasUsageStatsPermission(this.self) && DeviceInfo.hasPhoneStatePermission(this.self) && DeviceInfo.hasStoragePermissions(this.self)) {
         // A missing value reads as 0, so the elapsed time is huge and a first run always boosts.
         long time = PrefUtil.getLong(this.self, "shared.pref.phone.boost.time", 0L);
         // A boost within the last 30 minutes shows the result right away
         if(System.currentTimeMillis() - time < 1800000L) {
            this.showBoostCompleted();
         } else {
            // Posting through a view queues ActivityTask on the UI thread, so it runs after
            // onCreate returns and the layout is set.
            this.imageViewRain1.post(new ActivityTask(this));
            EmptyCallback taskCallback = new EmptyCallback(this);
            (new BoostTask(this.self, taskCallback)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // The time is stored when the boost starts, so reopening within 30 minutes skips
            // straight to the completed state.
            PrefUtil.putLong(this.self, "shared.pref.phone.boost.time", System.currentTimeMillis());
         }
      } else {
         this.permissionMissing = true;
         // Each view lookup on the dialog may return null, so each one is guarded before use.
         BottomSheetDialog dialog = UiUtils.showBottomSheet(this.self, R.layout.popup_msg_bottom);
         ImageView imageViewClose = dialog.findViewById(R.id.imageViewClose);
         if(imageViewClose != null) {
            imageViewClose.setOnClickListener(new CloseClickListener(this, dialog));
         }

         TextView textViewMsg = dialog.findViewById(R.id.textViewMsg);
         if(textViewMsg != null) {
            textViewMsg.setText(R.string.msg_request_permission);
         }

         FancyButton buttonOK = dialog.findViewById(R.id.buttonOK);
         if(buttonOK != null) {
            buttonOK.setText(this.self.getResources().getString(R.string.manage_permission));
            buttonOK.setOnClickListener(new ActionClickListener(this, dialog));
         }

         // The dismiss listener handles every way the sheet closes, including the close icon and
         // the OK button.
         dialog.setOnDismissListener(new BoostDismissListener(this));
      }

   }

   @Override
   public void onResume() {
      super.onResume();
   }
}
