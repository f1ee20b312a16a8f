package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK's MobileAds. The stand-in ads serve nothing, so there is nothing
 * to initialise and the listener is never called.
 */
public final class MobileAds {
    public static void initialize(Context context, Object listener) {
    }
}
