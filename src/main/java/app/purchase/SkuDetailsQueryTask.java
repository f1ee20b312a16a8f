/*
 * Runnable that asks the billing client for the details of a list of SKUs of one type and delivers
 * the response to the given listener through a SkuDetailsListener wrapper.
 */
package app.purchase;

import app.listeners.SkuDetailsListener;
import billing.SkuDetailsParams;
import billing.SkuDetailsResponseListener;
import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsQueryTask implements Runnable {
    public final BillingManager manager;
    public final List<String> skus;
    public final String skuType;
    public final SkuDetailsResponseListener listener;

    public SkuDetailsQueryTask(BillingManager manager, final List<String> skus, final String skuType, SkuDetailsResponseListener listener) {
        this.manager = manager;
        this.skus = skus;
        this.skuType = skuType;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The copy keeps the query parameters apart from later changes to the caller's list; an
        // empty list is still sent.
        ArrayList<String> skuList = new ArrayList<>(skus);
        // The list is copied before this check, so a null skus list throws NullPointerException
        // before the type is tested.
        if (skuType == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        SkuDetailsParams params = new SkuDetailsParams();
        params.a = skuType;
        params.b = skuList;
        BillingClient billingClient = manager.billingClient;
        billingClient.querySkuDetailsAsync(params, new SkuDetailsListener(listener));
    }
}
