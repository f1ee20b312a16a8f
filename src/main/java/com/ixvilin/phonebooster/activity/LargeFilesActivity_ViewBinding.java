package com.ixvilin.phonebooster.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvilin.phonebooster.R;

import binding.ViewClickListener;
import binding.ViewFinder;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Binds LargeFilesActivity's views and click handlers from the inflated layout, and undoes it all
 * in unbind(). Base activity fields are bound by the superclass.
 */
public class LargeFilesActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind(). A null value marks the binding as already released, so a second unbind()
   * fails.
   */
  public LargeFilesActivity target;

  /**
   * Each view*Field holds a view that has a click listener. It is kept only so unbind() can detach
   * that listener; it is not exposed on the activity.
   */
  public View viewRequestPermission;

  public View viewDelete;

  public View viewVideoUpDown;

  public View viewAudioUpDown;

  public View viewImageUpDown;

  public View viewApkUpDown;

  public View viewOtherUpDown;

  public LargeFilesActivity_ViewBinding(final LargeFilesActivity target, View source) {
    // The base class binds its own fields first; this constructor then adds the fields declared on
    // LargeFilesActivity.
    super(target, source);

    this.target = target;

    target.constraintLayoutScanningLargeFiles = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.constraintLayoutScanningLargeFiles, "field 'constraintLayoutScanningLargeFiles'"), R.id.constraintLayoutScanningLargeFiles, "field 'constraintLayoutScanningLargeFiles'", ConstraintLayout.class);
    target.imageViewScanningLargeFiles = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.imageViewScanningLargeFiles, "field 'imageViewScanningLargeFiles'"), R.id.imageViewScanningLargeFiles, "field 'imageViewScanningLargeFiles'", ImageView.class);
    target.frameLayoutScanningLargeFiles = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.frameLayoutScanningLargeFiles, "field 'frameLayoutScanningLargeFiles'"), R.id.frameLayoutScanningLargeFiles, "field 'frameLayoutScanningLargeFiles'", FrameLayout.class);
    target.textViewLargeFileValue = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.textViewLargeFileValue, "field 'textViewLargeFileValue'"), R.id.textViewLargeFileValue, "field 'textViewLargeFileValue'", TextView.class);
    target.textViewLargeFileUnit = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.textViewLargeFileUnit, "field 'textViewLargeFileUnit'"), R.id.textViewLargeFileUnit, "field 'textViewLargeFileUnit'", TextView.class);
    target.textViewScanningMessage = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.textViewScanningMessage, "field 'textViewScanningMessage'"), R.id.textViewScanningMessage, "field 'textViewScanningMessage'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both. The
    // same view is stored in viewRequestPermission for later detaching.
    View view = ViewFinder.findRequiredView(source, R.id.buttonRequestPermission, "field 'buttonRequestPermission' and method 'onRequestPermissionClick'");
    target.buttonRequestPermission = ViewFinder.bindView(view, R.id.buttonRequestPermission, "field 'buttonRequestPermission'", FancyButton.class);
    viewRequestPermission = view;
    // The anonymous listener captures the final target parameter. Until the listener is removed,
    // this view keeps a reference back to the activity.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRequestPermissionClick();
      }
    });
    target.textViewVideoSize = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.textViewVideoSize, "field 'textViewVideoSize'"), R.id.textViewVideoSize, "field 'textViewVideoSize'", TextView.class);
    target.textViewAudioSize = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.textViewAudioSize, "field 'textViewAudioSize'"), R.id.textViewAudioSize, "field 'textViewAudioSize'", TextView.class);
    target.textViewImageSize = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.textViewImageSize, "field 'textViewImageSize'"), R.id.textViewImageSize, "field 'textViewImageSize'", TextView.class);
    target.textViewApkSize = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.textViewApkSize, "field 'textViewApkSize'"), R.id.textViewApkSize, "field 'textViewApkSize'", TextView.class);
    target.textViewOtherSize = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.textViewOtherSize, "field 'textViewOtherSize'"), R.id.textViewOtherSize, "field 'textViewOtherSize'", TextView.class);
    target.imageViewVideosLoading = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.imageViewVideosLoading, "field 'imageViewVideosLoading'"), R.id.imageViewVideosLoading, "field 'imageViewVideosLoading'", ImageView.class);
    target.imageViewAudiosLoading = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.imageViewAudiosLoading, "field 'imageViewAudiosLoading'"), R.id.imageViewAudiosLoading, "field 'imageViewAudiosLoading'", ImageView.class);
    target.imageViewImagesLoading = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.imageViewImagesLoading, "field 'imageViewImagesLoading'"), R.id.imageViewImagesLoading, "field 'imageViewImagesLoading'", ImageView.class);
    target.imageViewApksLoading = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.imageViewApksLoading, "field 'imageViewApksLoading'"), R.id.imageViewApksLoading, "field 'imageViewApksLoading'", ImageView.class);
    target.imageViewOtherLoading = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.imageViewOtherLoading, "field 'imageViewOtherLoading'"), R.id.imageViewOtherLoading, "field 'imageViewOtherLoading'", ImageView.class);
    target.recyclerViewVideos = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.recyclerViewVideos, "field 'recyclerViewVideos'"), R.id.recyclerViewVideos, "field 'recyclerViewVideos'", RecyclerView.class);
    target.recyclerViewAudios = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.recyclerViewAudios, "field 'recyclerViewAudios'"), R.id.recyclerViewAudios, "field 'recyclerViewAudios'", RecyclerView.class);
    target.recyclerViewImages = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.recyclerViewImages, "field 'recyclerViewImages'"), R.id.recyclerViewImages, "field 'recyclerViewImages'", RecyclerView.class);
    target.recyclerViewApks = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.recyclerViewApks, "field 'recyclerViewApks'"), R.id.recyclerViewApks, "field 'recyclerViewApks'", RecyclerView.class);
    target.recyclerViewOther = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.recyclerViewOther, "field 'recyclerViewOther'"), R.id.recyclerViewOther, "field 'recyclerViewOther'", RecyclerView.class);
    target.checkBoxAllVideos = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.checkBoxAllVideos, "field 'checkBoxAllVideos'"), R.id.checkBoxAllVideos, "field 'checkBoxAllVideos'", CheckBox.class);
    target.checkBoxAllAudios = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.checkBoxAllAudios, "field 'checkBoxAllAudios'"), R.id.checkBoxAllAudios, "field 'checkBoxAllAudios'", CheckBox.class);
    target.checkBoxAllImages = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.checkBoxAllImages, "field 'checkBoxAllImages'"), R.id.checkBoxAllImages, "field 'checkBoxAllImages'", CheckBox.class);
    target.checkBoxAllApks = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.checkBoxAllApks, "field 'checkBoxAllApks'"), R.id.checkBoxAllApks, "field 'checkBoxAllApks'", CheckBox.class);
    target.checkBoxAllOther = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.checkBoxAllOther, "field 'checkBoxAllOther'"), R.id.checkBoxAllOther, "field 'checkBoxAllOther'", CheckBox.class);
    // The local view is reused for each clickable view. Only the view*Field copies let unbind()
    // reach them afterwards.
    view = ViewFinder.findRequiredView(source, R.id.buttonDelete, "field 'buttonDelete' and method 'onDeleteClick'");
    target.buttonDelete = ViewFinder.bindView(view, R.id.buttonDelete, "field 'buttonDelete'", FancyButton.class);
    viewDelete = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDeleteClick();
      }
    });
    target.incNative = ViewFinder.bindView(ViewFinder.findRequiredView(source, R.id.incNative, "field 'incNative'"), R.id.incNative, "field 'incNative'", ViewGroup.class);
    // The up/down arrows get a click handler but no activity field. The handler forwards the
    // clicked view, so the activity receives the arrow itself.
    view = ViewFinder.findRequiredView(source, R.id.imageViewVideoUpDown, "method 'onVideoUpDownClick'");
    viewVideoUpDown = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVideoUpDownClick(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imageViewAudioUpDown, "method 'onAudioUpDownClick'");
    viewAudioUpDown = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAudioUpDownClick(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imageViewImageUpDown, "method 'onImageUpDownClick'");
    viewImageUpDown = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImageUpDownClick(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imageViewApkUpDown, "method 'onApkUpDownClick'");
    viewApkUpDown = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onApkUpDownClick(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imageViewOtherUpDown, "method 'onOtherUpDownClick'");
    viewOtherUpDown = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOtherUpDownClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Read and clear target before anything else. A repeated call then hits the null check instead
    // of nulling fields on a released activity.
    LargeFilesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the activity from keeping the old view hierarchy alive
    // after unbinding.
    target.constraintLayoutScanningLargeFiles = null;
    target.imageViewScanningLargeFiles = null;
    target.frameLayoutScanningLargeFiles = null;
    target.textViewLargeFileValue = null;
    target.textViewLargeFileUnit = null;
    target.textViewScanningMessage = null;
    target.buttonRequestPermission = null;
    target.textViewVideoSize = null;
    target.textViewAudioSize = null;
    target.textViewImageSize = null;
    target.textViewApkSize = null;
    target.textViewOtherSize = null;
    target.imageViewVideosLoading = null;
    target.imageViewAudiosLoading = null;
    target.imageViewImagesLoading = null;
    target.imageViewApksLoading = null;
    target.imageViewOtherLoading = null;
    target.recyclerViewVideos = null;
    target.recyclerViewAudios = null;
    target.recyclerViewImages = null;
    target.recyclerViewApks = null;
    target.recyclerViewOther = null;
    target.checkBoxAllVideos = null;
    target.checkBoxAllAudios = null;
    target.checkBoxAllImages = null;
    target.checkBoxAllApks = null;
    target.checkBoxAllOther = null;
    target.buttonDelete = null;
    target.incNative = null;

    // Removing each listener breaks the reference from the view back to the activity that the
    // anonymous listener holds. Nulling the field alone would leave that reference in place.
    viewRequestPermission.setOnClickListener(null);
    viewRequestPermission = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewVideoUpDown.setOnClickListener(null);
    viewVideoUpDown = null;
    viewAudioUpDown.setOnClickListener(null);
    viewAudioUpDown = null;
    viewImageUpDown.setOnClickListener(null);
    viewImageUpDown = null;
    viewApkUpDown.setOnClickListener(null);
    viewApkUpDown = null;
    viewOtherUpDown.setOnClickListener(null);
    viewOtherUpDown = null;

    // Runs last, after this class has cleared its own fields and listeners, so the base class
    // releases its bindings after the subclass's.
    super.unbind();
  }
}
