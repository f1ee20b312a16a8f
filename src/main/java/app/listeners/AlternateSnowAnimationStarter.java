/*
 * Reuses SnowAnimationStarter's run to start the given animation on a second pair of the cooler
 * screen's snow views, chosen at construction.
 */
package app.listeners;

import android.view.animation.TranslateAnimation;

import com.ixvilin.phonebooster.activity.CPUCoolerExecActivity;

public final class AlternateSnowAnimationStarter extends SnowAnimationStarter {

    /**
     * Type 0 animates imageViewSnow2, and any other value animates imageViewSnow5.
     */
    public AlternateSnowAnimationStarter(CPUCoolerExecActivity activity, TranslateAnimation animation, int n) {
        super(n == 0 ? activity.imageViewSnow2 : activity.imageViewSnow5, animation);
    }
}
