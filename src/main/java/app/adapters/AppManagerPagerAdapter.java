/*
 * Builds the fragments and tab titles for a FragmentPagerAdapter. The pager calls getCount, then
 * getItem for each page it does not yet hold, and getPageTitle for the tab labels, which are read
 * from string resources through the context kept at construction.
 */
package app.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.fragment.ApkFilesFragment;
import com.ixvilin.phonebooster.fragment.InstalledFragment;

/**
 * The two pages of AppManagerActivity: installed apps (0) and APK files (1). The pager tags page 1
 * "android:switcher:<pager id>:1", which InstalledFragment uses to find it.
 */
public class AppManagerPagerAdapter extends FragmentPagerAdapter {
    public final Context context;

    public AppManagerPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 falls through to the APK files page, so getCount has to stay
        // in step with these branches.
        if (position == 0)
            return new InstalledFragment();
        return new ApkFilesFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.apk_installed : R.string.apk_files);
    }
}
