/*
 * Checks whether a given SKU is among the purchases the billing client reports for one SKU type,
 * and records the answer in BillingManager.adsRemoved. It first obtains a purchases result, either
 * an error result or one fetched through the client with a 5 second limit, then looks for a
 * matching productId. The listener, cast to PurchaseItemCallback, gets onPurchaseChecked exactly
 * once on every path, after the flag is updated.
 */
package app.purchase;

import android.text.TextUtils;

import app.callbacks.PurchaseItemCallback;
import app.util2.Logger;
import billing.BillingResults;
import billinglog.BillingLogger;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PurchaseQueryTask implements Runnable {
    public final BillingManager manager;
    public final String skuType;
    public final String sku;
    public final BillingManager.PurchaseCallback listener;

    public PurchaseQueryTask(BillingManager manager, final String skuType, final String sku, final BillingManager.PurchaseCallback listener) {
        this.manager = manager;
        this.skuType = skuType;
        this.sku = sku;
        this.listener = listener;
    }

    @Override
    public final void run() {
        final BillingClientImpl billingClient = (BillingClientImpl) manager.billingClient;
        Purchase.PurchasesResult result;
        // Error results carry a null purchase list, so a disconnected client, an empty type or a
        // failed fetch all end in the not-owned branch below.
        if (!billingClient.isReady()) {
            result = new Purchase.PurchasesResult(BillingResults.SERVICE_DISCONNECTED, null);
        } else if (TextUtils.isEmpty(skuType)) {
            BillingLogger.logWarning("BillingClient", "Please provide a valid SKU type.");
            result = new Purchase.PurchasesResult(BillingResults.INVALID_SKU_TYPE, null);
        } else {
            // The same 5000 ms bounds both the scheduled task and the wait. A null future makes
            // get throw NullPointerException, which falls into the generic catch as
            // INTERNAL_ERROR.
            Future<?> future = billingClient.f(new com.android.billingclient.api.c_2(billingClient, skuType), 5000L, null);
            try {
                result = (Purchase.PurchasesResult) future.get(5000L, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | CancellationException e) {
                result = new Purchase.PurchasesResult(BillingResults.SERVICE_TIMEOUT, null);
            } catch (Exception e) {
                result = new Purchase.PurchasesResult(BillingResults.INTERNAL_ERROR, null);
            }
        }

        Logger.logWithTag("BillingManager", "queryPurchased result = " + result);

        if (result != null) {
            final List<Purchase> purchases = result.a;
            Logger.logWithTag("BillingManager", "queryPurchased purchases = " + purchases);

            if (purchases != null && !purchases.isEmpty())
            {
                // Look for a purchase of the requested SKU
                for (final Purchase purchase : purchases)
                {
                    // Matching uses the purchase JSON's "productId"; the first match wins and the
                    // rest of the list is not examined.
                    if(sku.equals(purchase.c.optString("productId")))
                    {
                        PurchaseItemCallback callback = (PurchaseItemCallback) listener;
                        Logger.logWithTag(null, "onItemPurchased purchase " + purchase);
                        BillingManager.adsRemoved = true;
                        // Acknowledgement goes through the callback's own billingManager, under
                        // the same state-4 and acknowledged checks that acknowledgePurchase
                        // applies.
                        if (purchase.c.optInt("purchaseState", 1) != 4 && !purchase.c.optBoolean("acknowledged", true)) {
                            callback.billingManager.acknowledgePurchase(purchase);
                        }
                        callback.onPurchaseChecked();
                        return;
                    }
                }
            }
        }

        PurchaseItemCallback callback = (PurchaseItemCallback) listener;
        Logger.logWithTag(null, "onItemNotOwned ADS_REMOVED " + BillingManager.adsRemoved);
        // Reached when no purchase matches, including every error result, so a timeout clears the
        // flag just as a confirmed non-purchase does.
        BillingManager.adsRemoved = false;
        callback.onPurchaseChecked();
    }
}
