/*
 * An animation listener for the CPU cooler screen that acts only when its animation ends, and only
 * on layoutCPUCooling. Start and repeat do nothing.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.ixvilin.phonebooster.activity.CPUCoolerExecActivity;

/**
 * Hides the fan and snow panel when the fan's zoom-out ends, leaving only the countdown.
 */
public class ZoomOutEndListener implements Animation.AnimationListener {
    public final CPUCoolerExecActivity activity;

    public ZoomOutEndListener(CPUCoolerExecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the panel's space, so the rest of the layout does not shift.
        this.activity.layoutCPUCooling.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
