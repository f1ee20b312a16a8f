/*
 * Wraps a billing client to connect to the Play Store billing service, check and acknowledge
 * purchases, and react to purchase results for ad removal. Callers pass work as a Runnable to
 * executeServiceRequest, which runs it at once when the client is ready, or first binds the
 * service and runs it after a successful setup. Purchase results arrive in onPurchasesUpdated,
 * which sets the shared adsRemoved flag, drives the screen held by the RemoveAdCallback listener
 * and acknowledges each purchase. disconnect closes the client for good, so a new BillingManager
 * is needed afterwards.
 */
package app.purchase;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import app.listeners.RemoveAdCallback;
import app.util2.Logger;
import app.util2.ToastUtil;
import billing.AcknowledgePurchaseParams;
import billing.AcknowledgePurchaseTask;
import billing.AcknowledgeTimeoutTask;
import billing.BillingClientStateListener;
import billing.BillingResult;
import billing.BillingResults;
import billing.BillingServiceConnection;
import billing.PurchaseUpdateReceiver;
import billing.PurchasesUpdatedListener;
import billinglog.BillingLogger;
import billingreceiver.PurchaseReceiverManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.activity.MainActivity;

import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Handles all the interactions with Play Store (via Billing library) and maintains connection to
 * it through BillingClient.
 */
public class BillingManager implements PurchasesUpdatedListener
{
    /**
     * Process-wide ad removal flag, shared by all instances: set here on a successful or
     * already-owned purchase, and set or cleared by PurchaseQueryTask after each purchase lookup.
     */
    public static boolean adsRemoved;

    public final AppCompatActivity context;

    /**
     * Declares no methods; onPurchasesUpdated casts the listener to RemoveAdCallback, so any other
     * implementation assigned to listener fails with ClassCastException on the next purchase
     * result.
     */
    public interface AdRemovalListener
    {
    }

    /**
     * Also empty; PurchaseQueryTask casts it to PurchaseItemCallback.
     */
    public interface PurchaseCallback
    {
    }

    public final BillingClient billingClient;

    // Notified when the purchases list was updated
    public AdRemovalListener listener;

    public BillingManager(AppCompatActivity context)
    {
        this.context = context;
        // This manager is registered as the client's purchase listener, so every purchase result
        // reaches onPurchasesUpdated.
        billingClient = new BillingClientImpl(null, context, this);
    }

    public BillingManager(Context context)
    {
        // With this constructor the activity field stays null, while the billing client still gets
        // the plain Context.
        this.context = null;
        billingClient = new BillingClientImpl(null, context, this);
    }
    
    /**
     * Tears down in a fixed order: the purchase receiver is unregistered, the connection's state
     * listener is cleared under its lock and marked disconnected so a late setup result reaches no
     * one, the service is unbound, and the executor is stopped.
     */
    public void disconnect()
    {
        if(billingClient != null)
        {
            BillingClientImpl client = (BillingClientImpl) billingClient;
            try
            {
                client.d.unregisterReceiver();
                BillingServiceConnection connection = client.g;
                if (connection != null)
                {
                    synchronized (connection.lock)
                    {
                        connection.stateListener = null;
                        connection.disconnected = true;
                    }
                }
                if (client.g != null && client.f != null)
                {
                    BillingLogger.logVerbose("BillingClient", "Unbinding from service.");
                    client.e.unbindService(client.g);
                    client.g = null;
                }
                client.f = null;
                ExecutorService executor = client.r;
                if (executor != null)
                {
                    executor.shutdownNow();
                    client.r = null;
                }
            }
            catch (Exception e)
            {
                String message = String.valueOf(e);
                int capacity = message.length() + 48;
                BillingLogger.logWarning("BillingClient",
                        new StringBuilder(capacity).append("There was an exception while ending connection: ").append(message)
                        .toString());
            }
            finally
            {
                // State a becomes 3 even after an exception; executeServiceRequest then refuses to
                // connect and reports SERVICE_DISCONNECTED, so this client cannot be reused.
                client.a = 3;
            }
        }
    }

    /**
     * Every outcome of an acknowledgement, error or success, is passed to PurchaseAcknowledger,
     * which only logs it.
     */
    public void acknowledgePurchase(final Purchase purchase)
    {
        if(purchase == null)
            return;

        // JSON defaults decide missing fields: with no "acknowledged" key optBoolean yields true
        // and nothing is sent. For example {"purchaseState":1,"acknowledged":false} is
        // acknowledged, while {"purchaseState":4,"acknowledged":false} is skipped.
        if (purchase.c.optInt("purchaseState", 1)!=4 && !purchase.c.optBoolean("acknowledged", true))
        {
            JSONObject json = purchase.c;
            // The "token" key wins; "purchaseToken" is read only when "token" is absent.
            String purchaseToken = json.optString("token", json.optString("purchaseToken"));
            if (purchaseToken == null)
            {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
            params.a = purchaseToken;

            final PurchaseAcknowledger acknowledger = PurchaseAcknowledger.INSTANCE;
            final BillingClientImpl client = (BillingClientImpl) billingClient;
            // Checks run in order: a ready client, a non-empty token, then client flag l; the
            // first one that fails decides the logged result.
            if (!client.isReady())
            {
                acknowledger.logAcknowledgement(BillingResults.SERVICE_DISCONNECTED);
            }
            else if (TextUtils.isEmpty(params.a))
            {
                BillingLogger.logWarning("BillingClient", "Please provide a valid purchase token.");
                acknowledger.logAcknowledgement(BillingResults.INVALID_PURCHASE_TOKEN);
            }
            else if (!client.l)
            {
                acknowledger.logAcknowledgement(BillingResults.FEATURE_NOT_SUPPORTED);
            }
            else if (client.f(new AcknowledgePurchaseTask(client, params, acknowledger), 30000L, new AcknowledgeTimeoutTask(acknowledger)) == null)
            {
                acknowledger.logAcknowledgement(client.c());
            }
        }
    }

    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> list)
    {
        int responseCode = billingResult.a;

        if (responseCode == 0)
        {
            // Without a listener the flag stays as it was on success, but the purchases are still
            // acknowledged.
            if (listener != null)
            {
                RemoveAdCallback callback = (RemoveAdCallback)listener;
                adsRemoved = true;
                ToastUtil.makeToast(callback.activity.activity, callback.activity.getString(R.string.msg_remove_ad_success), Toast.LENGTH_SHORT, 1, false).show();
                callback.activity.openActivityWithAd(MainActivity.class, true);
                callback.activity.finish();
            }

            if(list != null)
            {
                for (final Purchase purchase : list)
                {
                    acknowledgePurchase(purchase);
                }
            }

        }
        else
        {
            // Handle any other error codes.
            if (listener != null)
            {
                RemoveAdCallback callback = (RemoveAdCallback)listener;
                // 7: the item is already owned
                if(responseCode == 7)
                {
                    adsRemoved = true;
                    ToastUtil.makeToast(callback.activity.activity, callback.activity.getString(R.string.msg_remove_ad_success), Toast.LENGTH_SHORT, 1, false).show();
                    callback.activity.openActivityWithAd(MainActivity.class, true);
                    callback.activity.finish();
                }
                else
                {
                    ToastUtil.show(callback.activity.activity, callback.activity.getString(R.string.msg_remove_ad_fail), Toast.LENGTH_SHORT, false);
                }
            }
            Logger.logWithTag("BillingManager", "onPurchasesUpdated error code " + billingResult.a);
        }
    }

    /**
     * Builds a PurchaseQueryTask and routes it through executeServiceRequest, so the lookup only
     * runs on a ready or newly connected client; listener must be a PurchaseItemCallback.
     */
    public void queryPurchaseAsync(final String sku, final String skuType, final PurchaseCallback listener)
    {

        final Runnable queryToExecute = new PurchaseQueryTask(this, skuType, sku, listener);

        executeServiceRequest(queryToExecute);
    }

    /**
     * Runs the request now if the client is ready. Otherwise it starts a connection with a state
     * listener that runs the request only when setup reports code 0; any other setup result is
     * logged and the request is dropped, not queued.
     */
    public final void executeServiceRequest(final Runnable runnable)
    {
        Logger.logWithTag(null, "startServiceConnectionIfNeeded");
        if (billingClient.isReady())
        {
            runnable.run();
        }
        else
        {
            final BillingClientStateListener stateListener = new BillingClientStateListener()
            {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult)
                {
                    Logger.logWithTag(null, "startServiceConnectionIfNeeded onBillingSetupFinished");

                    int response = billingResult.a;

                    if (response == 0)
                    {
                        if(runnable != null)
                        {
                            runnable.run();
                        }
                    }
                    else
                    {
                        // Handle any other error codes.
                        Logger.logWithTag("BillingManager", "onBillingSetupFinished() error code: " + billingResult.a);
                    }
                }
            };

            final BillingClientImpl client = (BillingClientImpl) billingClient;
            if (client.isReady())
            {
                BillingLogger.logVerbose("BillingClient", "Service connection is valid. No need to re-initialize.");
                stateListener.onBillingSetupFinished(BillingResults.OK);
            }
            else
            {
                // State a of 1 means a connection is in progress and 3 means disconnect closed the
                // client; any other value starts a new binding.
                int state = client.a;
                if (state == 1)
                {
                    BillingLogger.logWarning("BillingClient", "Client is already in the process of connecting to billing service.");
                    stateListener.onBillingSetupFinished(BillingResults.ALREADY_CONNECTING);
                }
                else if (state == 3)
                {
                    BillingLogger.logWarning("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    stateListener.onBillingSetupFinished(BillingResults.SERVICE_DISCONNECTED);
                }
                else
                {
                    // Marked as connecting before binding, so a second call made in the meantime
                    // gets ALREADY_CONNECTING instead of binding twice.
                    client.a = 1;
                    PurchaseReceiverManager receiverManager = client.d;
                    PurchaseUpdateReceiver receiver = (PurchaseUpdateReceiver) receiverManager.receiver;
                    Context receiverContext = (Context) receiverManager.context;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // The registered flag keeps the PURCHASES_UPDATED receiver from being
                    // registered again on a later connection attempt.
                    if (!receiver.registered)
                    {
                        receiverContext.registerReceiver((PurchaseUpdateReceiver) receiver.receiverManager.receiver, filter);
                        receiver.registered = true;
                    }
                    BillingLogger.logVerbose("BillingClient", "Starting in-app billing setup.");
                    // The connection holds the state listener and delivers the setup result once
                    // the service binds; disconnect clears that listener.
                    client.g = new BillingServiceConnection(client, stateListener);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    // The intent is limited to the Play Store package, and only the first resolved
                    // service is used; its package must again be the Play Store and its class name
                    // must be set.
                    List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty())
                    {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null)
                        {
                            String packageName = serviceInfo.packageName;
                            String className = serviceInfo.name;
                            if ("com.android.vending".equals(packageName) && className != null)
                            {
                                ComponentName component = new ComponentName(packageName, className);
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(component);
                                bindIntent.putExtra("playBillingLibraryVersion", client.b);
                                // Flag 1 is Context.BIND_AUTO_CREATE. On success the method
                                // returns here, and the setup result arrives later through the
                                // connection.
                                if (client.e.bindService(bindIntent, client.g, 1))
                                {
                                    BillingLogger.logVerbose("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                BillingLogger.logWarning("BillingClient", "Connection to Billing service is blocked.");
                            }
                            else
                            {
                                BillingLogger.logWarning("BillingClient", "The device doesn't have valid Play Store.");
                            }
                        }
                    }
                    // Every failure path ends here: state goes back to 0 so a later call can
                    // retry, and the listener receives BILLING_UNAVAILABLE.
                    client.a = 0;
                    BillingLogger.logVerbose("BillingClient", "Billing service unavailable on device.");
                    stateListener.onBillingSetupFinished(BillingResults.BILLING_UNAVAILABLE);
                }
            }
        }
    }
}
