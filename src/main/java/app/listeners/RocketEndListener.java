/*
 * Ends the boost rocket sequence. When the fly-off animation finishes, it asks the activity held
 * by the BoostAnimationListener to show the completed state. Start and repeat events are ignored.
 */
package app.listeners;

import android.view.animation.Animation;

import com.ixvilin.phonebooster.activity.BoostActivity;

public class RocketEndListener implements Animation.AnimationListener {
    public final BoostAnimationListener holder;

    public RocketEndListener(BoostAnimationListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BoostActivity activity = this.holder.activity;
        activity.showBoostCompleted();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
