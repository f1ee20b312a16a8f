package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Stand-in for the Play Billing library's SkuDetailsResponseListener (formerly i2.h_2).
 */
public interface SkuDetailsResponseListener {
    void a(BillingResult billingResult, List<SkuDetails> list);
}
