package app.listeners;

import android.graphics.Color;
import android.os.Handler;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.BatterySaverSaveActivity;

/**
  Marks battery saver line 1 (type 0) or line 3 (other types) done and schedules the next step.
 */
public final class BatterySaverLineRunnable implements Runnable {
    public final BatterySaverSaveActivity activity;
    public final int type;

    public BatterySaverLineRunnable(BatterySaverSaveActivity activity, int t) {
        this.type = t;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                BatterySaverSaveActivity activity = this.activity;
                // The line turns white and gains a green check.
                activity.textViewBatterySaverLine1.setTextColor(Color.WHITE);
                activity.textViewBatterySaverLine1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_green_24dp,
                        0, 0, 0);
                // new Handler() binds to the current thread's Looper, so the next step runs on the
                // same thread about 700 ms later.
                Handler h = new Handler();
                h.postDelayed(new BatterySaverStepRunnable(activity, 0), 700);
                break;
            }
            default: {
                BatterySaverSaveActivity activity = this.activity;
                activity.textViewBatterySaverLine3.setTextColor(Color.WHITE);
                activity.textViewBatterySaverLine3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_green_24dp,
                        0, 0, 0);
                Handler h = new Handler();
                h.postDelayed(new BatterySaverStepRunnable(activity, 1), 700);
            }
        }
    }
}
