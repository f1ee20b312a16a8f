/*
 * A Runnable that starts a given TranslateAnimation on one image. Depending on the constructor and
 * which, that is a rain image on the boost screen or a snow image on the CPU cooler screen. The
 * target field is cast back to the matching activity type at run time.
 */
package app.listeners;

import android.view.animation.TranslateAnimation;

import com.ixvilin.phonebooster.activity.BoostActivity;
import com.ixvilin.phonebooster.activity.CPUCoolerExecActivity;

public final class RainSnowAnimationStarter implements Runnable {
    // 0 and 1 animate boost rain images, 2 animates a cooler snow image
    public final int which;
    public final Object target;
    public final TranslateAnimation animation;

    /**
     * which must be 0 or 1 here. Any other value falls to the cooler branch, where casting a
     * BoostActivity throws ClassCastException.
     */
    public RainSnowAnimationStarter(BoostActivity boostActivity, TranslateAnimation translateAnimation, int which) {
        this.which = which;
        target = boostActivity;
        animation = translateAnimation;
    }

    public RainSnowAnimationStarter(CPUCoolerExecActivity cPUCoolerExecActivity, TranslateAnimation translateAnimation) {
        which = 2;
        target = cPUCoolerExecActivity;
        animation = translateAnimation;
    }

    @Override
    public final void run() {
        switch (which) {
            case 0:
                ((BoostActivity) target).imageViewRain7.startAnimation(animation);
                return;
            case 1:
                ((BoostActivity) target).imageViewRain5.startAnimation(animation);
                return;
            default:
                ((CPUCoolerExecActivity) target).imageViewSnow3.startAnimation(animation);
                return;
        }
    }
}
