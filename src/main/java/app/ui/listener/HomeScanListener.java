/*
 * Counts the APKs a scan reports into HomeFragment.apkCount. When the scan ends, it logs that
 * count and writes it into the manage-software subtitle together with installedAppCount.
 */
package app.ui.listener;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.fragment.HomeFragment;

import app.model.ApkItem;
import app.scan.ApkScanTask;
import log.LogMessageBuilder;
import app.util2.Logger;

public class HomeScanListener implements ApkScanTask.ApkScanListener {
    public final HomeFragment fragment;

    public HomeScanListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onApkFound(ApkItem apkItem) {
        // onStarted leaves apkCount untouched, so the total builds on whatever value the fragment
        // held when the scan began.
        fragment.apkCount++;
    }

    @Override
    public void onFinished() {
        Logger.logWithTag(null, LogMessageBuilder.create("onScanCompleted: apkCount=")
                .append(fragment.apkCount).toString());
        // The string resource takes installedAppCount as its first format argument and apkCount as
        // its second.
        fragment.textViewManageSoftwareSubtitle.setText(
                fragment.requireContext().getString(
                        R.string.manage_software_subtitle,
                        fragment.installedAppCount,
                        fragment.apkCount
                )
        );
    }
}
