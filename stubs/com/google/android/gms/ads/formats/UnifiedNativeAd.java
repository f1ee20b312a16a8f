package com.google.android.gms.ads.formats;

/**
 * Stand-in for the Mobile Ads SDK's UnifiedNativeAd. The stand-in SDK never makes one; a test may
 * hand one to the app's listener.
 */
public abstract class UnifiedNativeAd {
    public abstract String getAdvertiser();

    public abstract Object getMediaContent();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract String getStore();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
