package billing;

/**
 * Stand-in for the Play Billing library's AcknowledgePurchaseParams: the purchase token in a.
 */
public class AcknowledgePurchaseParams {
    public String a;
}
