/*
 * Runnable handed to the billing manager's service request path. When run, it wraps the single SKU
 * in a list, builds the query parameters and asks the billing client for that SKU's details. The
 * results go to a BillingAdHandler bound to the same manager.
 */
package app.purchase;

import app.listeners.BillingAdHandler;
import app.util2.Logger;
import billing.SkuDetailsParams;
import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Queries the details of a single SKU on the connected billing service.
 */
public final class PurchaseFlowTask implements Runnable {
    public final BillingManager manager;
    public final String sku;
    public final String skuType;

    public PurchaseFlowTask(BillingManager manager, final String sku, final String skuType)
    {
        this.manager = manager;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public final void run()
    {
        Logger.logWithTag(null, "startPurchaseFlow executeOnConnectedService");
        List<String> skuList = Arrays.asList(new String[]{sku});
        ArrayList<String> skus = new ArrayList<>(skuList);
        BillingClient billingClient = manager.billingClient;
        // A null type throws from run itself, on whatever thread runs the task, before any query
        // is made.
        if (skuType == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        SkuDetailsParams params = new SkuDetailsParams();
        params.a = skuType;
        params.b = skus;
        billingClient.querySkuDetailsAsync(params, new BillingAdHandler(manager));
    }
}
