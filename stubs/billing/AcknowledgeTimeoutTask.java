package billing;

import app.purchase.PurchaseAcknowledger;

/**
 * Stand-in for the Play Billing library's acknowledge time-out. The stand-in client never
 * schedules a request, so nothing times out.
 */
public class AcknowledgeTimeoutTask implements Runnable {
    public AcknowledgeTimeoutTask(PurchaseAcknowledger acknowledger) {
    }

    @Override
    public void run() {
    }
}
