/*
 * Thin helpers over one private SharedPreferences file named after the package. Every call looks
 * the file up again by name, and writes use apply, so they return before the data reaches disk.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {

    public static SharedPreferences getPreferences(Context context) {
        // This is the same name as the default preferences file, so these values are shared with
        // code that reads the defaults.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
