package com.android.billingclient.api;

import billing.SkuDetailsParams;
import billing.SkuDetailsResponseListener;

/**
 * Stand-in for the Play Billing library's BillingClient (formerly a_2).
 */
public abstract class BillingClient {
    public abstract boolean isReady();

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);
}
