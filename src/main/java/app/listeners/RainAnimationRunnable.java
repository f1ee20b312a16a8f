/*
 * Starts a prepared rain animation on one BoostActivity image: type 0 uses imageViewRain6 and any
 * other type uses imageViewRain3. ActivityTask posts it with type 0 at 250 ms and with type 1 at
 * 720 ms.
 */
package app.listeners;

import android.view.animation.TranslateAnimation;

import com.ixvilin.phonebooster.activity.BoostActivity;

public final class RainAnimationRunnable implements Runnable {
    public final BoostActivity activity;
    public final TranslateAnimation animation;
    public final int type;

    public RainAnimationRunnable(BoostActivity activity, TranslateAnimation animation, int n) {
        this.type = n;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void run() {
        switch(this.type) {
            case 0:
                activity.imageViewRain6.startAnimation(this.animation);
                break;
            default:
                activity.imageViewRain3.startAnimation(this.animation);
                break;
        }

    }
}
