/*
 * Loads and shows full-screen app-open ads from the mobile ads SDK. The constructor registers for
 * activity callbacks, which keep currentActivity at the last started or resumed activity, and
 * observes the process lifecycle. loadAd fetches an ad into appOpenAd and stamps loadTime, and
 * isAdAvailable accepts that ad for four hours. showAdIfAvailable shows the ad on currentActivity
 * and reports the outcome to an AdDisplayListener, reloading after a dismissal or when nothing
 * could be shown. isShowingAd is static, so every instance shares it.
 */
package com.ixvilin.phonebooster.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import app.util2.Logger;
import app.purchase.AdDisplayListener;

import com.ixvilin.phonebooster.App;

import java.util.Date;

public class AppOpenManager
        implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * It is null until onAdLoaded and again after a dismissal, and together with loadTime it
     * decides availability.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public final App app;
    public Activity currentActivity;
    /**
     * Holds epoch milliseconds of the last successful load. It is 0 before any load, when
     * appOpenAd is also null.
     */
    public long loadTime = 0;
    public static boolean isShowingAd;

    public AppOpenManager(App app) {
        this.app = app;
        this.app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        Log.e("fetchAd", "fetchAd");
        // The early return keeps a still-valid ad from being replaced, so only a missing ad or one
        // older than four hours triggers a request.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failure is only logged, so appOpenAd keeps its old value and nothing retries
                // until loadAd is called again.
                Log.e("fetchAd", loadAdError.getCode()+" : "+loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
            }
        };
        AdRequest request = new AdRequest.Builder().build();

        AppOpenAd.load(
                app, "ca-app-pub-0000000000000000/0000000000", request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        // A loaded ad is considered valid for 4 hours
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    public void showAdIfAvailable(AdDisplayListener listener) {
        // isShowingAd is static and becomes true only in onAdShowedFullScreenContent.
        if (!isShowingAd && isAdAvailable()) {
            Logger.logWithTag(null, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Clearing the ad first makes isAdAvailable false, so the loadAd call below
                    // does not return early and actually fetches a new ad.
                    appOpenAd = null;
                    isShowingAd = false;
                    loadAd();
                    if (listener != null) {
                        listener.onDismissed();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    // Here appOpenAd, loadTime and isShowingAd are left unchanged, so the same ad
                    // can be offered again while it is under four hours old.
                    if (listener != null) {
                        listener.onFailed();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                    if (listener != null) {
                        listener.onShown();
                    }
                }
            };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // The ad appears on whichever activity last started or resumed, and that field is null
            // if that activity has since been destroyed.
            appOpenAd.show(currentActivity);
        }
        else {
            Logger.logWithTag(null, "Can not show ad.");
            // This branch also runs when another ad is already showing, and in that case loadAd
            // returns at once if the held ad is still within four hours.
            loadAd();
            if (listener != null) {
                listener.onFailed();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both onActivityStarted and onActivityResumed set currentActivity, so an activity
        // returning to the foreground becomes the target again.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the current activity itself is destroyed.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // ON_START from ProcessLifecycleOwner fires when the app comes to the foreground, and here
        // it only logs without showing an ad.
        Logger.logWithTag(null, "onStart");
    }
}
