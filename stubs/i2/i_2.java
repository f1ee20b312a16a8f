/*
 * Returns null; the library's request returns the buy-intent Bundle.
 */
package i2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing library's buy-intent requests (plain and replacing a SKU). No
 * billing service is ever connected, so BillingClientImpl.f never runs it.
 */
public class i_2 implements Callable<Bundle> {
    public i_2(BillingClientImpl client, c_2 flowParams, SkuDetails skuDetails) {
    }

    public i_2(BillingClientImpl client, SkuDetails skuDetails, String skuType) {
    }

    @Override
    public Bundle call() {
        return null;
    }
}
