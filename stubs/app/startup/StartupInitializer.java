package app.startup;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK's MobileAds.initialize(Context, listener). The stand-in ads
 * serve nothing, so there is nothing to initialise and the listener is never called.
 */
public final class StartupInitializer {
    public static void initialize(Context context, Object listener) {
    }
}
