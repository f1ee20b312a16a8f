/*
 * Clears the activity's sizeChanged flag on every touch of the attached view and returns false, so
 * the touch is not consumed and the view's own handling still runs.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.ixvilin.phonebooster.activity.JunkFilesActivity;

public final class JunkTouchListener implements View.OnTouchListener {
    public final JunkFilesActivity activity;
    public JunkTouchListener(JunkFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.sizeChanged = false;
        return false;
    }
}
