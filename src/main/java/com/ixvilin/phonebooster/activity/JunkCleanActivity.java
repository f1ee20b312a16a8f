/*
 * Runs the junk-cleaning screen while a JunkCleaningTask works in the background. onCreate swaps
 * the finished text for the "cleaning" text and loads a native ad into incNative. It starts an
 * endless radar rotation, then launches the task with the APK paths the caller sent under
 * "selectedApkFiles". The task reports through a CleanProgressListener, and the rotation reports
 * through a RadarAnimationListener; both are built around this activity.
 * JunkCleanActivity_ViewBinding fills the view fields.
 */
package com.ixvilin.phonebooster.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ixvilin.phonebooster.R;
import com.skyfishjy.library.RippleBackground;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.listeners.CleanProgressListener;
import app.listeners.RadarAnimationListener;

import app.scan.JunkCleaningTask;

import app.util.AnimationUtils2;

public class JunkCleanActivity extends BaseActivity {

    /**
     * The same object as this, kept typed as AppCompatActivity for the cleaning task's
     * constructor.
     */
    public final AppCompatActivity context = this;
    @BindView(R.id.textViewDeviceIsClean)
    public TextView textViewDeviceIsClean;
    @BindView(R.id.textViewCleaningPackage)
    public TextView textViewCleaningPackage;
    @BindView(R.id.content)
    public RippleBackground rippleBackground;
    @BindView(R.id.imageViewRadar)
    public ImageView imageViewRadar;
    @BindView(R.id.imageViewRadarBg)
    public ImageView imageViewRadarBg;
    @BindView(R.id.constraintLayoutAnimation)
    public ConstraintLayout constraintLayoutAnimation;
    @BindView(R.id.incNative)
    public ViewGroup incNative;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_junk_clean);
        setToolbarTitle(getString(R.string.junk_files));

        // The "device is clean" text stays invisible but keeps its space until the listeners
        // change the state; the package progress text shows meanwhile.
        textViewDeviceIsClean.setVisibility(View.INVISIBLE);
        textViewCleaningPackage.setVisibility(View.VISIBLE);
        loadNativeAd(incNative);

        // JunkFilesActivity fills this extra with the checked APK paths; if no extra was sent,
        // null is passed on to the task.
        ArrayList<String> selectedApkFiles = getIntent().getStringArrayListExtra("selectedApkFiles");

        // The rotation lasts 1500 ms and repeats without end.
        final int durationMills = 1500;
        RotateAnimation rotateView = AnimationUtils2.createRotateAnimation(durationMills,
            Animation.INFINITE);
        // The listener receives the activity, so it can act on the screen at animation events.
        rotateView.setAnimationListener(new RadarAnimationListener(this));

        imageViewRadar.startAnimation(rotateView);

        CleanProgressListener cleanListener = new CleanProgressListener(this);
        JunkCleaningTask junkCleaner = new JunkCleaningTask(context, cleanListener);
        // Set before execution so the background work sees the selected paths.
        junkCleaner.apkFiles = selectedApkFiles;
        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // waiting in AsyncTask's default serial queue.
        junkCleaner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
