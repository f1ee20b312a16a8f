/*
 * Robolectric tests for the large-file screen, run against a fake media store whose rows point at
 * real files in a temporary folder. setUp registers the provider, which clears its static rows,
 * and only then adds six files, so every test starts with the same catalogue. The provider answers
 * the activity's size, path-suffix and MIME queries from that list. Background tasks run inline
 * unless a test captures them, and idle() advances the main looper so posted results reach the
 * views. The tests check how files are grouped and totalled, that back is held during a scan, and
 * that deleting ticked rows removes exactly those files and updates the sums.
 */
package com.ixvilin.phonebooster;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.ixvilin.phonebooster.activity.LargeFilesActivity;
import com.ixvilin.phonebooster.adapter.LargeFileListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import app.model.ApkItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LargeFilesTest {

    /**
     * The device's media store: one row per file written by a test, answering the selections
     * "_size >= ?", "mime_type = ?" and the "_data LIKE ?" suffixes the scans and the cleaner use.
     */
    public static class MediaRows extends ContentProvider {
        /**
         * Static, so it is shared by every provider instance and outlives a single test;
         * register() empties it. Each entry follows the column order of COLUMNS.
         */
        public static final List<Object[]> rows = new ArrayList<>();
        /**
         * query() maps each projection name to its index here, so a projection may only name these
         * six columns; any other name gives index -1 and the row lookup fails.
         */
        static final String[] COLUMNS = {"_id", "_display_name", "_size", "_data", "date_modified", "mime_type"};

        /**
         * Creates the file at the given length through setLength without writing any content, so
         * later exists() checks see it on disk. The row gets the next 1-based id, a fixed
         * date_modified and the file's full path, which is what the scan lists and what deletion
         * removes.
         */
        public static File add(File dir, String name, long size, String mimeType) throws Exception {
            File file = new File(dir, name);
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(size);
            }
            rows.add(new Object[]{rows.size() + 1, name, size, file.getPath(), 1700000000L, mimeType});
            return file;
        }

        /**
         * Must run before add(), because it drops rows left by an earlier test. Registering under
         * the authority "media" routes the activity's MediaStore queries through the content
         * resolver to this class.
         */
        public static void register() {
            rows.clear();
            ProviderInfo info = new ProviderInfo();
            info.authority = "media";
            Robolectric.buildContentProvider(MediaRows.class).create(info);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                // The selection's opening text alone picks the filter. "_size" compares the row
                // size with the first argument. "_data" drops the first character of each argument
                // and matches if any remainder ends the stored path. Anything else compares the
                // first argument with the MIME type, and since setUp stores a null MIME type for
                // every row, such selections match no row here.
                boolean match = selection.startsWith("_size") ? (Long) row[2] >= Long.parseLong(args[0])
                    : selection.startsWith("_data") ? Arrays.stream(args).anyMatch(arg -> ((String) row[3]).endsWith(arg.substring(1)))
                    : args[0].equals(row[5]);
                if (!match) continue;
                // Copies only the requested columns, in the caller's order, so the cursor's column
                // indexes follow the projection.
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++)
                    values[i] = row[Arrays.asList(COLUMNS).indexOf(projection[i])];
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        /**
         * Returns 0 and leaves rows untouched, so the delete test judges success by the files on
         * disk and the adapters, not by these rows.
         */
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test object is built, before setUp switches to UTC, so tearDown can
     * restore the zone for other tests.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private File smallVideo, video, song, photo, archive;

    @Before
    public void setUp() throws Exception {
        // A fixed zone makes the rendered date of the fixed date_modified value the same on every
        // machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Runs each AsyncTask's background work on the calling thread, so a scan completes during
        // setup(). The first test replaces this executor to hold the scan back.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Grants storage access through the shadow application before any activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaRows.register();
        File dir = folder.getRoot();
        // tiny.mp4, at 1,000,000 bytes, is the one file no assertion expects in any list, while
        // photo.jpg at 27,000,000 is listed. The other five sum to 30 + 60 + 40 + 27 + 50 = 207
        // million bytes, the "207" total asserted later.
        MediaRows.add(dir, "tiny.mp4", 1000000, null);
        smallVideo = MediaRows.add(dir, "clip.mp4", 30000000, null);
        video = MediaRows.add(dir, "movie.mp4", 60000000, null);
        song = MediaRows.add(dir, "song.mp3", 40000000, null);
        photo = MediaRows.add(dir, "photo.jpg", 27000000, null);
        archive = MediaRows.add(dir, "backup.zip", 50000000, null);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Advances the main looper clock by two seconds and runs every message due in that span, such
     * as scan results and list expansion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Reads the adapter's backing list in order, so assertions check both which files a category
     * holds and their order.
     */
    private static List<String> paths(LargeFileListAdapter adapter) {
        List<String> paths = new ArrayList<>();
        for (ApkItem file : adapter.files) paths.add(file.path);
        return paths;
    }

    /**
     * Returns null for a row that is not laid out, so callers first expand the list with its
     * header arrow and idle.
     */
    private static LargeFileListAdapter.TaskViewHolder row(RecyclerView list, int position) {
        return (LargeFileListAdapter.TaskViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void scanPutsEachLargeFileInItsCategoryWithTheTotals() {
        // Collecting the executor's work instead of running it leaves the scan pending, so the
        // scanning state can be observed before it ends.
        List<Runnable> scan = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(scan::add);
        LargeFilesActivity activity = Robolectric.buildActivity(LargeFilesActivity.class).setup().get();
        // Back is held while the scan runs.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.constraintLayoutScanningLargeFiles.getVisibility());
        // Runs the captured background work on the test thread; idle() then delivers its result on
        // the main thread, which hides the scanning layout.
        scan.get(0).run();
        idle();
        assertEquals(View.GONE, activity.constraintLayoutScanningLargeFiles.getVisibility());

        // Video lists movie.mp4 before clip.mp4, the larger first, and sums to 60 + 30 = 90
        // million bytes, shown as "90.00 MB", so sizes are displayed in units of 1,000,000 bytes.
        // No .apk file was written, so the APK list stays empty.
        assertEquals(Arrays.asList(video.getPath(), smallVideo.getPath()), paths(activity.videoAdapter));
        assertEquals(Arrays.asList(song.getPath()), paths(activity.audioAdapter));
        assertEquals(Arrays.asList(photo.getPath()), paths(activity.imageAdapter));
        assertEquals(Arrays.asList(archive.getPath()), paths(activity.otherAdapter));
        assertEquals(0, activity.apkAdapter.getItemCount());
        assertEquals("207", activity.textViewLargeFileValue.getText().toString());
        assertEquals("MB found", activity.textViewLargeFileUnit.getText().toString());
        assertEquals("90.00 MB", activity.textViewVideoSize.getText().toString());
        assertEquals("40.00 MB", activity.textViewAudioSize.getText().toString());

        // Expanding the video list lays out its rows, so a view holder exists for position 0.
        activity.findViewById(R.id.imageViewVideoUpDown).performClick();
        idle();
        LargeFileListAdapter.TaskViewHolder first = row(activity.recyclerViewVideos, 0);
        assertEquals("movie.mp4", first.textViewFileItemName.getText().toString());
        assertEquals("Nov 14, 2023 22:13", first.textViewFileItemDate.getText().toString());

        // With the scan finished, back is no longer held and finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmingDeletesExactlyTheTickedFilesAndLowersTheTotals() {
        // Here the setUp executor runs the scan inline during setup(); idle() delivers its result.
        LargeFilesActivity activity = Robolectric.buildActivity(LargeFilesActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.imageViewVideoUpDown).performClick();
        idle();
        activity.findViewById(R.id.imageViewOtherUpDown).performClick();
        idle();
        // Position 0 holds the larger file of each list, movie.mp4 (60 MB) and backup.zip (50 MB),
        // so the button offers 60 + 50 = 110 MB.
        row(activity.recyclerViewVideos, 0).checkBoxFileItem.performClick();
        row(activity.recyclerViewOther, 0).checkBoxFileItem.performClick();
        assertEquals(View.VISIBLE, activity.buttonDelete.getVisibility());
        assertEquals("Delete 110 MB", activity.buttonDelete.getText().toString());

        // Delete first opens a confirmation dialog; files are removed only after its positive
        // button is clicked.
        activity.buttonDelete.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Only the two ticked files are gone; the other video in the same list stays on disk.
        assertFalse(video.exists());
        assertFalse(archive.exists());
        assertTrue(smallVideo.exists() && song.exists() && photo.exists());
        assertEquals(Arrays.asList(smallVideo.getPath()), paths(activity.videoAdapter));
        assertEquals(0, activity.otherAdapter.getItemCount());
        assertEquals("30.00 MB", activity.textViewVideoSize.getText().toString());
        // The total falls from 207 to 207 − 110 = 97, asserted here with two decimals, unlike the
        // "207" shown after the scan. No row stays ticked, so the delete button hides.
        assertEquals("97.00", activity.textViewLargeFileValue.getText().toString());
        assertEquals(View.GONE, activity.buttonDelete.getVisibility());
        // The row that showed the deleted file now shows clip.mp4, unticked.
        assertEquals("clip.mp4", row(activity.recyclerViewVideos, 0).textViewFileItemName.getText().toString());
        assertFalse(row(activity.recyclerViewVideos, 0).checkBoxFileItem.isChecked());
    }
}
