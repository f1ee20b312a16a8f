/*
 * Runs the deletions on the worker thread in a fixed order. It handles the listed APK paths first,
 * then media store entries whose names end in .log, .tmp or .temp, then one external cache folder
 * per installed package, and before O a reflective request to free cache storage. Each file name,
 * or for cache folders the package name, is published before deletion so the listener can show it.
 * deleteFiles returns the bytes actually freed, which are summed into the result. onPostExecute
 * records the clean time and resets the ad junk preference before telling the listener.
 */
package app.scan;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.util.List;

import app.util2.Logger;
import app.util2.PrefUtil;

/**
 * Deletes the selected APK files, the log/temp files, the external cache folders of the installed
 * packages and, before O, the app caches; then stores the clean time.
 */
public class JunkCleaningTask extends AsyncTask<Void, String, Long> {

    public final Context context;
    public final JunkCleaningListener listener;
    /**
     * Paths of the APK files to delete; null deletes none.
     */
    public List<String> apkFiles;

    public JunkCleaningTask(Context context, JunkCleaningListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        if (listener != null) {
            listener.onStart(context);
        }
    }

    @Override
    public Long doInBackground(Void... voids) {
        long cleanedSize = 0;
        if (apkFiles != null) {
            for (String path : apkFiles) {
                publishProgress(new File(path).getName());
                // A path that is a folder is emptied recursively, and only the files actually
                // removed count towards the size.
                cleanedSize += deleteFiles(new File(path));
            }
        }

        // log/temp files, as the junk screen's residual scan finds them
        Cursor cursor = null;
        try {
            // Only the _data column is requested, and the three LIKE patterns are bound as
            // arguments.
            cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_data"}, "_data LIKE ? OR _data LIKE ? OR _data LIKE ?",
                new String[]{"%.log", "%.tmp", "%.temp"}, null);
            // A null cursor skips the loop. A failure midway stops this pass but keeps the bytes
            // already freed.
            while (cursor != null && cursor.moveToNext()) {
                File file = new File(cursor.getString(0));
                publishProgress(file.getName());
                cleanedSize += deleteFiles(file);
            }
        } catch (Exception e) {
            Logger.logWithTag(null, "JunkCleaningTask: " + e.toString());
        } finally {
            // The cursor is closed whether the loop ends normally or throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        // The external cache folder of each package, found from this app's own as the residual
        // scan does.
        File externalCacheDir = context.getExternalCacheDir();
        PackageManager packageManager = context.getPackageManager();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            publishProgress(info.packageName);
            // With no external cache dir, only the progress text is sent for each package.
            if (externalCacheDir != null) {
                // Example: with this app's package a.b and a cache path of /x/a.b/cache, package
                // c.d gives /x/c.d/cache. replaceFirst treats the package name as a regular
                // expression, where each dot matches any character.
                cleanedSize += deleteFiles(new File(externalCacheDir.getAbsolutePath()
                    .replaceFirst(context.getPackageName(), info.packageName)));
            }
        }

        // Before O the system clears every app's cache on request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                // Long.MAX_VALUE is the amount requested. With a null observer nothing waits for
                // the outcome, and no freed bytes are added to cleanedSize.
                packageManager.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class)
                    .invoke(packageManager, Long.MAX_VALUE, null);
            } catch (Exception e) {
                Logger.logWithTag(null, "JunkCleaningTask freeStorageAndNotify: " + e.toString());
            }
        }
        return cleanedSize;
    }

    /**
     * Deletes the file, or every file under the folder, and returns the bytes freed.
     */
    public long deleteFiles(File file) {
        long size = 0;
        // listFiles returns null for a plain file or an unreadable folder, so the loop runs only
        // for readable folders.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += deleteFiles(child);
            }
        }
        // Folders themselves are not deleted, only their files. Example: a folder holding 100- and
        // 200-byte files, where the second cannot be deleted, returns 100.
        if (file.isFile()) {
            long length = file.length();
            if (file.delete()) {
                size += length;
            }
        }
        return size;
    }

    @Override
    public void onProgressUpdate(String... values) {
        if (listener != null) {
            listener.onProgress(context, values[0]);
        }
    }

    @Override
    public void onPostExecute(Long cleanedSize) {
        // Stored even when nothing was deleted.
        PrefUtil.putLong(context, "shared.pref.cleaned.time", System.currentTimeMillis());
        // The made-up ad junk counts as cleaned; the next scan picks a new value.
        PrefUtil.putLong(context, "shared.pref.ad.junk.cache", 0L);
        if (listener != null) {
            listener.onCompleted(context, cleanedSize);
        }
    }

    /**
     * onStart and onCompleted come once each and onProgress once per target name, all on the UI
     * thread.
     */
    public interface JunkCleaningListener {
        void onStart(Context context);

        void onProgress(Context context, String text);

        void onCompleted(Context context, long cleanedFilesSize);
    }
}
