/*
 * Makes short on-screen messages: makeToast builds a standard Toast from the context, text and
 * duration, and show builds one that way and displays it at once.
 */
package app.util2;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static Toast makeToast(Context context, String msg, int duration, int style, boolean withIcon) {
        return Toast.makeText(context, msg, duration);
    }

    public static void show(Context context, String msg, int duration, boolean withIcon) {
        makeToast(context, msg, duration, 0, withIcon).show();
    }
}
