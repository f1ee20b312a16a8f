package billingreceiver;

import android.content.Context;

import billing.PurchaseUpdateReceiver;

/**
 * Stand-in for the Play Billing library's broadcast manager: holds the PURCHASES_UPDATED
 * receiver and the context it is registered on.
 */
public class PurchaseReceiverManager {
    public final Context context;
    public final PurchaseUpdateReceiver receiver;

    public PurchaseReceiverManager(Context context) {
        this.context = context;
        this.receiver = new PurchaseUpdateReceiver(this);
    }

    public void unregisterReceiver() {
        if (receiver.registered) {
            context.unregisterReceiver(receiver);
            receiver.registered = false;
        }
    }
}
