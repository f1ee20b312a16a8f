/*
 * Decides how the app starts: with ads removed it goes straight to the delayed launch, otherwise
 * it loads an app-open ad and waits for its outcome. Every ending, whether no ad is needed, the ad
 * failed or it was dismissed, meets in onAdFinished, which posts the launch one second later.
 */
package com.ixvilin.phonebooster.activity;

import android.os.Bundle;
import android.os.Handler;

import com.ixvilin.phonebooster.App;
import com.ixvilin.phonebooster.R;

import app.listeners.LaunchRunnable;
import app.purchase.AdDisplayListener;
import app.purchase.AppOpenAdCallback;
import app.purchase.BillingManager;

import app.util.UiUtils;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Launcher screen. It asks for an app-open ad, which AppOpenAdCallback shows over this screen once
 * loaded; when the ad is over, or none came, LaunchRunnable takes the user on to MainActivity.
 */
public class SplashActivity extends BaseActivity implements AdDisplayListener {
    // How long the splash stays up after the ad step, in milliseconds.
    public static final int INITIAL_DELAY = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_splash);
        // No ad is requested on this path, so no ad callback will come; the launch has to be
        // posted directly.
        if (BillingManager.adsRemoved) {
            onAdFinished();
            return;
        }
        AppOpenAd.load(this, "ca-app-pub-0000000000000000/0000000000", UiUtils.createAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAdCallback(App.appOpenManager, this));
    }

    @Override
    public void onAdFinished() {
        // A Handler made without a looper uses the calling thread's, here the main thread; the
        // launch runs INITIAL_DELAY, 1000 ms, after this call.
        new Handler().postDelayed(new LaunchRunnable(this), INITIAL_DELAY);
    }

    @Override
    public void onDismissed() {
        onAdFinished();
    }

    @Override
    public void onFailed() {
        onAdFinished();
    }

    /**
     * Nothing starts here: the launch waits until the shown ad is dismissed.
     */
    @Override
    public void onShown() {
    }
}
