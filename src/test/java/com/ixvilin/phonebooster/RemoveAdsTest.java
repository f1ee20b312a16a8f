/*
 * Robolectric tests of how the ad-removal purchase controls ad display. BillingManager.adsRemoved
 * is a static flag set before the tests build their activities. While it is false, MainActivity
 * shows the remove-ad icon and builds an interstitial, and NecessaryPermissionActivity builds a
 * native ad loader; once a purchase result sets it, both skip ads. Purchase results are fed
 * straight into RemoveAdActivity's billing manager, and native and app-open ads are handed
 * directly to the handlers that display them. setUp clears the click guard and tearDown clears the
 * flag, so the order of tests does not matter.
 */
package com.ixvilin.phonebooster;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixvilin.phonebooster.activity.MainActivity;
import com.ixvilin.phonebooster.activity.NecessaryPermissionActivity;
import com.ixvilin.phonebooster.activity.RemoveAdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import app.listeners.BillingAdHandler;
import app.purchase.AppOpenAdCallback;
import app.purchase.BillingManager;
import app.util2.ClickGuard;
import billing.BillingResult;
import mehdi.sakout.fancybuttons.FancyButton;
import y4.c2_2;
import y4.s1_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resets the static last-click time, so a click recorded by an earlier test cannot affect
        // the first click here.
        ClickGuard.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        // The flag is static and the test JVM is shared.
        BillingManager.adsRemoved = false;
    }

    /**
     * Builds a billing result that carries only the given response code, stored in field a, for
     * onPurchasesUpdated.
     */
    private static BillingResult result(int responseCode) {
        BillingResult result = new BillingResult();
        result.a = responseCode;
        return result;
    }

    @Test
    public void unpaidStartShowsRemoveAdIconAndRequestsAds() {
        // App.onCreate has run the start-up purchase check: billing never connects.
        ShadowLooper.idleMainLooper();
        // The flag is still false after start-up work has run.
        assertFalse(BillingManager.adsRemoved);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.imageViewRemoveAd.getVisibility());
        // Both ad objects exist because the flag was false when the activity was created.
        assertNotNull(main.interstitialAd);

        NecessaryPermissionActivity screen = Robolectric.buildActivity(NecessaryPermissionActivity.class).setup().get();
        assertNotNull(screen.adLoader);
        // Idling runs the ad request's posted callbacks before the card is checked.
        ShadowLooper.idleMainLooper();
        // No fill: the card stays hidden.
        assertEquals(View.GONE, screen.nativeAdCard.getVisibility());

        // The icon starts RemoveAdActivity, and the test builds that screen from the same intent,
        // following the user's path.
        main.imageViewRemoveAd.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RemoveAdActivity.class.getName(), next.getComponent().getClassName());
        RemoveAdActivity removeAd = Robolectric.buildActivity(RemoveAdActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // With billing unconnected, no price arrives, so the price text stays empty.
        assertEquals("", removeAd.textViewPrice.getText().toString());

        // Buying cannot reach the store: nothing is bought, no result is shown and no screen opens.
        int toasts = ShadowToast.shownToastCount();
        // The toast count taken just above lets the test prove that the click adds no message.
        removeAd.findViewById(R.id.buttonBuy).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(BillingManager.adsRemoved);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(removeAd).getNextStartedActivity());
        assertFalse(removeAd.isFinishing());
    }

    @Test
    public void ownedPurchaseHidesRemoveAdIconAndSkipsAds() {
        RemoveAdActivity removeAd = Robolectric.buildActivity(RemoveAdActivity.class).setup().get();
        // The store answers that the item is already owned.
        removeAd.billingManager.onPurchasesUpdated(result(7), null);
        // The flag is set before the other screens are built, so they see it as soon as they are
        // created.
        assertTrue(BillingManager.adsRemoved);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.imageViewRemoveAd.getVisibility());
        // Neither the interstitial nor the native loader is created, and the card stays GONE.
        assertNull(main.interstitialAd);

        NecessaryPermissionActivity screen = Robolectric.buildActivity(NecessaryPermissionActivity.class).setup().get();
        assertNull(screen.adLoader);
        assertEquals(View.GONE, screen.nativeAdCard.getVisibility());
    }

    @Test
    public void purchaseOkShowsSuccessAndReturnsToMain() {
        RemoveAdActivity removeAd = Robolectric.buildActivity(RemoveAdActivity.class).setup().get();
        // Response 0 shows the success toast, starts MainActivity in a new task and finishes this
        // screen.
        removeAd.billingManager.onPurchasesUpdated(result(0), null);

        assertEquals(app.getString(R.string.msg_remove_ad_success), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(removeAd).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Exact flag equality: CLEAR_TASK with NEW_TASK clears the existing task, so the back
        // stack holds only the new MainActivity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(removeAd.isFinishing());
    }

    @Test
    public void suppliedNativeAdFillsTheCard() {
        NecessaryPermissionActivity screen = Robolectric.buildActivity(NecessaryPermissionActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ColorDrawable iconDrawable = new ColorDrawable(0xff00ff00);
        // Anonymous subclass returning fixed values; getStore and getMediaContent return null, so
        // the card's store and media views take the hidden path.
        c2_2 ad = new c2_2() {
            public String getAdvertiser() { return "Advertiser"; }
            public Object getMediaContent() { return null; }
            public String getPrice() { return "$1.99"; }
            public Double getStarRating() { return 4.5; }
            public String getStore() { return null; }
        };
        // The values returned here reach the headline, body and call-to-action views, as the
        // assertions below show.
        ad.a = new c2_2.TextAssets() {
            public String d() { return "Headline"; }
            public String e() { return "Body"; }
            public String f() { return "Install"; }
        };
        // This drawable must come back as the very same instance on the icon view.
        ad.c = new s1_2();
        ad.c.b = iconDrawable;

        // Hands the ad straight to the handler, so no ad request is involved.
        new BillingAdHandler(screen).onUnifiedNativeAdLoaded(ad);

        View card = screen.nativeAdCard;
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Headline", ((TextView) card.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Body", ((TextView) card.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Install", ((FancyButton) card.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals("$1.99", ((TextView) card.findViewById(R.id.ad_price)).getText().toString());
        assertEquals("Advertiser", ((TextView) card.findViewById(R.id.ad_advertiser)).getText().toString());
        // The rating is a Double here and a float on the RatingBar, hence the tolerance.
        assertEquals(4.5f, ((RatingBar) card.findViewById(R.id.ad_stars)).getRating(), 0.01f);
        assertSame(iconDrawable, ((ImageView) card.findViewById(R.id.ad_icon)).getDrawable());
        // Missing assets are hidden but keep their space.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.ad_store).getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.ad_media).getVisibility());
    }

    @Test
    public void suppliedAppOpenAdShowsOnTheScreenResumedAfterAnotherCloses() {
        // Both screens are created and paused. Resuming main afterwards makes it the most recently
        // resumed, and the other screen is then stopped and destroyed.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause();
        ActivityController<RemoveAdActivity> other = Robolectric.buildActivity(RemoveAdActivity.class).setup().pause();
        main.resume();
        other.stop().destroy();
        Activity[] shownOn = new Activity[1];
        // Records which activity show() receives; the content callback is ignored.
        AppOpenAd ad = new AppOpenAd() {
            public void setFullScreenContentCallback(FullScreenContentCallback callback) { }
            public void show(Activity activity) { shownOn[0] = activity; }
        };
        // The app-level manager picks the activity to show on, and the test expects the resumed
        // MainActivity rather than the destroyed screen.
        new AppOpenAdCallback(App.appOpenManager, null).onAdLoaded(ad);
        assertSame(main.get(), shownOn[0]);
    }
}
