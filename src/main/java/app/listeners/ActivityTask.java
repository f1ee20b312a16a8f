/*
 * Runs one deferred UI step for whichever of four activities it was built with. The battery saver
 * step zooms out the loading view and hands off to LoadingFadeListener. The boost step schedules a
 * staggered set of rain animations plus LaunchRunnable. The CPU cooler step zooms out its panel
 * and then refreshes the cool-down state, and the last step closes the thank screen. The
 * constructor fixes both type and target, and run() casts target back by type, so the pair always
 * matches. When type is 1, run() must be called on a thread with a Looper, because that branch
 * creates Handlers.
 */
package app.listeners;

import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.BatterySaverActivity;
import com.ixvilin.phonebooster.activity.BoostActivity;
import com.ixvilin.phonebooster.activity.CPUCoolerActivity;
import com.ixvilin.phonebooster.activity.ThankActivity;

/**
  Runnable that runs one delayed UI step of the activity it was created for;
  the constructor used decides which step.
*/
public final class ActivityTask implements Runnable {
    /**
     * Selects the branch in run(): 0 for battery saver, 1 for boost, 2 for CPU cooler and 3 for
     * the thank screen.
     */
    public final int type;
    /**
     * Held as Object and cast by type in run(); each constructor sets both fields together, so the
     * cast matches the type.
     */
    public final Object target;

    public ActivityTask(BatterySaverActivity a) { this.type = 0; this.target = a; }
    public ActivityTask(BoostActivity a) { this.type = 1; this.target = a; }
    public ActivityTask(CPUCoolerActivity a) { this.type = 2; this.target = a; }
    public ActivityTask(ThankActivity a) { this.type = 3; this.target = a; }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                BatterySaverActivity a = (BatterySaverActivity) target;
                Animation anim = AnimationUtils.loadAnimation(a.self, R.anim.zoom_out);
                anim.setDuration(1200);
                // fillAfter keeps the zoomed-out state once the 1200 ms animation ends, and
                // LoadingFadeListener then fades out the loading layout.
                anim.setFillAfter(true);
                anim.setAnimationListener(new LoadingFadeListener(a));
                a.constraintLayoutLoading.startAnimation(anim);
                break;
            }
            case 1: {
                BoostActivity a = (BoostActivity) target;
                // offset is taken from the measured height of the first rain image before any rain
                // animation is created, and getMeasuredHeight gives 0 if the view has not been
                // measured yet.
                a.offset = a.imageViewRain1.getMeasuredHeight();
                TranslateAnimation rain1 = a.createRainAnimation(1000);
                TranslateAnimation rain2 = a.createRainAnimation(1000);
                TranslateAnimation rain3 = a.createRainAnimation(1000);
                TranslateAnimation rainSnow1 = a.createRainAnimation(1000);
                TranslateAnimation rain4 = a.createRainAnimation(1000);
                TranslateAnimation rain5 = a.createRainAnimation(1000);
                TranslateAnimation rainSnow2 = a.createRainAnimation(1000);
                // The delays, not the posting order, decide when each step runs: 100 ms rain1, 200
                // ms LaunchRunnable, 250 ms rain2, 420 ms rain3, 500 ms rainSnow2, 570 ms
                // rainSnow1, 720 ms rain4 and 870 ms rain5. Each new Handler() uses the calling
                // thread's Looper.
                new Handler().postDelayed(new RainAnimationStarter(a, rain1, 0), 100);
                new Handler().postDelayed(new RainSnowAnimationStarter(a, rainSnow2, 0), 500);
                new Handler().postDelayed(new RainAnimationRunnable(a, rain2, 0), 250);
                new Handler().postDelayed(new RainAnimationStarter(a, rain3, 1), 420);
                new Handler().postDelayed(new RainSnowAnimationStarter(a, rainSnow1, 1), 570);
                new Handler().postDelayed(new RainAnimationRunnable(a, rain4, 1), 720);
                new Handler().postDelayed(new RainAnimationStarter(a, rain5, 2), 870);
                new Handler().postDelayed(new LaunchRunnable(a), 200);
                break;
            }
            case 2: {
                CPUCoolerActivity a = (CPUCoolerActivity) target;
                Animation anim = AnimationUtils.loadAnimation(a.self, R.anim.zoom_out);
                anim.setDuration(1000);
                anim.setFillAfter(true);
                anim.setAnimationListener(new CoolerScanAnimationEndListener(a));
                a.constraintLayoutCPU.startAnimation(anim);
                // refreshCoolDownState runs right after the 1000 ms zoom-out starts, not when it
                // ends; CoolerScanAnimationEndListener handles the end.
                a.refreshCoolDownState();
                break;
            }
            default: {
                // Only type 3 reaches this branch, because type is final and the constructors set
                // it to a value from 0 to 3.
                ThankActivity a = (ThankActivity) target;
                a.finish();
                break;
            }
        }
    }
}
