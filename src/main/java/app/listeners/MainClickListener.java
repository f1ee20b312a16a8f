package app.listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ixvilin.phonebooster.activity.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    // 0 closes the drawer, any other value forwards the click to the activity
    public final int which;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int which) {
        this.which = which;
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Values 1, 2, 3 and any other value all call onNavigationItemClick the same way; only 0 takes a
        // different path.
        switch (which) {
            case 0:
                DrawerLayout dl = activity.drawer;
                // With no drawer set, a click with value 0 does nothing.
                if (dl != null) {
                    dl.closeDrawers();
                    return;
                }
                return;
            case 1:
                MainActivity.onNavigationItemClick(activity, view);
                return;
            case 2:
                MainActivity.onNavigationItemClick(activity, view);
                return;
            case 3:
                MainActivity.onNavigationItemClick(activity, view);
                return;
            default:
                MainActivity.onNavigationItemClick(activity, view);
                return;
        }
    }
}
