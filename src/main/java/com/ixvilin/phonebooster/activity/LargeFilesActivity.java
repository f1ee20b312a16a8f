/*
 * Scans storage for large files and lists them in five categories: video, audio, image, APK
 * package and everything else. Each category has its own adapter, list, size label, loading image
 * and select-all box. onResume calls startScan, which either shows a permission prompt or launches
 * a LargeFileScanTask on the thread pool. The task's listener empties the adapters at the start,
 * puts each found file into an adapter by MIME type, and at the end fills in the sizes, sorts and
 * collapses the lists and plays a closing animation. The scanning and scanFinished flags stop a
 * second scan from starting, and backEnabled blocks Back from scan start until showResults.
 */
package com.ixvilin.phonebooster.activity;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.adapter.LargeFileListAdapter;

import app.listeners.ErrorLogger;
import app.listeners.LargeFilesCheckAllListener;
import app.listeners.LargeFilesDeleteListener;
import app.listeners.LargeFilesDismissDialogListener;
import app.listeners.LargeFilesSelectAllListener;
import app.listeners.RecyclerViewUtils;
import app.listeners.ScanAnimationEndListener;
import app.scan.LargeFileScanTask;
import app.util.AnimationUtils2;
import app.util.UiUtils;
import app.util2.DeviceInfo;
import app.util2.TextUtil;
import app.util2.SizeFormatter;

import log.LogMessageBuilder;

import app.model.ApkItem;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Acts as the adapters' FileSelectionListener; onCreate sets each adapter's listener field to this
 * activity.
 */
public class LargeFilesActivity extends BaseActivity implements LargeFileListAdapter.FileSelectionListener {

    // class constants
    public static final int DEFAULT_FLAG = 0;

    /**
     * Overlay shown both while scanning and while asking for permission; startScan switches its
     * message text between the two cases.
     */
    @BindView(R.id.constraintLayoutScanningLargeFiles)
    public ConstraintLayout constraintLayoutScanningLargeFiles;

    @BindView(R.id.textViewScanningMessage)
    public TextView textViewScanningMessage;

    /**
     * Container that gets the one-second zoom-out at scan end, whose end is reported to
     * ScanAnimationEndListener.
     */
    @BindView(R.id.frameLayoutScanningLargeFiles)
   public FrameLayout frameLayoutScanningLargeFiles;

    @BindView(R.id.imageViewScanningLargeFiles)
    public ImageView imageViewScanningLargeFiles;

    /**
     * Shown only when storage permission is missing; tapping it requests permission with code 101.
     */
    @BindView(R.id.buttonRequestPermission)
    public FancyButton buttonRequestPermission;

    @BindView(R.id.textViewLargeFileValue)
    public TextView textViewLargeFileValue;

    @BindView(R.id.textViewLargeFileUnit)
    public TextView textViewLargeFileUnit;

    /**
     * Hidden each time startScan runs; a tap opens the delete confirmation dialog.
     */
    @BindView(R.id.buttonDelete)
    public FancyButton buttonDelete;

    // Videos
    @BindView(R.id.imageViewVideosLoading)
    public ImageView imageViewVideosLoading;

    @BindView(R.id.textViewVideoSize)
    public TextView textViewVideoSize;

    @BindView(R.id.checkBoxAllVideos)
    public CheckBox checkBoxAllVideos;

    @BindView(R.id.recyclerViewVideos)
    public RecyclerView recyclerViewVideos;

    // Audios
    @BindView(R.id.imageViewAudiosLoading)
    public ImageView imageViewAudiosLoading;

    @BindView(R.id.textViewAudioSize)
    public TextView textViewAudioSize;

    @BindView(R.id.checkBoxAllAudios)
    public CheckBox checkBoxAllAudios;

    @BindView(R.id.recyclerViewAudios)
    public RecyclerView recyclerViewAudios;

    // Images
    @BindView(R.id.imageViewImagesLoading)
    public ImageView imageViewImagesLoading;

    @BindView(R.id.textViewImageSize)
    public TextView textViewImageSize;

    @BindView(R.id.checkBoxAllImages)
    public CheckBox checkBoxAllImages;

    @BindView(R.id.recyclerViewImages)
    public RecyclerView recyclerViewImages;

    // Apks
    @BindView(R.id.imageViewApksLoading)
    public ImageView imageViewApksLoading;

    @BindView(R.id.textViewApkSize)
    public TextView textViewApkSize;

    @BindView(R.id.checkBoxAllApks)
    public CheckBox checkBoxAllApks;

    @BindView(R.id.recyclerViewApks)
    public RecyclerView recyclerViewApks;

    // Other
    @BindView(R.id.imageViewOtherLoading)
    public ImageView imageViewOtherLoading;

    @BindView(R.id.textViewOtherSize)
    public TextView textViewOtherSize;

    @BindView(R.id.checkBoxAllOther)
    public CheckBox checkBoxAllOther;

    @BindView(R.id.recyclerViewOther)
    public RecyclerView recyclerViewOther;
    /**
     * Container handed to loadNativeAd at the end of onCreate.
     */
    @BindView(R.id.incNative)
    public ViewGroup incNative;

    // class members
    public final LargeFilesActivity self = LargeFilesActivity.this;
    /**
     * One adapter per category, all created in onCreate. The scan listener fills them with files
     * and reads each one's totalSize at completion.
     */
    public LargeFileListAdapter videoAdapter;
    public LargeFileListAdapter audioAdapter;
    public LargeFileListAdapter imageAdapter;
    public LargeFileListAdapter apkAdapter;
    public LargeFileListAdapter otherAdapter;
    public long scanStartTime;
    /**
     * Overall total reported by the scan task in onScanComplete; it is also split into the header
     * value and unit.
     */
    public long totalSize;
    /**
     * Set true by onScanStart and false at completion. Together with scanFinished it makes
     * startScan do nothing while a scan runs or after one has finished, so repeated resumes do not
     * rescan.
     */
    public boolean scanning = false;
    public boolean scanFinished = false;
    /**
     * Files the user has chosen; restoreSelection matches them to list rows by path.
     */
    public ArrayList<ApkItem> selectedFiles = new ArrayList<>();
    public long selectedSize;
    /**
     * Back is ignored while this is false, that is from the scan start until the results show.
     */
    public boolean backEnabled = true;

    public void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
    }

    /**
     * Called when the scanning overlay has gone, so the lists underneath are on screen.
     */
    public void showResults() {
        // Turns Back on again, ending the block that startScan set with setBackEnabled(false).
        setBackEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // While backEnabled is false the press is swallowed instead of leaving the screen.
        if (backEnabled)
            super.onBackPressed();
    }

    public final void startScan() {
        // startScan is called from every onResume and from the permission callback; this check
        // keeps a running or completed scan from being started again.
        if (scanning || scanFinished)
            return;

        // hide the delete button and the select-all check boxes
        buttonDelete.setVisibility(View.GONE);
        checkBoxAllVideos.setVisibility(View.GONE);
        checkBoxAllAudios.setVisibility(View.GONE);
        checkBoxAllImages.setVisibility(View.GONE);
        checkBoxAllApks.setVisibility(View.GONE);
        checkBoxAllOther.setVisibility(View.GONE);

        // With permission, the overlay shows the scanning message and the task runs. Without it,
        // the same overlay shows the permission message and button, and the next try comes from
        // onRequestPermissionsResult or the next onResume.
        if (DeviceInfo.hasStoragePermissions(self)) {

            // Back stays blocked until showResults is called once the results are on screen.
            setBackEnabled(false);

            buttonRequestPermission.setVisibility(View.GONE);

            constraintLayoutScanningLargeFiles.setVisibility(View.VISIBLE);
            textViewScanningMessage.setText(R.string.large_scanning);

            // start the scan animation
            try {
                // Any earlier animation on the container is cleared first; a failure here is
                // ignored so the scan still starts.
                frameLayoutScanningLargeFiles.clearAnimation();
            } catch (Exception ignored) {
            }
            // Slides the scanning image while the task runs.
            Animation animBlink = AnimationUtils.loadAnimation(self, R.anim.slide_down_400);
            imageViewScanningLargeFiles.startAnimation(animBlink);

            // start the scan task
            LargeFileScanTask.ScanListener listener = new LargeFileScanTask.ScanListener() {

                @Override
                public void onScanStart() {
                    // Resets both flags and empties every adapter so a new scan does not mix with
                    // results shown before.
                    scanFinished = false;
                    scanning = true;

                    imageViewVideosLoading.setVisibility(View.VISIBLE);
                    imageViewAudiosLoading.setVisibility(View.VISIBLE);
                    imageViewImagesLoading.setVisibility(View.VISIBLE);
                    imageViewApksLoading.setVisibility(View.VISIBLE);
                    imageViewOtherLoading.setVisibility(View.VISIBLE);

                    videoAdapter.clearFiles();
                    audioAdapter.clearFiles();
                    imageAdapter.clearFiles();
                    apkAdapter.clearFiles();
                    otherAdapter.clearFiles();
                }

                @Override
                public void onFileFound(ApkItem file) {
                    // A null result is skipped without touching any adapter.
                    if (file == null)
                        return;

                    try {

                        String mimeType = file.mimeType;

                        // A blank MIME type goes to other. Otherwise the prefix chooses the
                        // category: for example video/mp4 goes to video and image/png to image.
                        // Only the exact Android package type goes to apk, and anything else, such
                        // as application/pdf, goes to other.
                        if (TextUtil.isBlank(mimeType))
                            otherAdapter.addFile(file, false);
                        else {
                            if (file.mimeType.startsWith("video/"))
                                videoAdapter.addFile(file, false);
                            else if (file.mimeType.startsWith("audio/"))
                                audioAdapter.addFile(file, false);
                            else if (file.mimeType.startsWith("image/"))
                                imageAdapter.addFile(file, false);
                            else if ("application/vnd.android.package-archive".equals(file.mimeType))
                                apkAdapter.addFile(file, false);
                            else
                                otherAdapter.addFile(file, false);
                        }

                    } catch (Exception ex) {
                        // An error while sorting one file is logged, and the scan carries on with
                        // the next file.
                        ErrorLogger.log(ex, LogMessageBuilder.create("onScanProgressUpdated: "), null);
                    }
                }

                @Override
                public void onScanComplete(long totalSize) {
                    // The flags change here, so startScan on later resumes returns at once.
                    scanFinished = true;
                    scanning = false;

                    LargeFilesActivity.this.totalSize = totalSize;

                    // update total text views
                    String[] result = SizeFormatter.formatSizeText(self, totalSize).split(" ");
                    textViewLargeFileValue.setText(result[0]);
                    textViewLargeFileUnit.setText(getString(R.string.unit_found, result[1]));

                    // Per-category labels are read from each adapter's totalSize once every found
                    // file has been added.
                    textViewVideoSize.setText(SizeFormatter.formatSizeText(self, videoAdapter.totalSize));
                    textViewAudioSize.setText(SizeFormatter.formatSizeText(self, audioAdapter.totalSize));
                    textViewImageSize.setText(SizeFormatter.formatSizeText(self, imageAdapter.totalSize));
                    textViewApkSize.setText(SizeFormatter.formatSizeText(self, apkAdapter.totalSize));
                    textViewOtherSize.setText(SizeFormatter.formatSizeText(self, otherAdapter.totalSize));

                    // sort the files
                    videoAdapter.sortFiles();
                    audioAdapter.sortFiles();
                    imageAdapter.sortFiles();
                    apkAdapter.sortFiles();
                    otherAdapter.sortFiles();

                    // collapse all lists
                    AnimationUtils2.collapseView(recyclerViewVideos);
                    AnimationUtils2.collapseView(recyclerViewAudios);
                    AnimationUtils2.collapseView(recyclerViewImages);
                    AnimationUtils2.collapseView(recyclerViewApks);
                    AnimationUtils2.collapseView(recyclerViewOther);

                    // hide  loading images
                    imageViewVideosLoading.setVisibility(View.GONE);
                    imageViewAudiosLoading.setVisibility(View.GONE);
                    imageViewImagesLoading.setVisibility(View.GONE);
                    imageViewApksLoading.setVisibility(View.GONE);
                    imageViewOtherLoading.setVisibility(View.GONE);

                    // show the select-all check boxes
                    checkBoxAllVideos.setVisibility(View.VISIBLE);
                    checkBoxAllAudios.setVisibility(View.VISIBLE);
                    checkBoxAllImages.setVisibility(View.VISIBLE);
                    checkBoxAllApks.setVisibility(View.VISIBLE);
                    checkBoxAllOther.setVisibility(View.VISIBLE);

                    // start the widget close animation
                    Animation animation = AnimationUtils.loadAnimation(self, R.anim.zoom_out);
                    // A one-second zoom-out with fill-after keeps the container at its final
                    // state; ScanAnimationEndListener is given this activity and receives the
                    // animation's events.
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new ScanAnimationEndListener(LargeFilesActivity.this));
                    frameLayoutScanningLargeFiles.startAnimation(animation);
                }
            };
            // collectDetails is set before execution starts. executeOnExecutor on the thread pool
            // lets this task run alongside other AsyncTasks instead of waiting behind them on the
            // serial executor.
            LargeFileScanTask scanTask = new LargeFileScanTask(self, listener);
            scanTask.collectDetails = true;
            scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // Without permission the overlay stays up with the request message, and the button
            // leads to onRequestPermissionClick.
            textViewScanningMessage.setText(R.string.msg_system_permission_request);
            constraintLayoutScanningLargeFiles.setVisibility(View.VISIBLE);
            buttonRequestPermission.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rechecks every bound row of an adapter whose file path matches a selected file; the path is
     * read from the tag of the row's name view. Rows with no match are left unchanged and null
     * holders are skipped. The work grows with the number of bound rows times the number of
     * selected files.
     */
    public final void restoreSelection(LargeFileListAdapter adapter) {
        for (LargeFileListAdapter.TaskViewHolder holder : adapter.boundHolders) {
            if (holder == null)
                continue;
            String filePath = holder.textViewFileItemName.getTag().toString();
            for (ApkItem file : selectedFiles)
                if (file.path.equals(filePath))
                    holder.checkBoxFileItem.setChecked(true);
        }
    }

    @OnClick(R.id.imageViewVideoUpDown)
    public void onVideoUpDownClick(View btnPlusMinus) {
        // toggleRotation's result decides the direction: true expands the list and reapplies the
        // checks, false collapses it. The four handlers below do the same for their own list and
        // adapter.
        boolean visible = AnimationUtils2.toggleRotation(btnPlusMinus);
        if (visible) {
            AnimationUtils2.expandView(recyclerViewVideos);
            restoreSelection(videoAdapter);
        } else
            AnimationUtils2.collapseView(recyclerViewVideos);
    }

    @OnClick(R.id.imageViewAudioUpDown)
    public void onAudioUpDownClick(View btnPlusMinus) {
        boolean visible = AnimationUtils2.toggleRotation(btnPlusMinus);
        if (visible) {
            AnimationUtils2.expandView(recyclerViewAudios);
            restoreSelection(audioAdapter);
        } else
            AnimationUtils2.collapseView(recyclerViewAudios);
    }

    @OnClick(R.id.imageViewImageUpDown)
    public void onImageUpDownClick(View btnPlusMinus) {
        boolean visible = AnimationUtils2.toggleRotation(btnPlusMinus);
        if (visible) {
            AnimationUtils2.expandView(recyclerViewImages);
            restoreSelection(imageAdapter);
        } else
            AnimationUtils2.collapseView(recyclerViewImages);
    }

    @OnClick(R.id.imageViewApkUpDown)
    public void onApkUpDownClick(View btnPlusMinus) {
        boolean visible = AnimationUtils2.toggleRotation(btnPlusMinus);
        if (visible) {
            AnimationUtils2.expandView(recyclerViewApks);
            restoreSelection(apkAdapter);
        } else
            AnimationUtils2.collapseView(recyclerViewApks);
    }

    @OnClick(R.id.imageViewOtherUpDown)
    public void onOtherUpDownClick(View btnPlusMinus) {
        boolean visible = AnimationUtils2.toggleRotation(btnPlusMinus);
        if (visible) {
            AnimationUtils2.expandView(recyclerViewOther);
            restoreSelection(otherAdapter);
        } else
            AnimationUtils2.collapseView(recyclerViewOther);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView(R.layout.activity_large_files);
        setToolbarTitle(getString(R.string.large_files));

        // The header totals stay blank until a scan completes.
        textViewLargeFileValue.setText(R.string.empty);
        textViewLargeFileUnit.setText(R.string.empty);

        // video
        videoAdapter = new LargeFileListAdapter(self, new ArrayList<>(), 1);
        // Makes this activity the selection listener for the video list; each adapter below is set
        // up the same way.
        videoAdapter.listener = this;
        RecyclerViewUtils.setupLinearLayout(RecyclerView.VERTICAL, false, recyclerViewVideos);
        recyclerViewVideos.setAdapter(videoAdapter);

        // audio
        audioAdapter = new LargeFileListAdapter(self, new ArrayList<>(), 2);
        audioAdapter.listener = this;
        RecyclerViewUtils.setupLinearLayout(RecyclerView.VERTICAL, false, recyclerViewAudios);
        recyclerViewAudios.setAdapter(audioAdapter);

        // image
        imageAdapter = new LargeFileListAdapter(self, new ArrayList<>(), 3);
        imageAdapter.listener = this;
        RecyclerViewUtils.setupLinearLayout(RecyclerView.VERTICAL, false, recyclerViewImages);
        recyclerViewImages.setAdapter(imageAdapter);

        // apk
        apkAdapter = new LargeFileListAdapter(self, new ArrayList<>(), 4);
        apkAdapter.listener = this;
        RecyclerViewUtils.setupLinearLayout(RecyclerView.VERTICAL, false, recyclerViewApks);
        recyclerViewApks.setAdapter(apkAdapter);

        // other
        otherAdapter = new LargeFileListAdapter(self, new ArrayList<>(), 5);
        otherAdapter.listener = this;
        RecyclerViewUtils.setupLinearLayout(RecyclerView.VERTICAL, false, recyclerViewOther);
        recyclerViewOther.setAdapter(otherAdapter);

        // bind listeners
        checkBoxAllVideos.setOnCheckedChangeListener(new LargeFilesCheckAllListener(this, 0));
        checkBoxAllAudios.setOnCheckedChangeListener(new LargeFilesSelectAllListener(this, 0));
        checkBoxAllImages.setOnCheckedChangeListener(new LargeFilesCheckAllListener(this, 1));
        checkBoxAllApks.setOnCheckedChangeListener(new LargeFilesSelectAllListener(this, 1));
        checkBoxAllOther.setOnCheckedChangeListener(new LargeFilesCheckAllListener(this, 2));
        // Native ad loading goes through the base class into incNative, after all lists are set
        // up.
        loadNativeAd(incNative);
    }

    @OnClick(R.id.buttonRequestPermission)
    public void onRequestPermissionClick() {
        // Request code 101 is matched in onRequestPermissionsResult.
        DeviceInfo.requestStoragePermission(self, 101);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked. A grant for request 101 starts the scan right away,
        // and a denial leaves the permission overlay as it is.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 101)
                startScan();
        }
    }
    @OnClick(R.id.buttonDelete)
    public void onDeleteClick() {
        // The dialog's delete action goes to a LargeFilesDeleteListener holding this activity, and
        // dismissal goes to the shared LargeFilesDismissDialogListener.INSTANCE.
        String title = getString(R.string.delete);
        String message = getString(R.string.msg_confirm_delete);
        String positiveText = getString(R.string.delete);
        LargeFilesDeleteListener deleteListener = new LargeFilesDeleteListener(LargeFilesActivity.this);
        // the cancel label is loaded but not passed to the dialog
        getString(R.string.cancel);
        UiUtils.showConfirmDialog(self, R.drawable.ic_warning_24dp, title, message, positiveText,
                deleteListener, LargeFilesDismissDialogListener.INSTANCE);
    }

    @Override
    public void onResume() {
        // Each resume retries startScan, so coming back from the system permission screen starts
        // the scan once permission is there; after that the flags make later resumes do nothing.
        super.onResume();

        // start the scan unless it is running or already done
        startScan();
    }}
