package app.ui.listener;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.fragment.HomeFragment;

import app.model.ApkItem;
import app.scan.LargeFileScanTask;
import app.util2.SizeFormatter;

public class LargeFilesScanListener implements LargeFileScanTask.ScanListener {
    public int count;
    public final HomeFragment fragment;

    public LargeFilesScanListener(HomeFragment fragment) {
        this.count = 0;
        this.fragment = fragment;
    }

    @Override
    public void onScanStart() {

    }

    @Override
    public void onFileFound(ApkItem item) {
        // Counts each found file, and null items are counted too.
        count++;
    }

    @Override
    public void onScanComplete(long totalSize) {
        // The subtitle is set only while the fragment is added, and it shows the formatted totalSize
        // from the scan rather than count.
        if (fragment.isAdded()) {
            fragment.textViewLargeFilesSubtitle.setText(
                    fragment.requireContext().getString(
                            R.string.large_files_subtitle,
                            SizeFormatter.formatSizeText(fragment.context, totalSize)
                    )
            );
        }
    }
}
