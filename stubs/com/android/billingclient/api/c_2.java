package com.android.billingclient.api;

import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing library's purchases query. No billing service is ever connected,
 * so BillingClientImpl.f never runs it.
 */
public class c_2 implements Callable<Purchase.PurchasesResult> {
    public c_2(BillingClientImpl client, String skuType) {
    }

    @Override
    public Purchase.PurchasesResult call() {
        return null;
    }
}
