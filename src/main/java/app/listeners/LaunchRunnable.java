/*
 * A Runnable that does one of two jobs, chosen by its constructor. On the boost screen it starts
 * the rocket's rise animation. On the splash screen it opens the main screen with a fade and
 * finishes the splash. The target field holds the activity and is cast back according to which.
 */
package app.listeners;

import android.view.animation.TranslateAnimation;

import com.ixvilin.phonebooster.activity.BoostActivity;
import com.ixvilin.phonebooster.activity.MainActivity;
import com.ixvilin.phonebooster.activity.SplashActivity;

import app.util2.ActivityNavigator;

public final class LaunchRunnable implements Runnable {
    // 0: rocket launch animation on the boost screen, 1: leave the splash screen
    public final int which;
    public final Object target;

    public LaunchRunnable(BoostActivity boostActivity) {
        which = 0;
        target = boostActivity;
    }

    public LaunchRunnable(SplashActivity splashActivity) {
        which = 1;
        target = splashActivity;
    }

    @Override
    public final void run() {
        switch (which) {
            case 0:
                BoostActivity boostActivity = (BoostActivity) target;
                // The rise starts one screenSize[1] below the laid-out position and ends half of
                // it above. With 1920 it runs from 1920 to -960, and -960 is handed to
                // BoostAnimationListener so the next phase starts there.
                int i = -boostActivity.screenSize[1] / 2;
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) boostActivity.screenSize[1], (float) i);
                translateAnimation.setDuration(1200);
                translateAnimation.setFillAfter(true);
                translateAnimation.setRepeatCount(0);
                translateAnimation.setAnimationListener(new BoostAnimationListener(boostActivity, i));
                boostActivity.imageViewRocket.startAnimation(translateAnimation);
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) target;
                ActivityNavigator.startActivityWithTransition(splashActivity, MainActivity.class, ActivityNavigator.ANIM_FADE, true);
                splashActivity.finish();
                return;
        }
    }
}
