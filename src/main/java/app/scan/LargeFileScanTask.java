/*
 * Runs a MediaStore query on the background thread for external files at or above a size
 * threshold, largest first, and reports them to a ScanListener. onPreExecute calls onScanStart.
 * Each matching row is published through publishProgress and reaches onFileFound on the UI thread.
 * onPostExecute then passes the summed size to onScanComplete. The collectDetails flag, read for
 * every row, decides whether a row becomes a full ApkItem or an empty placeholder.
 */
package app.scan;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import app.model.ApkItem;
import app.util2.DeviceInfo;
import app.util2.Logger;

import java.util.Date;

/**
 * AsyncTask that scans for files of at least 25 MB.
 */
public class LargeFileScanTask extends AsyncTask<Void, ApkItem, Void> {

    public final Context context;
    public final ScanListener listener;
    /**
     * Sum of the sizes of all rows seen, written on the background thread and read in
     * onPostExecute.
     */
    public long totalBytes;
    /**
     * When false, each row is published as an empty ApkItem, so the listener learns how many files
     * matched but nothing about them.
     */
    public boolean collectDetails = false;

    public LargeFileScanTask(Context context, ScanListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        if (listener != null) {
            listener.onScanStart();
        }
    }

    @Override
    public Void doInBackground(final Void... params) {
        // On API 23 and above, a missing storage permission ends the scan early; onPostExecute
        // still runs and reports a total of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !DeviceInfo.hasStoragePermissions(context)) {
            return null;
        }

        Uri externalFilesUri = MediaStore.Files.getContentUri("external");
        String[] columns = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.MediaColumns.DATA,
                MediaStore.Files.FileColumns.DATE_MODIFIED
        };
        String selection = MediaStore.Files.FileColumns.SIZE + " >= ?";
        // The threshold is bound as a string argument to the placeholder: 25 × 1024 × 1024 =
        // 26214400 bytes.
        String[] selectionArgs = { String.valueOf(26214400) };

        Cursor cursor = null;

        try {
            ContentResolver resolver = context.getContentResolver();
            // Sorting by size descending makes the listener receive the biggest files first.
            cursor = resolver.query(externalFilesUri, columns, selection, selectionArgs, MediaStore.Files.FileColumns.SIZE + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                    // Added before the detail branch, so the total counts a row even if building
                    // its item fails later; for example, rows of 31457280 and 41943040 bytes give
                    // 73400320.
                    totalBytes += size;

                    if (!collectDetails) {
                        publishProgress(new ApkItem());
                        continue;
                    }
                    
                    // A failure here is logged and only skips this row; the loop goes on to the
                    // next one.
                    try {
                        String data = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                        String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
                        // DATE_MODIFIED is in seconds, Date wants milliseconds.
                        long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));

                        ApkItem apkItem = new ApkItem(null, displayName, null, size, data, new Date(date * 1000));
                        String mimeType = null;
                        // If the MIME lookup fails, mimeType stays null and the item is still
                        // published.
                        try {
                            // The extension comes from the DATA path, so "/x/movie.mp4" yields
                            // "mp4".
                            String extension = MimeTypeMap.getFileExtensionFromUrl(data);
                            if(extension != null) {
                                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            }
                        } catch(Exception e) {
                            Logger.logWithTag(null, e.toString());
                        }
                        apkItem.mimeType = mimeType;
                        publishProgress(apkItem);
                    } catch(Exception e) {
                        Logger.logWithTag(null, "TaskScanLargeFile scanFile error: " + e.toString());
                    }
                }
            }
        } catch (Exception e) {
            // An error outside the per-row try ends the loop, but rows already summed stay in
            // totalBytes.
            Logger.logWithTag(null, "TaskScanLargeFile scanFile error: " + e.getMessage());
        } finally {
            // The finally block closes the cursor whichever way the query ends, and any exception
            // from close is ignored.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {}
            }
        }
        return null;
    }

    @Override
    public void onProgressUpdate(final ApkItem... values) {
        if(listener != null && values != null) {
            // Each publishProgress call passes exactly one item, so only the first element is
            // read.
            listener.onFileFound(values[0]);
        }
    }

    @Override
    public void onPostExecute(Void result) {
        if (listener != null) {
            listener.onScanComplete(totalBytes);
        }
    }

    /**
     * After cancellation AsyncTask skips onPostExecute, so onScanComplete is not called.
     */
    @Override
    public void onCancelled(Void result) {
        super.onCancelled(result);
    }

    public interface ScanListener {
        void onScanStart();

        void onFileFound(ApkItem file);

        void onScanComplete(long totalSize);
    }

}
