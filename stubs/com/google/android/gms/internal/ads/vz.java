package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK's initializer behind MobileAds.initialize(Context). The stand-in
 * ads serve nothing, so there is nothing to initialise.
 */
public final class vz {
    private static final vz INSTANCE = new vz();

    public static vz f() {
        return INSTANCE;
    }

    public void c(Context context, String applicationId, Object listener) {
    }
}
