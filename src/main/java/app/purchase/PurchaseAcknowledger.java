/*
 * Keeps a single shared instance that receives acknowledgement results and only logs them; it
 * holds no state.
 */
package app.purchase;

import app.util2.Logger;
import billing.BillingResult;

public final class PurchaseAcknowledger {
    public static final PurchaseAcknowledger INSTANCE = new PurchaseAcknowledger();

    public final void logAcknowledgement(final BillingResult billingResult) {
        Logger.logWithTag(null, "handlePurchase acknowledgePurchase billingResult = "+billingResult);
    }
}
