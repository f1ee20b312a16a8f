package app.log;

import android.util.Log;

/**
 * Stand-in for the Mobile Ads SDK's client log.
 */
public final class AdLog {
    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
