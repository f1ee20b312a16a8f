/*
 * Chains the second phase of the boost screen's rocket sequence. When the rise animation ends, the
 * rocket starts pulsing in scale. Then, 2500 ms later, a RocketRepeatRunnable flies it off the top
 * starting from rocketY, and RocketEndListener reports completion. The later steps read the
 * activity through this object.
 */
package app.listeners;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.animation.Animation;

import com.ixvilin.phonebooster.activity.BoostActivity;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class BoostAnimationListener implements Animation.AnimationListener {
    public final BoostActivity activity;
    /**
     * Y offset in pixels where the rise animation left the rocket. The fly-off animation starts
     * here, so the rocket continues from where fillAfter holds it.
     */
    public final int rocketY;

    public BoostAnimationListener(BoostActivity activity, int rocketY) {
        this.activity = activity;
        this.rocketY = rocketY;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ObjectAnimator scaleUp = ObjectAnimator.ofPropertyValuesHolder(this.activity.imageViewRocket,
                PropertyValuesHolder.ofFloat("scaleX", new float[]{1.2f}),
                PropertyValuesHolder.ofFloat("scaleY", new float[]{1.2f}));
        scaleUp.setDuration(350);
        // Repeating forever in reverse, the rocket keeps pulsing between its scale and 1.2.
        scaleUp.setRepeatCount(ValueAnimator.INFINITE);
        scaleUp.setRepeatMode(ValueAnimator.REVERSE);
        scaleUp.setInterpolator(new FastOutSlowInInterpolator());
        scaleUp.start();
        // new Handler() binds to the calling thread's looper, so the delayed fly-off runs on the
        // same thread as this animation callback.
        new Handler().postDelayed(new RocketRepeatRunnable(this, this.rocketY), 2500);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
