package com.android.billingclient.api;

import billing.BillingResults;

import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing library's purchases query. No billing service is ever connected,
 * so no purchase is found.
 */
public class c_2 implements Callable<Purchase.PurchasesResult> {
    public c_2(BillingClientImpl client, String skuType) {
    }

    @Override
    public Purchase.PurchasesResult call() {
        return new Purchase.PurchasesResult(BillingResults.SERVICE_DISCONNECTED, null);
    }
}
