/*
 * Receives the result of an app open ad load and hands it to the AppOpenManager. On success the ad
 * and its load time in milliseconds are stored on the manager, and the ad is shown at once with
 * the same listener. On failure the listener's onAdFinished is called so whatever waits on the ad
 * can continue.
 */
package app.purchase;

import app.util2.Logger;
import com.ixvilin.phonebooster.service.AppOpenManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback
{
    public final AppOpenManager manager;
    public final AdDisplayListener callback;

    public AppOpenAdCallback(AppOpenManager manager, AdDisplayListener callback)
    {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(final AppOpenAd ad)
    {
        // Called when an app open ad has loaded.
        Logger.logWithTag(null, "fetchAdThenShow: onAdLoaded! OK!");
        manager.appOpenAd = ad;
        manager.loadTime = new Date().getTime();
        manager.showAdIfAvailable(callback);
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError adError) {
        // Called when an app open ad has failed to load.
        Logger.logWithTag(null, "fetchAdThenShow: " + adError.getCode() + " : "+adError.getMessage());
        // A null listener is allowed; the failure is then only logged.
        if (callback != null) {
            callback.onAdFinished();
        }
    }
}
