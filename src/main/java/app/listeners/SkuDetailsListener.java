/*
 * Receives SKU detail results from billing. One form fills the remove-ad screen's price and
 * description from the first SKU and logs its fields. The other passes the result unchanged to a
 * wrapped SkuDetailsResponseListener. The constructor used sets which, and target is cast to
 * match.
 */
package app.listeners;

import com.android.billingclient.api.SkuDetails;
import com.ixvilin.phonebooster.activity.RemoveAdActivity;

import java.util.List;

import app.util2.Logger;
import billing.BillingResult;
import billing.SkuDetailsResponseListener;

public final class SkuDetailsListener implements SkuDetailsResponseListener {
    // 0 shows the price on the remove-ad screen, 1 forwards to another listener
    public final int which;
    public final Object target;

    public SkuDetailsListener(RemoveAdActivity removeAdActivity) {
        which = 0;
        target = removeAdActivity;
    }

    public SkuDetailsListener(SkuDetailsResponseListener skuDetailsResponseListener) {
        which = 1;
        target = skuDetailsResponseListener;
    }

    @Override
    public final void a(BillingResult billingResult, List list) {
        switch (which) {
            case 0:
                RemoveAdActivity removeAdActivity = (RemoveAdActivity) target;
                int i = RemoveAdActivity.INITIAL_STATE;
                // A nonzero a on the result, a null list or an empty list only logs, leaving the
                // screen's texts untouched.
                if (billingResult.a != 0 || list == null || list.isEmpty()) {
                    Logger.logWithTag((String) null, "Can't get SKU");
                    return;
                }
                // Only the first entry is read, and any further SKUs are ignored. The shown values
                // come from a() and from optString lookups on b.
                SkuDetails skuInfo = (SkuDetails) list.get(0);
                removeAdActivity.textViewPrice.setText(skuInfo.a());
                removeAdActivity.textViewDescription.setText(skuInfo.b.optString("description"));
                Logger.logWithTag((String) null, "Original Price: " + skuInfo.a());
                Logger.logWithTag((String) null, "Price: " + skuInfo.b.optString("price"));
                Logger.logWithTag((String) null, "getPriceCurrencyCode: " + skuInfo.b.optString("price_currency_code"));
                Logger.logWithTag((String) null, "Title: " + skuInfo.b.optString("title"));
                Logger.logWithTag((String) null, "Description: " + skuInfo.b.optString("description"));
                Logger.logWithTag((String) null, "getIntroductoryPrice: " + skuInfo.b.optString("introductoryPrice"));
                Logger.logWithTag((String) null, "getOriginalJson: " + skuInfo.a);
                return;
            default:
                ((SkuDetailsResponseListener) target).a(billingResult, list);
                return;
        }
    }
}
