/*
 * Forwards each view click to MainActivity.onNavigationItemClick along with the activity the
 * listener was created for. It keeps only the activity and type given to the constructor.
 */
package app.listeners;

import android.view.View;

import com.ixvilin.phonebooster.activity.MainActivity;

public final class MainViewClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public MainViewClickListener(MainActivity activity, int n) {
        this.type = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
            // Every click goes to MainActivity.onNavigationItemClick, which receives the clicked view.
            MainActivity.onNavigationItemClick(activity, it);
    }
}
