/*
 * Appends the exception to the caller's builder, which stays changed, and logs the result under
 * tag.
 */
package app.listeners;

import app.util2.Logger;

public class ErrorLogger {

    public static void log(Exception e, StringBuilder msg, String tag) {
        msg.append(e);
        Logger.logWithTag(tag, msg.toString());
    }
}
