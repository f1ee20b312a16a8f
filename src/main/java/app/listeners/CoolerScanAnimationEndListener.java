/*
 * Ties the end of one animation on the CPU cooler screen to tearing down the scanning UI that the
 * activity holds. Start and repeat are left empty, so only completion triggers any change.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.ixvilin.phonebooster.activity.CPUCoolerActivity;

public class CoolerScanAnimationEndListener implements Animation.AnimationListener {
    public final CPUCoolerActivity activity;

    public CoolerScanAnimationEndListener(CPUCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The scanning block leaves the layout; then the scanning image's animation is cleared.
        this.activity.linearLayoutCPUScanning.setVisibility(View.GONE);
        this.activity.imageViewScanning.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
