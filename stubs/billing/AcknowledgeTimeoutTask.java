package billing;

import app.purchase.PurchaseAcknowledger;

/**
 * Stand-in for the Play Billing library's acknowledge time-out: reports SERVICE_TIMEOUT.
 */
public class AcknowledgeTimeoutTask implements Runnable {
    private final PurchaseAcknowledger acknowledger;

    public AcknowledgeTimeoutTask(PurchaseAcknowledger acknowledger) {
        this.acknowledger = acknowledger;
    }

    @Override
    public void run() {
        acknowledger.logAcknowledgement(BillingResults.SERVICE_TIMEOUT);
    }
}
