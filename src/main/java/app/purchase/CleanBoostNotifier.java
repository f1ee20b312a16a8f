/*
 * Reacts to app cache scan progress by showing a clean reminder notification once progress reaches
 * the last item, with the scanned memory total formatted as size text. The scan start and finish
 * callbacks do nothing, and the constructor ignores its receiver argument.
 */
package app.purchase;

import android.content.Context;
import android.content.res.Resources;

import app.model.AppInfo;
import app.scan.AppCacheScanner;
import app.util.NotificationHelper;
import app.util2.Logger;
import app.util2.SizeFormatter;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.service.CheckCleanAndBoostReceiver;

import java.util.List;

// Shows the clean reminder notification once the scan has reached the last item
public class CleanBoostNotifier implements AppCacheScanner.AppCacheScanCallback
{
    public CleanBoostNotifier(CheckCleanAndBoostReceiver checkCleanAndBoostReceiver) {

    }

    @Override
    public void onScanProgress(Context context, AppInfo appInfo, int index, int length, long totalUsedMemory) {
        // Only the final progress report gets through, for example index 10 with length 10; an
        // earlier call such as index 9 of 10 has no effect.
        if(index >= length)
        {
            Logger.logWithTag(null, "current >= max!");

            String formattedMemoryString = "";
            // Without a context the size text stays empty, and the notification call is still
            // made.
            if(context != null)
            {
                Resources res = context.getResources();
                SizeFormatter.FormattedSize formatedSize = SizeFormatter.formatSize(res, totalUsedMemory, 5, 6);
                formattedMemoryString = context.getString(R.string.gmclibs_fileSizeSuffix, formatedSize.number, formatedSize.unit);
            }

            NotificationHelper.showRemindCleanNotification(context, formattedMemoryString);
        }
    }

    @Override
    public void onScanFinished(Context context, List<AppInfo> arrayList) {

    }

    @Override
    public void onScanStarted(Context context) {

    }
}
