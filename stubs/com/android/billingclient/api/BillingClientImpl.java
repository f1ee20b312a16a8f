package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.BillingResult;
import billing.BillingResults;
import billing.BillingServiceConnection;
import billing.PurchasesUpdatedListener;
import billing.SkuDetailsParams;
import billing.SkuDetailsResponseListener;
import billingreceiver.PurchaseReceiverManager;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Stand-in for the Play Billing library's BillingClientImpl (formerly b_2), with the fields
 * the app's billing code reads and writes. It never connects to a billing service: f (the bound
 * service) stays null, so isReady() is false, no purchase is ever reported and the app is unpaid.
 */
public class BillingClientImpl extends BillingClient {
    // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public int a;
    public final String b;
    public final PurchaseReceiverManager d;
    public final Context e;
    public Object f;
    public BillingServiceConnection g;
    public boolean h, i, k, l, n, o, p, q;
    public ExecutorService r;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BillingClientImpl(String version, Context context, PurchasesUpdatedListener listener) {
        this.b = version;
        this.e = context.getApplicationContext();
        this.d = new PurchaseReceiverManager(e);
        this.purchasesUpdatedListener = listener;
    }

    @Override
    public boolean isReady() {
        return a == 2 && f != null;
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        // The library answers this way only while not ready; this stub answers so on every call,
        // whatever a and f hold.
        listener.a(BillingResults.SERVICE_DISCONNECTED, null);
    }

    /**
     * The result to report when a request could not be scheduled.
     */
    public BillingResult c() {
        return (a == 0 || a == 3) ? BillingResults.SERVICE_DISCONNECTED : BillingResults.INTERNAL_ERROR;
    }

    /**
     * Reports a refused purchase flow to the purchases listener, on the main thread.
     */
    public void e(final BillingResult result) {
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
    }

    /**
     * Would run a request on the bound service; none is ever bound, so nothing can be scheduled
     * and the answer is null, as the real client gives when it cannot schedule a request.
     */
    public <T> Future<T> f(Callable<T> callable, long timeoutMs, Runnable onTimeout) {
        return null;
    }
}
