package com.android.billingclient.api;

import billing.BillingResult;

import java.util.List;

import org.json.JSONObject;

/**
 * Stand-in for the Play Billing library's Purchase: its JSON in c. The stand-in client never
 * reports one.
 */
public class Purchase {
    public JSONObject c;

    @Override
    public String toString() {
        return "Purchase. Json: " + c;
    }

    public static class PurchasesResult {
        public final BillingResult billingResult;
        public final List<Purchase> a;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.a = purchases;
        }

        @Override
        public String toString() {
            return billingResult + ", purchases: " + a;
        }
    }
}
