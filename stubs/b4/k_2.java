package b4;

/**
 * Stand-in for the Mobile Ads SDK's UnifiedNativeAd. The stand-in SDK never makes one; a test may
 * hand one to the app's listener.
 */
public abstract class k_2 {
    // advertiser
    public abstract String a();

    // media content
    public abstract Object b();

    // price
    public abstract String c();

    // star rating
    public abstract Double d();

    // store
    public abstract String e();

    /**
     * Stand-in for UnifiedNativeAd.OnUnifiedNativeAdLoadedListener.
     */
    public interface a_2 {
        void i(k_2 nativeAd);
    }
}
