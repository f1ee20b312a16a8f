package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing library's buy-intent request with extra params. No billing
 * service is ever connected, so BillingClientImpl.f never runs it.
 */
public class f_2 implements Callable<Bundle> {
    public f_2(BillingClientImpl client, int apiVersion, SkuDetails skuDetails, String skuType, i2.c_2 flowParams, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        return null;
    }
}
