package billing;

import app.purchase.PurchaseAcknowledger;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing library's acknowledge request. The stand-in client is never
 * connected to a billing service, so BillingClientImpl.f never runs it.
 */
public class AcknowledgePurchaseTask implements Callable<Void> {
    public AcknowledgePurchaseTask(BillingClientImpl client, AcknowledgePurchaseParams params, PurchaseAcknowledger acknowledger) {
    }

    @Override
    public Void call() {
        return null;
    }
}
