package billing;

/**
 * Stand-in for the Play Billing library's BillingResult (formerly i2.d_2): the response
 * code of one billing call in field a.
 */
public class BillingResult {
    public int a;

    @Override
    public String toString() {
        return "Response Code: " + a;
    }
}
