package i2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing library's buy-intent requests (plain and replacing a SKU). No
 * billing service is ever connected, so the answer is SERVICE_DISCONNECTED and no buy intent.
 */
public class i_2 implements Callable<Bundle> {
    public i_2(BillingClientImpl client, c_2 flowParams, SkuDetails skuDetails) {
    }

    public i_2(BillingClientImpl client, SkuDetails skuDetails, String skuType) {
    }

    @Override
    public Bundle call() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", -1);
        return bundle;
    }
}
