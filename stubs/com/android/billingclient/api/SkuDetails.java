package com.android.billingclient.api;

import org.json.JSONObject;

/**
 * Stand-in for the Play Billing library's SkuDetails: the original JSON in a, parsed in b. The
 * stand-in client never reports one.
 */
public class SkuDetails {
    public String a;
    public JSONObject b;

    /**
     * The original price text.
     */
    public String a() {
        return b.has("original_price") ? b.optString("original_price") : b.optString("price");
    }

    public String b() {
        return b.optString("productId");
    }

    public String c() {
        return b.optString("type");
    }

    public String d() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
