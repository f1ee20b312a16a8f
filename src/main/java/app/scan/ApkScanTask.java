/*
 * Finds APK files through MediaStore and reports them one at a time to an ApkScanListener on the
 * main thread. doInBackground queries the external files table for the package-archive MIME type,
 * largest first. For each row it publishes either an empty ApkItem or, when loadDetails is set,
 * one built from the parsed archive. onPreExecute and onPostExecute bracket the run with onStarted
 * and onFinished, and onProgressUpdate hands each published item to onApkFound.
 */
package app.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import app.model.ApkItem;
import app.util2.DeviceInfo;
import app.util2.Logger;

public class ApkScanTask extends AsyncTask<Void, ApkItem, Void> {

  public final Context context;
  public final ApkScanListener listener;

  public PackageManager packageManager;

  public ApkScanTask(Context context, ApkScanListener listener) {
    this.context = context;
    this.listener = listener;
    this.packageManager = context.getPackageManager();
  }

  /**
   * This flag is read for every cursor row on the worker thread. While it is false, the listener
   * learns only how many APK files exist, not which ones.
   */
  public boolean loadDetails = false;

  @Override
  public Void doInBackground(Void... voids) {
    // On API 23+ without storage permission the scan ends at once. onPostExecute still runs, so
    // the listener sees onStarted and then onFinished with no items.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !DeviceInfo.hasStoragePermissions(context)) {
      Logger.logWithTag(null, "Not Grant Usage Access Permission");
      return null;
    }

    Cursor cursor;
    try {
      Uri contentUrl = MediaStore.Files.getContentUri("external");

      String[] projection = {
          MediaStore.Files.FileColumns._ID,
          MediaStore.Files.FileColumns.DISPLAY_NAME,
          MediaStore.Files.FileColumns.SIZE,
          MediaStore.Files.FileColumns.DATA,
          MediaStore.Files.FileColumns.DATE_MODIFIED,
          MediaStore.Files.FileColumns.MIME_TYPE
      };
      String[] selectionArgs = new String[]{
          "application/vnd.android.package-archive"
      };
      // Largest files come first, so APKs of 5, 20 and 1 MB are published in the order 20, 5, 1.
      String sortOrder = MediaStore.Files.FileColumns.SIZE + " DESC";

      // The MIME type is bound through the ? placeholder. A query that throws is logged and then
      // handled like a null cursor, meaning no results.
      cursor = context.getContentResolver().query(contentUrl, projection,
          MediaStore.Files.FileColumns.MIME_TYPE + " = ?",
          selectionArgs, sortOrder);
    } catch (Exception e) {
      cursor = null;
      Logger.logWithTag(null, "TaskScanApkFile scanFile error: " + e.getMessage());
    }

    if (cursor == null) {
      return null;
    } // nothing found

    try {
      while (cursor.moveToNext()) {
        // Without details only an empty placeholder is published per file
        if (!loadDetails) {
          publishProgress(new ApkItem());
          continue;
        }
        try {
          String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
          String filename = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
          long filesize = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));

          // This parses the archive's manifest. A damaged or unparsable file yields null and is
          // skipped without anything being published.
          PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, 0);

          if (packageInfo == null) {
            continue;
          }

          ApplicationInfo applicationInfo = packageInfo.applicationInfo;
          // Both source paths point at the archive so that loadIcon reads the icon resources from
          // the APK file itself.
          applicationInfo.sourceDir = path;
          applicationInfo.publicSourceDir = path;

          Drawable icon = applicationInfo.loadIcon(packageManager);

          publishProgress(new ApkItem(packageInfo.packageName, filename, icon, filesize, path, null));
        } catch (Exception e) {
          // A failure on one row is logged, and the loop moves on to the next row.
          Logger.logWithTag(null, "TaskScanApkFile scanFile error: " + e.toString());
        }
      }
    } catch (Exception e) {
      Logger.logWithTag(null, "TaskScanApkFile scanFile error: " + e.getMessage());
    } finally {
      try {
        cursor.close();
      } catch (Exception ignored) {
      }
    }
    return null;
  }

  @Override
  public void onPreExecute() {
    if (listener != null) {
      listener.onStarted();
    }
  }

  @Override
  public void onPostExecute(Void aVoid) {
    if (listener != null) {
      listener.onFinished();
    }
  }

  @Override
  public void onProgressUpdate(ApkItem... values) {
    // Each publishProgress call in this class passes exactly one item, so only values[0] is read.
    if (listener != null && values != null) {
      listener.onApkFound(values[0]);
    }
  }

  /**
   * Listener interface for ApkScanTask
   */
  public interface ApkScanListener {
    void onStarted();

    void onApkFound(ApkItem item);

    void onFinished();
  }
}
