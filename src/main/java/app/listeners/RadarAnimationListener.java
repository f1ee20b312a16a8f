/*
 * Keeps the ripple background in step with the radar animation on the junk clean screen. The
 * ripple runs for exactly as long as the animation this listener is attached to.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.ixvilin.phonebooster.activity.JunkCleanActivity;

/**
 * Runs the ripple while the radar turns. The radar turns until cleaning ends and its animation is
 * cleared; then the ripple stops and the radar area is hidden.
 */
public class RadarAnimationListener implements Animation.AnimationListener {
    public final JunkCleanActivity activity;

    public RadarAnimationListener(JunkCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.rippleBackground.startRippleAnimation();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.rippleBackground.stopRippleAnimation();
        // GONE also frees the area's space in the layout, unlike INVISIBLE.
        activity.constraintLayoutAnimation.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
