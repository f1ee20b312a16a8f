package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads SDK's AdRequest.
 */
public class AdRequest {
    // The SDK's "no fill" error code, with which every stand-in load fails.
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
