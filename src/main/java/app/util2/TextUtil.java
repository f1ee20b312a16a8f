/*
 * Static text checks: isEmpty defers to Android's TextUtils and isBlank to the support
 * StringUtils.
 */
package app.util2;

import android.text.TextUtils;

import support.StringUtils;

public class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return StringUtils.isBlank(text);
    }
}
