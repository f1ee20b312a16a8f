package com.google.android.gms.ads.formats;

/**
 * Stand-in for the Mobile Ads SDK's NativeAdOptions.
 */
public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
