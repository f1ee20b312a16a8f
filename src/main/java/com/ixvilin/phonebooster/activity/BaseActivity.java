/*
 * Base activity that other screens extend for shared toolbar, transition and ad handling.
 * initContentView sets the layout, binds the @BindView fields and builds bannerLayoutParams, so
 * subclasses call it first in onCreate and only then setToolbarTitle and the ad loaders. Each ad
 * entry point returns early when BillingManager.adsRemoved is set. The banner, interstitial and
 * native loaders keep their ad objects in fields: onDestroy tears down the banner, and
 * showInterstitialAd shows whatever loadInterstitial last prepared. Back and up navigation go
 * through ActivityNavigator, so closing a screen gets the same transition either way.
 */
package com.ixvilin.phonebooster.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvilin.phonebooster.R;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.vz;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.BillingAdHandler;
import app.listeners.ErrorLogger;

import log.LogMessageBuilder;

import app.purchase.BillingManager;

import app.util2.ActivityNavigator;
import app.util2.ClickGuard;
import app.util2.Logger;
import support.StringUtils;

import app.util.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("Registered, NonConstantResourceId")
public class BaseActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Built in initContentView and used when a loaded banner is added, so loadBanner depends on
     * initContentView having run first.
     */
    public LinearLayout.LayoutParams bannerLayoutParams;
    /**
     * Set by loadInterstitial; showInterstitialAd shows it only once it reports loaded.
     */
    public InterstitialAd interstitialAd;
    public AdView bannerAdView;
    /**
     * Last title given to setToolbarTitle, with blank input already replaced by the app name;
     * onOptionsItemSelected compares against it.
     */
    public String title;


    public AdLoader adLoader = null;
    public UnifiedNativeAdView nativeAdView = null;
    public CardView nativeAdCard = null;

    /**
     * A CardView container is used as the ad card itself; any other container is searched for the
     * child card, and a null container reuses the card from an earlier call. The card is hidden
     * before the ads check, so it stays hidden when ads are removed. On load the container passed
     * in, not the card, is made visible; on failure the card is hidden again.
     */
    public void loadNativeAd(final ViewGroup container) {
        if (container != null) {
            if (container instanceof CardView) {
                nativeAdCard = (CardView) container;
            } else {
                nativeAdCard = container.findViewById(R.id.carViewNativeAd);
            }
        }
        // The card stays hidden until a native ad has loaded
        if (nativeAdCard != null) {
            nativeAdCard.setVisibility(View.GONE);
            nativeAdView = nativeAdCard.findViewById(R.id.ad_view);
        }

        if (BillingManager.adsRemoved) {
            return;
        }
        vz.f().c(this, null, null);
        AdLoader.Builder builder = new AdLoader.Builder(this,
                "YOUR_NATIVE_AD_UNIT_ID");

        // Native ads that load are handed to a BillingAdHandler built with this activity.
        builder.forUnifiedNativeAd(new BillingAdHandler(this));
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (nativeAdCard != null) {
                    nativeAdCard.setVisibility(View.GONE);
                }
            }
        };
        builder.withAdListener(adListener);
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().build();
        builder.withNativeAdOptions(nativeAdOptions);

        adLoader = builder.build();
        adLoader.loadAd(UiUtils.createAdRequest());
    }


    /**
     * Does nothing unless loadInterstitial has already created the ad and it has finished loading;
     * an error from show is only logged.
     */
    public void showInterstitialAd() {
        if (BillingManager.adsRemoved) {
            return;
        }
        try {
            if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
                this.interstitialAd.show();
            }
        } catch (Exception ex) {
            Logger.logWithTag(null, ex.toString());
        }
    }

    /**
     * When ClickGuard.isRapidClick reports true the call is dropped; otherwise the target starts
     * with the fade transition, and finishCurrent decides whether this activity closes.
     */
    public void openActivityWithAd(Class cls, boolean finishCurrent) {
        if (ClickGuard.isRapidClick()) {
            return;
        }
        ActivityNavigator.startActivityWithTransition(this, cls, ActivityNavigator.ANIM_FADE, finishCurrent);
    }

    @Override
    public void onBackPressed() {
        // The transition is applied after super has handled the back press, the same order used
        // for the up button in onOptionsItemSelected.
        super.onBackPressed();
        ActivityNavigator.applyIntentTransition(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, and the field is cleared so a later
        // loadBanner starts from a new view.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        bannerAdView = null;
        try {
            // System.gc is only a request to the runtime; the catch keeps teardown going to
            // super.onDestroy.
            System.gc();
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen only when the stored title is non-blank and differs from the app
        // name, ignoring case. A title of "Battery Saver" closes on home, while a screen titled
        // with the app name, including one given a blank title, leaves home to the default
        // handling. In both cases the result is super's.
        if (!StringUtils.isBlank(title) && !getResources().getString(R.string.app_name).equalsIgnoreCase(title)) {
            if (item.getItemId() == android.R.id.home) {
                this.finish();
                ActivityNavigator.applyIntentTransition(this);
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Binding against the decor view lets fields anywhere in the window, the toolbar included, be
     * found.
     */
    public void initContentView(final int layoutResId) {
        setContentView(layoutResId);
        ButterKnife.bind(this, getWindow().getDecorView());
        bannerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Test device ids; the list is built but not handed to the ads SDK
        List<String> testDeviceIds = new ArrayList<String>();
        // singletonList holds one element, the whole comma-separated string unsplit, so
        // testDeviceIds ends with a single entry.
        List<String> deviceList = Collections.singletonList("TEST_DEVICE_ID_1,TEST_DEVICE_ID_2");
        testDeviceIds.clear();
        if (deviceList != null) {
            testDeviceIds.addAll(deviceList);
        }
    }

    public final AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // For example, 1080 px at density 2.75 gives 1080 / 2.75 ≈ 392.7, which is truncated to
        // 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Anchored adaptive banner size for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * A blank title falls back to the app name before it is stored. The toolbar is then installed
     * as the support action bar with the up arrow and zero elevation; failures are logged, not
     * thrown.
     */
    public void setToolbarTitle(String title) {
        if (StringUtils.isBlank(title)) {
            title = getResources().getString(R.string.app_name);
        }
        this.title = title;

        try {
            if (this.toolbar != null) {
                this.toolbar.setTitle(title);
            }
            this.getDelegate().setSupportActionBar(toolbar);
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setElevation(0);
            }
        } catch (Exception ex) {
            Logger.logWithTag(null, ex.toString());
        }
    }

    /**
     * Each call creates a fresh AdView sized by getAdSize and stores it in bannerAdView for
     * onDestroy. The container is filled only on load: existing children are removed first so just
     * this banner shows, then it is made visible. A failed load leaves the container untouched,
     * and setup errors go to ErrorLogger.
     */
    public void loadBanner(final LinearLayout container) {
        if (BillingManager.adsRemoved) {
            return;
        }
        try {
            if (container == null) {
                Logger.logWithTag(null, "loadBanner null");
                return;
            }

            Logger.logWithTag(null, "loadBanner...");
            bannerAdView = new AdView(this);
            AdSize adSize = getAdSize();
            bannerAdView.setAdSize(adSize);
            bannerAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    try {
                        container.removeAllViews();
                    } catch (Exception ex) {
                        Logger.logWithTag(null, ex.getMessage());
                    }
                    container.setVisibility(View.VISIBLE);
                    container.addView(bannerAdView, bannerLayoutParams);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }
            });
            bannerAdView.loadAd(UiUtils.createAdRequest());
        } catch (Exception ex) {
            ErrorLogger.log(ex, LogMessageBuilder.create("loadBanner: "), null);
        }
    }

    /**
     * Creates a new interstitial on each call, replacing any earlier one. With finishAfterAd true,
     * closing the ad opens ThankActivity, asking the navigator to finish this screen, and then
     * calls finish here as well.
     */
    public void loadInterstitial(final boolean finishAfterAd) {
        if (BillingManager.adsRemoved) {
            return;
        }
        try {
            vz.f().c(this, null, null);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

            interstitialAd.loadAd(UiUtils.createAdRequest());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    if (finishAfterAd) {
                        openActivityWithAd(ThankActivity.class, true);
                        finish();
                    }
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }
            });
        } catch (Exception ex) {
            Logger.logWithTag(null, ex.toString());
        }
    }


}
