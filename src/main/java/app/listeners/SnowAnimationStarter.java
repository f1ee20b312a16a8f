/*
 * A Runnable that starts one stored animation on one stored view each time it runs, so a caller
 * can post it to start later. Other views are reached through the two-argument constructor, which
 * the subclass uses.
 */
package app.listeners;

import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.ixvilin.phonebooster.activity.CPUCoolerExecActivity;

public class SnowAnimationStarter implements Runnable {
    public final ImageView view;
    public final TranslateAnimation animation;

    /**
     * Type 0 animates imageViewSnow1, and any other value animates imageViewSnow4.
     */
    public SnowAnimationStarter(CPUCoolerExecActivity activity, TranslateAnimation animation, int n) {
        this(n == 0 ? activity.imageViewSnow1 : activity.imageViewSnow4, animation);
    }

    public SnowAnimationStarter(ImageView view, TranslateAnimation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public final void run() {
        // Running it again restarts the animation on the same view.
        view.startAnimation(animation);
    }
}
