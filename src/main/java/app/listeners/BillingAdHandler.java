/*
 * Fills a native ad layout owned by a BaseActivity when an ad arrives, and turns a SKU query
 * result into a purchase launch for a BillingManager. On the ad path, the activity's adLoader,
 * nativeAdView and nativeAdCard are read, each asset is copied into its view, the views are
 * registered, and the card is shown last. On the billing path, flow parameters are built for a
 * single SKU and checked against the flags of the manager's BillingClientImpl. An extras Bundle is
 * then assembled, a buy-intent request is awaited for up to five seconds, and either
 * ProxyBillingActivity is started with the returned intent or a failure result is passed to
 * client.e.
 */
package app.listeners;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.BaseActivity;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.ads.AdLoader;
import app.log.AdLog;
import app.purchase.BillingManager;
import app.util2.Logger;
import billing.BillingResult;
import billing.BillingResults;
import billing.SkuDetailsResponseListener;
import billinglog.BillingLogger;
import y4.c2_2;
import y4.s1_2;

/**
 * Serves two unrelated callbacks through one object. Each callback casts target back to the type
 * its constructor took, so a handler built from a BillingManager must only get a(), and one built
 * from a BaseActivity must only get onUnifiedNativeAdLoaded(). Otherwise a ClassCastException is
 * thrown.
 */
public final class BillingAdHandler implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener, SkuDetailsResponseListener {

    public final Object target;
    public BillingAdHandler(BaseActivity activity) {
        this.target = activity;
    }
    public BillingAdHandler(BillingManager manager) {
        this.target = manager;
    }
    /**
     * Binds the ad only when the activity has an adLoader, adLoader.b.x() returns false and
     * nativeAdView is not null. If any of these checks fails, the ad is dropped without being
     * shown. A RemoteException from adLoader.b.x() is logged and counted as false, so binding
     * still goes ahead.
     */
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        BaseActivity activity = (BaseActivity) this.target;
        final AdLoader adLoader = activity.adLoader;
        if (adLoader != null) {
            boolean isLoading;
            try {
                isLoading = adLoader.b.x();
            } catch (RemoteException e) {
                AdLog.error("Failed to check if ad is loading.", e);
                isLoading = false;
            }
            if (!isLoading && activity.nativeAdView != null) {
                TextView headlineView = (TextView) activity.nativeAdView.findViewById(R.id.ad_headline);
                // The ad is assumed to be a c2_2, and any other UnifiedNativeAd implementation
                // throws ClassCastException here. Headline, body and call-to-action text are read
                // from its field a. A RemoteException on any of them is logged and leaves that one
                // text null, while binding continues with the next asset.
                c2_2 nativeAdImpl = (c2_2) nativeAd;
                String headline;
                try {
                    headline = nativeAdImpl.a.d();
                } catch (RemoteException e) {
                    AdLog.error("", e);
                    headline = null;
                }
                headlineView.setText(headline);
                activity.nativeAdView.setHeadlineView(headlineView);
                TextView textView = (TextView) activity.nativeAdView.findViewById(R.id.ad_body);
                String body;
                try {
                    body = nativeAdImpl.a.e();
                } catch (RemoteException e) {
                    AdLog.error("", e);
                    body = null;
                }
                textView.setText(body);
                activity.nativeAdView.setBodyView(textView);
                FancyButton callToActionView = (FancyButton) activity.nativeAdView.findViewById(R.id.ad_call_to_action);
                String callToAction = null;
                try {
                    callToAction = nativeAdImpl.a.f();
                } catch (RemoteException e) {
                    AdLog.error("", e);
                }
                callToActionView.setText(callToAction);
                activity.nativeAdView.setCallToActionView(callToActionView);
                // A null icon makes the icon view INVISIBLE, which keeps its layout space, and
                // leaves it unregistered. Otherwise icon.b becomes the image and the view is shown
                // and registered.
                s1_2 icon = nativeAdImpl.c;
                if (icon == null) {
                    activity.nativeAdView.findViewById(R.id.ad_icon).setVisibility(View.INVISIBLE);
                } else {
                    ImageView imageView = (ImageView) activity.nativeAdView.findViewById(R.id.ad_icon);
                    imageView.setImageDrawable(icon.b);
                    imageView.setVisibility(View.VISIBLE);
                    activity.nativeAdView.setIconView(imageView);
                }
                // Price, store, star rating, advertiser and media follow the same rule as the
                // icon: a null getter hides the matching view as INVISIBLE and leaves it
                // unregistered, while a value shows and registers it. VISIBLE is set explicitly so
                // that a view hidden by an earlier call on the same nativeAdView is shown again
                // when this ad has the asset.
                if (nativeAd.getPrice() == null) {
                    activity.nativeAdView.findViewById(R.id.ad_price).setVisibility(View.INVISIBLE);
                } else {
                    TextView priceView = (TextView) activity.nativeAdView.findViewById(R.id.ad_price);
                    priceView.setVisibility(View.VISIBLE);
                    priceView.setText(nativeAd.getPrice());
                    activity.nativeAdView.setPriceView(priceView);
                }
                if (nativeAd.getStore() == null) {
                    activity.nativeAdView.findViewById(R.id.ad_store).setVisibility(View.INVISIBLE);
                } else {
                    TextView storeView = (TextView) activity.nativeAdView.findViewById(R.id.ad_store);
                    storeView.setVisibility(View.VISIBLE);
                    storeView.setText(nativeAd.getStore());
                    activity.nativeAdView.setStoreView(storeView);
                }
                if (nativeAd.getStarRating() == null) {
                    activity.nativeAdView.findViewById(R.id.ad_stars).setVisibility(View.INVISIBLE);
                } else {
                    RatingBar ratingListView = (RatingBar) activity.nativeAdView.findViewById(R.id.ad_stars);
                    // getStarRating() gives a Double, which floatValue narrows for
                    // RatingBar.setRating. For example, 4.5 becomes 4.5f.
                    ratingListView.setRating(nativeAd.getStarRating().floatValue());
                    ratingListView.setVisibility(View.VISIBLE);
                    activity.nativeAdView.setStarRatingView(ratingListView);
                }
                if (nativeAd.getAdvertiser() == null) {
                    activity.nativeAdView.findViewById(R.id.ad_advertiser).setVisibility(View.INVISIBLE);
                } else {
                    TextView advertiserView = (TextView) activity.nativeAdView.findViewById(R.id.ad_advertiser);
                    advertiserView.setText(nativeAd.getAdvertiser());
                    advertiserView.setVisibility(View.VISIBLE);
                    activity.nativeAdView.setAdvertiserView(advertiserView);
                }
                if (nativeAd.getMediaContent() == null) {
                    activity.nativeAdView.findViewById(R.id.ad_media).setVisibility(View.INVISIBLE);
                } else {
                    // If the layout has no view with id ad_media, mediaView is null and no media
                    // is set or registered, but the rest of the ad is still bound below.
                    MediaView mediaView = (MediaView) activity.nativeAdView.findViewById(R.id.ad_media);
                    if (mediaView != null) {
                        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                        mediaView.setMediaContent(nativeAd.getMediaContent());
                        activity.nativeAdView.setMediaView(mediaView);
                    }
                }
                // setNativeAd runs only after every asset view above has been registered, so the
                // ad view is bound together with its whole set of asset views. The card is made
                // visible only after binding, and only if the activity has one.
                activity.nativeAdView.setNativeAd(nativeAd);
                if (activity.nativeAdCard != null) {
                    activity.nativeAdCard.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Carries on with the purchase only when exactly one SkuDetails arrives. A null list, an empty
     * list or a list of two or more ends the call right after the log line, with nothing passed to
     * client.e.
     */
    @Override
    public void a(BillingResult billingResult, List<SkuDetails> list) {
        BillingManager self = (BillingManager) this.target;
        Logger.logWithTag(null, "startPurchaseFlow querySkuDetailsAsync list=" + list);
        if (list != null && list.size() == 1) {
            final SkuDetails skuDetails1 = list.get(0);
            // The single SKU is copied into a fresh list, which becomes flowParams.g.
            ArrayList<SkuDetails> arrayList = new ArrayList<>();
            arrayList.add(skuDetails1);
            final i2.c_2 flowParams = new i2.c_2();
            int j;
            ArrayList<SkuDetails> localBillingLibrary = arrayList;
            // For the one-element list both checks pass unless the element itself is null. In that
            // case an IllegalArgumentException leaves this callback uncaught.
            if (localBillingLibrary.isEmpty())
                throw new IllegalArgumentException("SkuDetails must be provided.");
            j = localBillingLibrary.size();
            for(int i=0;i<j;){
                if(localBillingLibrary.get(i)==null)
                    throw new IllegalArgumentException("SKU cannot be null.");
                i++;
            }
            if (arrayList.size() > 1) {
                final SkuDetails skuDetails2 = localBillingLibrary.get(0);
                final String firstSkuType = skuDetails2.c();
                j = localBillingLibrary.size();
                for(int i = 0;i<j; i++){
                    final SkuDetails skuDetails3 = localBillingLibrary.get(i);
                    if (!firstSkuType.equals("play_pass_subs")
                            && !skuDetails3.c().equals("play_pass_subs")
                            && !firstSkuType.equals(skuDetails3.c()))
                        throw new IllegalArgumentException("SKUs should have the same type.");
                }

                final String firstPackageName = skuDetails2.d();
                j = localBillingLibrary.size();
                for(int i=0;i<j;i++){
                    final SkuDetails skuDetails3 = localBillingLibrary.get(i);
                    if (!firstSkuType.equals("play_pass_subs")
                            && !skuDetails3.c().equals("play_pass_subs")
                            && !firstPackageName.equals(skuDetails3.d()))
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
            boolean hasPackageName;
            // flowParams.a records whether the first SKU's d() is non-empty. This value later
            // decides which checks and API version apply.
            if (localBillingLibrary.get(0).d().isEmpty()) hasPackageName = false;
            else hasPackageName = true;
            flowParams.a = hasPackageName;
            flowParams.c = null;
            flowParams.e = null;
            flowParams.b = null;
            flowParams.f = 0;
            flowParams.d = null;
            flowParams.g = arrayList;
            flowParams.h = false;
            Logger.logWithTag(null, "startPurchaseFlow querySkuDetailsAsync flowParams=" + flowParams);
            // The client and activity both come from the BillingManager. The activity's launch
            // intent is read for PROXY_PACKAGE, and the activity also starts ProxyBillingActivity.
            BillingClient androidx = self.billingClient;
            Activity activity = self.context;

            // The cast assumes billingClient is always a BillingClientImpl. Every refusal below
            // reports exactly one result through client.e and starts no purchase.
            BillingClientImpl client = (BillingClientImpl) androidx;
            // The refusals come in a fixed order. A client that is not ready gets
            // SERVICE_DISCONNECTED. FEATURE_NOT_SUPPORTED follows when the SKU type is "subs" and
            // client.h is false, when replacement SKUs are set and client.i is false, when the
            // flow needs extra params and client.k is false, or when there are several SKUs and
            // client.p is false.
            if (!client.isReady()) {
                client.e(BillingResults.SERVICE_DISCONNECTED);
            } else {
                // The checks and extras below read this copy of flowParams.g rather than the list
                // held by flowParams.
                final List<SkuDetails> skuDetailsList = new ArrayList<>();
                skuDetailsList.addAll(flowParams.g);
                final SkuDetails sku = skuDetailsList.get(0);
                final String skuType = sku.c();
                if (skuType.equals("subs") && !client.h) {
                    BillingLogger.logWarning("BillingClient", "Current client doesn't support subscriptions.");
                    client.e(BillingResults.FEATURE_NOT_SUPPORTED);
                } else {
                    // flowParams.c was set to null above, so hasSubscriptionUpdate is false here
                    // and this check passes whatever client.i holds.
                    final boolean hasSubscriptionUpdate = flowParams.c != null;
                    if (!hasSubscriptionUpdate || client.i) {
                        boolean isVrPurchaseFlow = false;
                        final boolean isSubscriptionUpgradeDowngradeFlow;
                        // With b, e, f and h fixed above, this flag comes down to flowParams.a.
                        // For example, a SKU whose d() is non-empty makes it true, so the flow
                        // then goes on only if client.k is true and otherwise reports
                        // FEATURE_NOT_SUPPORTED from the matching else.
                        if (!flowParams.h && flowParams.b == null && flowParams.e == null && (flowParams.f == 0) && !flowParams.a) {
                            isSubscriptionUpgradeDowngradeFlow = false;
                        } else {
                            isSubscriptionUpgradeDowngradeFlow = true;
                        }
                        if (!isSubscriptionUpgradeDowngradeFlow || client.k) {
                            if (skuDetailsList.size() > 1 && !client.p) {
                                BillingLogger.logWarning("BillingClient", "Current client doesn't support multi-item purchases.");
                                client.e(BillingResults.FEATURE_NOT_SUPPORTED);
                            } else {
                                // Joins the string form of each SKU with ", ". For example, two
                                // SKUs printing as A and B give "A, B", and a single SKU gives
                                // just its own text. The result is used only in log messages.
                                String skuListString = "";
                                for (j = 0; j < skuDetailsList.size(); j++) {
                                    skuListString = String.valueOf(skuListString);
                                    final String skuString = String.valueOf(skuDetailsList.get(j));
                                    StringBuilder stringBuilder = new StringBuilder(skuListString.length() + skuString.length());
                                    stringBuilder.append(skuListString);
                                    stringBuilder.append(skuString);
                                    skuListString = stringBuilder.toString();
                                    if (j < skuDetailsList.size() - 1) {
                                        skuListString = String.valueOf(skuListString).concat(", ");
                                    }
                                }

                                final int i = skuListString.length();
                                // The capacity is only a starting size for the builder. 41 is the
                                // combined length of the two fixed text parts, 28 plus 13.
                                final StringBuilder stringBuilder = new StringBuilder(i + 41 + skuType.length());
                                stringBuilder.append("Constructing buy intent for ");
                                stringBuilder.append(skuListString);
                                stringBuilder.append(", item type: ");
                                stringBuilder.append(skuType);
                                BillingLogger.logVerbose("BillingClient", stringBuilder.toString());

                                Future<Bundle> future;
                                // The extras Bundle is built only when client.k is true. Otherwise
                                // the request goes through i2.i_2 with just the flow parameters or
                                // the SKU and its type, and no extras.
                                if (client.k) {
                                    final boolean enablePendingPurchases = client.l;
                                    final boolean enablePendingAlternativeBilling = client.q;
                                    // playBillingLibraryVersion is always taken from client.b.
                                    // With the flow fields fixed above, the other keys that can
                                    // reach the request are enablePendingPurchases,
                                    // skuDetailsTokens, the three offer lists, skuPackageName,
                                    // proxyPackage and proxyPackageVersion. enablePendingPurchases
                                    // needs both client.l and client.q to be true.
                                    final Bundle extraParams = new Bundle();
                                    extraParams.putString("playBillingLibraryVersion", client.b);
                                    if (flowParams.f != 0) {
                                        extraParams.putInt("prorationMode", flowParams.f);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                        extraParams.putString("accountId", flowParams.b);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.e)) {
                                        extraParams.putString("obfuscatedProfileId", flowParams.e);
                                    }
                                    if (flowParams.h) {
                                        extraParams.putBoolean("vr", true);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(flowParams.c)));
                                    }
                                    if (!TextUtils.isEmpty(flowParams.d)) {
                                        extraParams.putString("oldSkuPurchaseToken", flowParams.d);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("paymentsPurchaseParams", null);
                                    }
                                    if (enablePendingPurchases && enablePendingAlternativeBilling) {
                                        extraParams.putBoolean("enablePendingPurchases", true);
                                    }

                                    // Each SKU adds one entry to each of the three offer lists, an
                                    // empty string or 0 when absent, so the lists stay
                                    // index-aligned with skuDetailsList. The has-flags then decide
                                    // whether each list is attached at all. For example, one SKU
                                    // without offer_id gives hasOfferId false and no
                                    // SKU_OFFER_ID_LIST key.
                                    final ArrayList<String> serializedSkuDetails = new ArrayList<>();
                                    final ArrayList<String> skuOfferIdTokenList = new ArrayList<>();
                                    final ArrayList<String> skuOfferIdList = new ArrayList<>();
                                    final ArrayList<Integer> skuOfferTypeList = new ArrayList<>();
                                    int size = skuDetailsList.size();
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    boolean hasOfferType = false;
                                    int index;
                                    for (index = 0; index < size; index++) {
                                        final SkuDetails skuDetails = skuDetailsList.get(index);
                                        // A skuDetailsToken is added only when non-empty, so
                                        // skuDetailsTokens may hold fewer entries than there are
                                        // SKUs.
                                        if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
                                            serializedSkuDetails.add(skuDetails.b.optString("skuDetailsToken"));
                                        }
                                        String skuOfferIdToken = "";
                                        // offer_id_token is read by parsing the string
                                        // skuDetails.a as JSON, while offer_id and offer_type come
                                        // from skuDetails.b. A JSONException keeps the empty
                                        // token, and a missing offer_type reads as 0.
                                        try {
                                            skuOfferIdToken = new JSONObject(skuDetails.a).optString("offer_id_token");
                                        } catch (JSONException jSONException) {}
                                        final String offerId = skuDetails.b.optString("offer_id");
                                        final int offerType = skuDetails.b.optInt("offer_type");
                                        skuOfferIdTokenList.add(skuOfferIdToken);
                                        skuOfferIdList.add(offerId);
                                        skuOfferTypeList.add(offerType);
                                        hasOfferIdToken |= !TextUtils.isEmpty(skuOfferIdToken);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        hasOfferType |= (offerType != 0);
                                    }
                                    if (!serializedSkuDetails.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", serializedSkuDetails);
                                    }
                                    if (hasOfferIdToken) {
                                        // Any offer-id token requires client.n. Without it,
                                        // FEATURE_NOT_SUPPORTED is reported and the method
                                        // returns before any request is sent.
                                        if (!client.n) {
                                            client.e(BillingResults.FEATURE_NOT_SUPPORTED);
                                            return;
                                        } else {
                                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", skuOfferIdTokenList);
                                        }
                                    }
                                    if (hasOfferId) {
                                        extraParams.putStringArrayList("SKU_OFFER_ID_LIST", skuOfferIdList);
                                    }
                                    if (hasOfferType) {
                                        extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", skuOfferTypeList);
                                    }
                                    // isVrPurchaseFlow becomes true exactly when the first SKU has
                                    // a non-empty d(), the same condition that set flowParams.a.
                                    // Combined with client.o, this picks API version 15 below.
                                    if (!TextUtils.isEmpty(skuDetails1.d())) {
                                        extraParams.putString("skuPackageName", skuDetails1.d());
                                        isVrPurchaseFlow = true;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("accountName", null);
                                    }
                                    if (skuDetailsList.size() > 1) {
                                        final ArrayList<String> skusList = new ArrayList<>(skuDetailsList.size() - 1);
                                        final ArrayList<String> skuTypesList = new ArrayList<>(skuDetailsList.size() - 1);
                                        for (index = 1; index < skuDetailsList.size(); index++) {
                                            skusList.add((skuDetailsList.get(index)).b());
                                            skuTypesList.add((skuDetailsList.get(index)).c());
                                        }
                                        extraParams.putStringArrayList("additionalSkus", skusList);
                                        extraParams.putStringArrayList("additionalSkuTypes", skuTypesList);
                                    }

                                    // A PROXY_PACKAGE extra on the launching intent of the
                                    // manager's activity is forwarded together with that package's
                                    // versionName. If the package is not installed, the fixed text
                                    // "package not found" is stored in place of the version, and
                                    // the purchase is not aborted.
                                    if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                        final String stringExtra = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                        extraParams.putString("proxyPackage", stringExtra);
                                        try {
                                            final String proxyPackVersion = client.e.getPackageManager()
                                                    .getPackageInfo(stringExtra, 0)
                                                    .versionName;
                                            extraParams.putString("proxyPackageVersion", proxyPackVersion);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            extraParams.putString("proxyPackageVersion", "package not found");
                                        }
                                    }

                                    // Pick the billing API version that supports the requested features
                                    int api_version = 6;
                                    // The checks run in order, so client.o together with a package
                                    // name wins. For example, client.o false and client.l true
                                    // gives 9. If both are false the value stays 6, because
                                    // flowParams.h is false and the 7 branch is skipped.
                                    if (client.o && isVrPurchaseFlow) {
                                        api_version = 15;
                                    } else if (client.l) {
                                        api_version = 9;
                                    } else if (flowParams.h) {
                                        api_version = 7;
                                    }
                                    final int apiVersion = api_version;
                                    // The task built from the client, version, SKU, type, flow
                                    // parameters and extras is handed to client.f together with
                                    // 5000L and null. The Future it returns is awaited below.
                                    future = client.f(new com.android.billingclient.api.f_2(client, apiVersion, skuDetails1, skuType, flowParams, extraParams), 5000L, null);

                                } else if (hasSubscriptionUpdate) {
                                    future = client.f(new i2.i_2(client, flowParams, sku), 5000L, null);
                                } else {
                                    future = client.f(new i2.i_2(client, sku, skuType), 5000L, null);
                                }

                                try {
                                    // Blocks the calling thread for up to 5 seconds. A timeout or
                                    // cancellation reports SERVICE_TIMEOUT, and any other exception
                                    // reports SERVICE_DISCONNECTED.
                                    final Bundle bundle = future.get(5000L, TimeUnit.MILLISECONDS);
                                    // The int returned by BillingLogger.d is treated as the
                                    // response code. A non-zero value is wrapped in a new
                                    // BillingResult with only field a set, passed to client.e, and
                                    // no purchase screen is started.
                                    final int responseCode = BillingLogger.d(bundle, "BillingClient");
                                    BillingLogger.e(bundle, "BillingClient");
                                    if (responseCode != 0) {
                                        final StringBuilder stringBuilder2 = new StringBuilder(52);
                                        stringBuilder2.append("Unable to buy item, Error response code: ");
                                        stringBuilder2.append(responseCode);
                                        BillingLogger.logWarning("BillingClient", stringBuilder2.toString());
                                        final BillingResult result = new BillingResult();
                                        result.a = responseCode;
                                        client.e(result);
                                    } else {
                                        // With code 0, the PendingIntent stored under BUY_INTENT
                                        // is handed to ProxyBillingActivity, which is started from
                                        // the BillingManager's activity.
                                        final Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                        activity.startActivity(intent);
                                        BillingResult launchResult = BillingResults.OK;
                                    }
                                } catch (TimeoutException | CancellationException e4) {
                                    // This clause must stay before catch (Exception). Java rejects
                                    // a subclass catch placed after its superclass, and the order
                                    // is what makes a timeout or cancellation get its own result.
                                    final StringBuilder stringBuilder3 = new StringBuilder(String.valueOf(skuListString).length() + 68);
                                    stringBuilder3.append("Time out while launching billing flow: ; for sku: ");
                                    stringBuilder3.append(skuListString);
                                    stringBuilder3.append("; try to reconnect");
                                    BillingLogger.logWarning("BillingClient", stringBuilder3.toString());
                                    client.e(BillingResults.SERVICE_TIMEOUT);
                                } catch (Exception e5) {
                                    final StringBuilder stringBuilder4 = new StringBuilder(String.valueOf(skuListString).length() + 69);
                                    stringBuilder4.append("Exception while launching billing flow: ; for sku: ");
                                    stringBuilder4.append(skuListString);
                                    stringBuilder4.append("; try to reconnect");
                                    BillingLogger.logWarning("BillingClient", stringBuilder4.toString());
                                    client.e(BillingResults.SERVICE_DISCONNECTED);
                                }
                            }
                        } else {
                            BillingLogger.logWarning("BillingClient", "Current client doesn't support extra params for buy intent.");
                            client.e(BillingResults.FEATURE_NOT_SUPPORTED);
                        }
                    } else {
                        BillingLogger.logWarning("BillingClient", "Current client doesn't support subscriptions update.");
                        client.e(BillingResults.FEATURE_NOT_SUPPORTED);
                    }
                }
            }
        }
    }
}
