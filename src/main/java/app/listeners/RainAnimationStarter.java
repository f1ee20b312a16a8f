/*
 * A Runnable that starts a prepared TranslateAnimation on one of the boost screen's rain images,
 * so the start can be run or posted later.
 */
package app.listeners;

import android.view.animation.TranslateAnimation;

import com.ixvilin.phonebooster.activity.BoostActivity;

public final class RainAnimationStarter implements Runnable {
    // Selects which rain image the animation is started on
    public final int which;
    public final BoostActivity activity;
    public final TranslateAnimation animation;

    public RainAnimationStarter(BoostActivity boostActivity, TranslateAnimation translateAnimation, int which) {
        this.which = which;
        activity = boostActivity;
        animation = translateAnimation;
    }

    @Override
    public final void run() {
        switch (which) {
            case 0:
                activity.imageViewRain1.startAnimation(animation);
                return;
            case 1:
                activity.imageViewRain2.startAnimation(animation);
                return;
            // Any value other than 0 or 1 lands here, so an unexpected index animates
            // imageViewRain4 rather than failing.
            default:
                activity.imageViewRain4.startAnimation(animation);
                return;
        }
    }
}
