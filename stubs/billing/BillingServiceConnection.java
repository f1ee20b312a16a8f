package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientImpl;

/**
 * Stand-in for the Play Billing library's service connection. The stand-in speaks no billing
 * protocol, so even a bound service is not used: the setup ends as BILLING_UNAVAILABLE and the
 * client stays disconnected (the app stays unpaid).
 */
public class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public BillingClientStateListener stateListener;
    public boolean disconnected;
    private final BillingClientImpl client;

    public BillingServiceConnection(BillingClientImpl client, BillingClientStateListener stateListener) {
        this.client = client;
        this.stateListener = stateListener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Sets the client disconnected and unbinds at once, where the library checks billing
        // support over the service and marks the client connected.
        client.a = 0;
        client.e.unbindService(this);
        client.g = null;
        synchronized (lock) {
            if (!disconnected && stateListener != null) {
                stateListener.onBillingSetupFinished(BillingResults.BILLING_UNAVAILABLE);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
