package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import billinglog.BillingLogger;
import billingreceiver.PurchaseReceiverManager;

/**
 * Stand-in for the Play Billing library's PURCHASES_UPDATED receiver. The stand-in client never
 * starts a purchase, so a broadcast can only come from elsewhere: it is logged and not believed.
 */
public class PurchaseUpdateReceiver extends BroadcastReceiver {
    public boolean registered;
    public final PurchaseReceiverManager receiverManager;

    public PurchaseUpdateReceiver(PurchaseReceiverManager receiverManager) {
        this.receiverManager = receiverManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The library's receiver passes the broadcast's purchases to the listener; this one drops
        // every broadcast.
        BillingLogger.logWarning("BillingBroadcastManager", "Purchase update ignored: billing is not connected.");
    }
}
