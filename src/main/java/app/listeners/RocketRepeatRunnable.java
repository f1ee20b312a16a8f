/*
 * Runs the last rocket step: it flies the rocket from where the rise left it to above the top
 * edge, then hands off to RocketEndListener for completion.
 */
package app.listeners;

import android.view.animation.TranslateAnimation;

public final class RocketRepeatRunnable implements Runnable {
    public final BoostAnimationListener listener;
    public final int startY;

    public RocketRepeatRunnable(BoostAnimationListener boostAnimationListener, int startY) {
        listener = boostAnimationListener;
        this.startY = startY;
    }

    @Override
    public final void run() {
        // The end point is one screenSize[1] up plus 1.1 rocket heights, each part truncated to
        // int. With 1920 and a 200-pixel rocket, that is -1920 - 220 = -2140.
        double screenTop = (double) -listener.activity.screenSize[1];
        double height = (double) listener.activity.imageViewRocket.getHeight();
        // Fly the rocket fully off the top of the screen
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) startY, (float) (((int) screenTop) - ((int) (height * 1.1d))));
        translateAnimation.setDuration(800);
        translateAnimation.setFillAfter(true);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setAnimationListener(new RocketEndListener(listener));
        listener.activity.imageViewRocket.startAnimation(translateAnimation);
    }
}
