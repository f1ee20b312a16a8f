package billing;

import java.util.List;

/**
 * Stand-in for the Play Billing library's SkuDetailsParams: the SKU type in a, the SKUs in b.
 */
public class SkuDetailsParams {
    public String a;
    public List<String> b;
}
