package com.android.billingclient.api;

import android.app.Activity;

/**
 * Stand-in for the Play Billing library's ProxyBillingActivity, which shows the Play purchase
 * screen. The stand-in client never connects, so nothing starts it.
 */
public class ProxyBillingActivity extends Activity {
}
