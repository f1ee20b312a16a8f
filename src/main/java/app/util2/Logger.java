package app.util2;

import android.util.Log;

public class Logger {

    // Off until set to true.
    public static boolean enabled;

    public static void init() {
        // Called once from App.onCreate; logging stays on until disable().
        enabled = true;
    }

    public static void disable() {
        // Logging stays off until enabled is set to true again.
        enabled = false;
    }

    /**
     * Logs a message using the default tag
     * @param msg the message to log
     */
    public static void log(String msg) {
        logWithTag(null, msg);
    }

    /**
     * Logs a message
     * @param tag the tag to use. Pass null to use the default one.
     * @param msg the message to log
     */
    public static void logWithTag(String tag, String msg) {
        if(enabled && null != msg) {
            // Writes at error level even for ordinary messages. A null msg is dropped silently.
            Log.e(null == tag ? "AppLogs" : tag, msg);
        }
    }
}
