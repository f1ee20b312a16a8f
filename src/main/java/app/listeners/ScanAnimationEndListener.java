/*
 * When the large-file scanning animation ends, hides the scanning layout, stops the animation on
 * the scanning image and then has LargeFilesActivity show its results.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.ixvilin.phonebooster.activity.LargeFilesActivity;

public class ScanAnimationEndListener implements Animation.AnimationListener {
    public final LargeFilesActivity activity;

    public ScanAnimationEndListener(LargeFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.constraintLayoutScanningLargeFiles.setVisibility(View.GONE);
        // clearAnimation removes whatever animation is still attached to the scanning image,
        // before the results are shown.
        activity.imageViewScanningLargeFiles.clearAnimation();
        activity.showResults();
    }
}
