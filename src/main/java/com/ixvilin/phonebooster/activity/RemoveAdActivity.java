/*
 * Loads the remove-ads product's details when the screen opens and starts the purchase flow when
 * Buy is tapped. Both steps are task objects run by one BillingManager created in onCreate; the
 * query task is handed a SkuDetailsListener for this screen, and the manager's listener is a
 * RemoveAdCallback. The manager is disconnected in onDestroy, so every request belongs between
 * onCreate and onDestroy.
 */
package com.ixvilin.phonebooster.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvilin.phonebooster.R;

import java.util.Collections;

import app.listeners.RemoveAdCallback;
import app.listeners.SkuDetailsListener;
import app.purchase.BillingManager;
import app.purchase.PurchaseFlowTask;
import app.purchase.SkuDetailsQueryTask;

/**
 * Sells "remove ads": shows the product's price and description and starts the purchase.
 * BillingManager ends a purchase by opening a fresh MainActivity.
 */
public class RemoveAdActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    public static final String SKU_REMOVE_AD = "bee.booster.remove.ad";

    public final AppCompatActivity activity = this;
    public BillingManager billingManager;

    @BindView(R.id.textViewPrice)
    public TextView textViewPrice;
    @BindView(R.id.textViewDescription)
    public TextView textViewDescription;

    @OnClick(R.id.buttonBuy)
    public void onBuyClick() {
        // Uses the manager built in onCreate; "inapp" is Play Billing's type for a one-time
        // product rather than a subscription.
        billingManager.executeServiceRequest(new PurchaseFlowTask(billingManager, SKU_REMOVE_AD, "inapp"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_remove_ad);
        setToolbarTitle(getString(R.string.remove_ads));

        // The listener is set before the first request is queued, so it is in place for any result
        // that comes back.
        billingManager = new BillingManager(activity);
        billingManager.listener = new RemoveAdCallback(this);
        billingManager.executeServiceRequest(new SkuDetailsQueryTask(billingManager,
                Collections.singletonList(SKU_REMOVE_AD), "inapp", new SkuDetailsListener(this)));
    }

    @Override
    public void onDestroy() {
        // The billing connection is released before the activity itself is torn down.
        billingManager.disconnect();
        super.onDestroy();
    }
}
