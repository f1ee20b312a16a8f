package ads;

import com.google.android.gms.ads.a_2;

/**
 * Stand-in for the Mobile Ads SDK's FullScreenContentCallback.
 */
public abstract class AdShowCallback {
    public AdShowCallback(int unused) {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(a_2 error) {
    }

    public void onAdShown() {
    }
}
