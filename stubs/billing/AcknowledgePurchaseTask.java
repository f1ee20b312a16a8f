package billing;

import app.purchase.PurchaseAcknowledger;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing library's acknowledge request. The stand-in client is never
 * connected to a billing service, so there is nothing to acknowledge with.
 */
public class AcknowledgePurchaseTask implements Callable<Void> {
    private final PurchaseAcknowledger acknowledger;

    public AcknowledgePurchaseTask(BillingClientImpl client, AcknowledgePurchaseParams params, PurchaseAcknowledger acknowledger) {
        this.acknowledger = acknowledger;
    }

    @Override
    public Void call() {
        acknowledger.logAcknowledgement(BillingResults.SERVICE_DISCONNECTED);
        return null;
    }
}
