package billing;

/**
 * Stand-in for the Play Billing library's prebuilt results (formerly i2.n_2). Codes are
 * those of BillingClient.BillingResponseCode.
 */
public final class BillingResults {
    public static final BillingResult OK = result(0);
    public static final BillingResult SERVICE_DISCONNECTED = result(-1);
    public static final BillingResult SERVICE_TIMEOUT = result(-3);
    public static final BillingResult FEATURE_NOT_SUPPORTED = result(-2);
    public static final BillingResult BILLING_UNAVAILABLE = result(3);
    /**
     * Code 5 is DEVELOPER_ERROR; these results carry no debug message, unlike the library's, so
     * they differ only by identity.
     */
    public static final BillingResult INVALID_PURCHASE_TOKEN = result(5);
    public static final BillingResult ALREADY_CONNECTING = result(5);
    public static final BillingResult INVALID_SKU_TYPE = result(5);
    public static final BillingResult INTERNAL_ERROR = result(6);

    private static BillingResult result(int responseCode) {
        BillingResult billingResult = new BillingResult();
        billingResult.a = responseCode;
        return billingResult;
    }
}
