/*
 * Implements BillingManager.PurchaseCallback. onPurchaseChecked only logs, with no tag, the static
 * adsRemoved flag as it stands when the check reports back.
 */
package app.callbacks;

import android.content.Context;

import app.purchase.BillingManager;
import app.util2.Logger;

/**
 * Ends the start-up purchase check, once BillingManager.adsRemoved holds its answer.
 */
public class PurchaseItemCallback implements BillingManager.PurchaseCallback {
    public final BillingManager billingManager;

    public PurchaseItemCallback(Context context, BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    public void onPurchaseChecked() {
        Logger.logWithTag(null, "onPurchaseChecked ADS_REMOVED " + BillingManager.adsRemoved);
    }
}
