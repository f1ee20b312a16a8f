package billinglog;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Play Billing library's log and response-bundle helper (formerly c5.a_2).
 */
public final class BillingLogger {
    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * The response code of a service bundle; a missing bundle or code counts as ERROR (6).
     */
    public static int d(Bundle bundle, String tag) {
        if (bundle == null || !(bundle.get("RESPONSE_CODE") instanceof Integer)) {
            logWarning(tag, "Unexpected response code, returning ERROR.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    /**
     * The debug message of a service bundle, or "".
     */
    public static String e(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
