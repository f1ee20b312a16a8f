/*
 * Second stage of the battery saver loading exit that ActivityTask starts. When the zoom-out of
 * the loading layout ends, the linear loading layout fades out over 500 ms and is then set to
 * GONE.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.BatterySaverActivity;

public class LoadingFadeListener implements Animation.AnimationListener {
    public final BatterySaverActivity activity;

    public LoadingFadeListener(BatterySaverActivity a) {
        this.activity = a;
    }

    @Override
    public void onAnimationStart(Animation a) {
    }

    @Override
    public void onAnimationRepeat(Animation a) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The fade targets linearLayoutLoading, while the zoom-out that triggered it ran on
        // constraintLayoutLoading.
        Animation anim = AnimationUtils.loadAnimation(activity.self,
                R.anim.gmclibs_fade_out);
        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // A view animation without fillAfter shows the view again once it ends, so setting
                // it to GONE is what keeps the loading layout hidden.
                activity.linearLayoutLoading.setVisibility(View.GONE);
            }
        });
        activity.linearLayoutLoading.startAnimation(anim);
    }
}
