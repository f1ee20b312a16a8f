package app.listeners;

import android.view.animation.Animation;

import com.ixvilin.phonebooster.activity.CPUCoolerActivity;

public class ScanAnimationEndListener2 implements Animation.AnimationListener {
    public final CPUCoolerActivity activity;

    public ScanAnimationEndListener2(CPUCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 8 is View.GONE, so the scanning block leaves the layout; then the scanning image's
        // animation is cleared.
        this.activity.linearLayoutCPUScanning.setVisibility(8);
        this.activity.imageViewScanning.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
