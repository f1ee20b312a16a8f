package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads SDK's LoadAdError.
 */
public class d_2 extends a_2 {
    public d_2(int code, String message) {
        super(code, message);
    }
}
