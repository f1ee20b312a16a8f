/*
 * Runs the cooling screen. When the cooling start time stored in preferences is at least sixty
 * seconds old, onCreate starts a background BoostTask and plays a rotating fan with five falling
 * snow images. When the first snow animation ends, the other animations stop, the fan zooms out, a
 * new cooling start time is stored and a sixty-second countdown begins. A younger start time skips
 * the animation and resumes the countdown from where it stands. CPUCoolerActivity reads the same
 * stored time to resume or finish its own countdown display.
 */
package com.ixvilin.phonebooster.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import log.LogMessageBuilder;

import com.ixvilin.phonebooster.R;

import app.listeners.SnowAnimationStarter;
import app.listeners.AlternateSnowAnimationStarter;
import app.listeners.ZoomOutEndListener;
import app.listeners.ErrorLogger;
import app.listeners.RainSnowAnimationStarter;

import app.scan.BoostListener;
import app.scan.BoostTask;

import app.util.AnimationUtils2;

import app.util2.DimenUtils;
import app.util2.PrefUtil;

public class CPUCoolerExecActivity extends BaseActivity {
    public final CPUCoolerExecActivity self = this;

    /**
     * Carries the snow starts and the countdown, so onDestroy can drop both at once.
     */
    public Handler handler = new Handler();
    public RotateAnimation fanRotateAnimation = AnimationUtils2.createRotateAnimation(1500L, Animation.INFINITE);

    public long coolingSecondsLeft;
    /**
     * onCreate sets this and dpOffset before startCoolingAnimation runs, because
     * createSnowAnimation needs both to size the fall.
     */
    public int[] screenSize;
    public int dpOffset;

    @BindView(R.id.textViewCoolingDown)
    public TextView textViewCoolingDown;
    @BindView(R.id.imageViewCoolingDown)
    public ImageView imageViewCoolingDown;

    @BindView(R.id.layoutCPUCooling)
    public ConstraintLayout layoutCPUCooling;
    @BindView(R.id.imageViewFan)
    public ImageView imageViewFan;
    @BindView(R.id.imageViewSnow1)
    public ImageView imageViewSnow1;
    @BindView(R.id.imageViewSnow2)
    public ImageView imageViewSnow2;
    @BindView(R.id.imageViewSnow3)
    public ImageView imageViewSnow3;
    @BindView(R.id.imageViewSnow4)
    public ImageView imageViewSnow4;
    @BindView(R.id.imageViewSnow5)
    public ImageView imageViewSnow5;
    @BindView(R.id.incNative)
    public ViewGroup incNative;

    /**
     * Works like CPUCoolerActivity's countdown. It removes other pending copies of itself first,
     * then shows the remaining seconds down to 0. When the count reaches -1, it shows the
     * completed message and does not reschedule.
     */
    public Runnable timeLeftCounting = new Runnable() {
        @Override
        public void run()
        {
            try {
                handler.removeCallbacks(timeLeftCounting);
            }catch (Exception e){
                ErrorLogger.log(e, LogMessageBuilder.create("timeLeftCounting "), null);
            }
            coolingSecondsLeft -= 1;
            if (coolingSecondsLeft >= 0) {
                textViewCoolingDown.setText(getString(R.string.msg_cooling_processing, coolingSecondsLeft));
                handler.postDelayed(this, 1000);
            }else{
                textViewCoolingDown.setText(R.string.msg_cooling_completed);
                imageViewCoolingDown.clearAnimation();
                imageViewCoolingDown.setImageResource(R.drawable.ic_task_complete_1);
            }
        }
    };

    public final void startCoolingAnimation(){
        // Both callbacks are empty, so the screen's sequence follows the animation timing and not
        // the task's progress.
        BoostListener boostListener = new BoostListener(){
            @Override
            public void onProgress(Object[] objArr) {
            }

            @Override
            public void onCompleted(Context context, Object[] objArr) {
            }
        };

        new BoostTask(self, boostListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        layoutCPUCooling.setVisibility(View.VISIBLE);
        imageViewFan.startAnimation(fanRotateAnimation);

        // Each flake falls for its own duration, and the starts below are spread from 0 to 500 ms
        // so the five images do not move in step.
        TranslateAnimation snow1Animation = createSnowAnimation(4000);
        TranslateAnimation snow2Animation = createSnowAnimation(3000);
        TranslateAnimation snow3Animation = createSnowAnimation(2800);
        TranslateAnimation snow4Animation = createSnowAnimation(3500);
        TranslateAnimation snow5Animation = createSnowAnimation(2500);

        // These starters run only after this method returns, because post queues them on the
        // thread running it, so the repeat count and listener set on snow1Animation below take
        // effect before it starts.
        handler.post(new SnowAnimationStarter(this, snow1Animation, 0));
        handler.postDelayed(new AlternateSnowAnimationStarter(this, snow2Animation, 0), 100);
        handler.postDelayed(new RainSnowAnimationStarter(this, snow3Animation), 300);
        handler.postDelayed(new SnowAnimationStarter(this, snow4Animation, 1), 400);
        handler.postDelayed(new AlternateSnowAnimationStarter(this, snow5Animation, 1), 500);

        // Unlike the other four, which repeat until cleared, the first flake falls once, so its
        // end after 4000 ms drives the rest of the sequence.
        snow1Animation.setRepeatCount(0);
        snow1Animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                imageViewFan.clearAnimation();

                imageViewSnow1.clearAnimation();
                imageViewSnow2.clearAnimation();
                imageViewSnow3.clearAnimation();
                imageViewSnow4.clearAnimation();
                imageViewSnow5.clearAnimation();

                Animation zoomOutAnimation = AnimationUtils.loadAnimation(self, R.anim.zoom_out);
                zoomOutAnimation.setDuration(1000);
                zoomOutAnimation.setFillAfter(true);
                zoomOutAnimation.setAnimationListener(new ZoomOutEndListener(self));

                Animation fanAnimation = AnimationUtils.loadAnimation(self, R.anim.gmclibs_fade_out);
                fanAnimation.setDuration(1000);

                // The fan moves up by half its measured height while zooming out; e.g. a 300 px
                // fan rises 150 px, and fillAfter holds it at the end position.
                TranslateAnimation transAnimation = new TranslateAnimation(0, 0, 0 ,-(imageViewFan.getMeasuredHeight()/2));
                transAnimation.setDuration(1000);
                transAnimation.setFillAfter(true);

                // Passing true makes the translation and the zoom share one interpolator.
                AnimationSet animationFan = new AnimationSet(true);
                animationFan.addAnimation(transAnimation);
                animationFan.addAnimation(zoomOutAnimation);

                imageViewFan.startAnimation(animationFan);

                // Store the cooling start time. It is used to determine
                // the state of CPU Cooling process in other activities
                PrefUtil.putLong(self, "shared.pref.cooling.time.left.counting", System.currentTimeMillis());
                // The countdown starts at the moment just stored: 60 shows now, 59 a second later,
                // and the completed message appears on the tick that reaches -1.
                coolingSecondsLeft = 60;
                imageViewCoolingDown.startAnimation(fanRotateAnimation);
                textViewCoolingDown.setText(getString(R.string.msg_cooling_processing, coolingSecondsLeft));
                handler.postDelayed(timeLeftCounting, 1000);


            }
        });
    }

    /**
     * Builds a repeating fall from the view's own position down by screenSize[1] plus dpOffset,
     * e.g. 2070 px when those are 1920 and 150; fillAfter holds a finished fall at its end.
     */
    public final TranslateAnimation createSnowAnimation(long duration){
        TranslateAnimation rainSnowAnimation = new TranslateAnimation(0, 0, 0 , screenSize[1]+dpOffset);
        rainSnowAnimation.setDuration(duration);
        rainSnowAnimation.setFillAfter(true);
        rainSnowAnimation.setRepeatCount(Animation.INFINITE);
        return rainSnowAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_cpu_cooler_exec);
        setToolbarTitle(getString(R.string.cpu_cooler));
        // Any failure in setup is logged, and the native ad still loads.
        try {
            screenSize = DimenUtils.getScreenSize(self);
            dpOffset = DimenUtils.dpToPx(this, 50);
            // A stored start less than sixty seconds old means cooling is already running; e.g. 15
            // s ago leaves 45 seconds, with the cooling layout hidden and only the countdown icon
            // spinning. A time that was never stored reads as 0, which counts as old and plays the
            // full animation.
            long startTime = PrefUtil.getLong(self, "shared.pref.cooling.time.left.counting", 0L);
            long timePassed = (System.currentTimeMillis()-startTime)/1000;
            if((timePassed) >= 60){
                startCoolingAnimation();
            }else{
                layoutCPUCooling.setVisibility(View.INVISIBLE);
                coolingSecondsLeft = 60 - timePassed;
                imageViewCoolingDown.startAnimation(fanRotateAnimation);
                textViewCoolingDown.setText(getString(R.string.msg_cooling_processing, coolingSecondsLeft));
                handler.postDelayed(timeLeftCounting, 1000);
            }
        }catch (Exception e){
            ErrorLogger.log(e, LogMessageBuilder.create("CPUCoolerExecActivity onCreate "), null);
        }

        loadNativeAd(incNative);
    }

    @Override
    public void onDestroy() {
        // The countdown and the snow starts stop with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
