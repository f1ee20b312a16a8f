/*
 * Connects the views of an inflated layout to fields of a LargeFilesActivity and sends clicks on
 * seven of those views to the activity's handler methods, using ButterKnife's Utils helpers. The
 * constructor runs the base binding first and then looks up each view by id under source. It casts
 * each view to the field's type and assigns it, and for each clickable view it keeps the view and
 * attaches a listener. unbind() reverses this: it nulls every assigned field, detaches the seven
 * listeners and then calls the base unbind. It can run only once per binding, because a second
 * call finds target already null and throws.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Subclass binding for the screen, so the base class binds the fields it declares and this class
 * binds only the large-files fields and handlers.
 */
public class LargeFilesActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind(), which uses null here as its marker that bindings
   * were already cleared.
   */
  public LargeFilesActivity target;

  /**
   * Each view* field holds a view that has a click listener. It is kept only so unbind() can detach
   * that listener; it is not exposed on the activity.
   */
  public View viewRequestPermission;

  public View viewDelete;

  public View viewVideoUpDown;

  public View viewAudioUpDown;

  public View viewImageUpDown;

  public View viewApkUpDown;

  public View viewOtherUpDown;

  /**
   * Each lookup fails fast: findRequiredView throws if the id is absent under source, and castView
   * throws if the view is not the requested class. The quoted description string names the field
   * or method that needed the view, so the error points at it. A layout that lacks any one of
   * these ids therefore stops construction partway through.
   */
  public LargeFilesActivity_ViewBinding(final LargeFilesActivity target, View source) {
    // Runs first so the base-class fields are bound before any handler of this class can fire.
    super(target, source);

    // Stored so unbind() can reach the same activity later. The click listeners below capture the
    // final constructor parameter instead, so clearing this field does not stop them.
    this.target = target;

    // Each plain field binding follows one pattern: find the view by id, check and cast it to the
    // field's type, and assign it directly onto the activity.
    target.constraintLayoutScanningLargeFiles = Utils.castView(Utils.findRequiredView(source, R.id.constraintLayoutScanningLargeFiles, "field 'constraintLayoutScanningLargeFiles'"), R.id.constraintLayoutScanningLargeFiles, "field 'constraintLayoutScanningLargeFiles'", ConstraintLayout.class);
    target.imageViewScanningLargeFiles = Utils.castView(Utils.findRequiredView(source, R.id.imageViewScanningLargeFiles, "field 'imageViewScanningLargeFiles'"), R.id.imageViewScanningLargeFiles, "field 'imageViewScanningLargeFiles'", ImageView.class);
    target.frameLayoutScanningLargeFiles = Utils.castView(Utils.findRequiredView(source, R.id.frameLayoutScanningLargeFiles, "field 'frameLayoutScanningLargeFiles'"), R.id.frameLayoutScanningLargeFiles, "field 'frameLayoutScanningLargeFiles'", FrameLayout.class);
    target.textViewLargeFileValue = Utils.castView(Utils.findRequiredView(source, R.id.textViewLargeFileValue, "field 'textViewLargeFileValue'"), R.id.textViewLargeFileValue, "field 'textViewLargeFileValue'", TextView.class);
    target.textViewLargeFileUnit = Utils.castView(Utils.findRequiredView(source, R.id.textViewLargeFileUnit, "field 'textViewLargeFileUnit'"), R.id.textViewLargeFileUnit, "field 'textViewLargeFileUnit'", TextView.class);
    target.textViewScanningMessage = Utils.castView(Utils.findRequiredView(source, R.id.textViewScanningMessage, "field 'textViewScanningMessage'"), R.id.textViewScanningMessage, "field 'textViewScanningMessage'", TextView.class);
    // The description names both a field and a method because this one view is assigned to
    // buttonRequestPermission and also receives the onRequestPermissionClick handler.
    View view = Utils.findRequiredView(source, R.id.buttonRequestPermission, "field 'buttonRequestPermission' and method 'onRequestPermissionClick'");
    // Cast to FancyButton only for the activity field. The listener below is set on the plain View
    // reference, which is the same object.
    target.buttonRequestPermission = Utils.castView(view, R.id.buttonRequestPermission, "field 'buttonRequestPermission'", FancyButton.class);
    // The view is stored before the listener is attached, so every view that gets a listener is
    // also reachable by unbind() to detach it.
    viewRequestPermission = view;
    // DebouncingOnClickListener calls doClick for a click but ignores further clicks that arrive
    // before the already accepted one has been handled, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRequestPermissionClick();
      }
    });
    // Five size labels follow, one per category: video, audio, image, apk and other. The loading
    // images, recycler views and select-all check boxes below use the same five categories in the
    // same order.
    target.textViewVideoSize = Utils.castView(Utils.findRequiredView(source, R.id.textViewVideoSize, "field 'textViewVideoSize'"), R.id.textViewVideoSize, "field 'textViewVideoSize'", TextView.class);
    target.textViewAudioSize = Utils.castView(Utils.findRequiredView(source, R.id.textViewAudioSize, "field 'textViewAudioSize'"), R.id.textViewAudioSize, "field 'textViewAudioSize'", TextView.class);
    target.textViewImageSize = Utils.castView(Utils.findRequiredView(source, R.id.textViewImageSize, "field 'textViewImageSize'"), R.id.textViewImageSize, "field 'textViewImageSize'", TextView.class);
    target.textViewApkSize = Utils.castView(Utils.findRequiredView(source, R.id.textViewApkSize, "field 'textViewApkSize'"), R.id.textViewApkSize, "field 'textViewApkSize'", TextView.class);
    target.textViewOtherSize = Utils.castView(Utils.findRequiredView(source, R.id.textViewOtherSize, "field 'textViewOtherSize'"), R.id.textViewOtherSize, "field 'textViewOtherSize'", TextView.class);
    target.imageViewVideosLoading = Utils.castView(Utils.findRequiredView(source, R.id.imageViewVideosLoading, "field 'imageViewVideosLoading'"), R.id.imageViewVideosLoading, "field 'imageViewVideosLoading'", ImageView.class);
    target.imageViewAudiosLoading = Utils.castView(Utils.findRequiredView(source, R.id.imageViewAudiosLoading, "field 'imageViewAudiosLoading'"), R.id.imageViewAudiosLoading, "field 'imageViewAudiosLoading'", ImageView.class);
    target.imageViewImagesLoading = Utils.castView(Utils.findRequiredView(source, R.id.imageViewImagesLoading, "field 'imageViewImagesLoading'"), R.id.imageViewImagesLoading, "field 'imageViewImagesLoading'", ImageView.class);
    target.imageViewApksLoading = Utils.castView(Utils.findRequiredView(source, R.id.imageViewApksLoading, "field 'imageViewApksLoading'"), R.id.imageViewApksLoading, "field 'imageViewApksLoading'", ImageView.class);
    target.imageViewOtherLoading = Utils.castView(Utils.findRequiredView(source, R.id.imageViewOtherLoading, "field 'imageViewOtherLoading'"), R.id.imageViewOtherLoading, "field 'imageViewOtherLoading'", ImageView.class);
    // The recycler views are only found and assigned here. Adapters and layout managers are not
    // set in this class.
    target.recyclerViewVideos = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewVideos, "field 'recyclerViewVideos'"), R.id.recyclerViewVideos, "field 'recyclerViewVideos'", RecyclerView.class);
    target.recyclerViewAudios = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewAudios, "field 'recyclerViewAudios'"), R.id.recyclerViewAudios, "field 'recyclerViewAudios'", RecyclerView.class);
    target.recyclerViewImages = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewImages, "field 'recyclerViewImages'"), R.id.recyclerViewImages, "field 'recyclerViewImages'", RecyclerView.class);
    target.recyclerViewApks = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewApks, "field 'recyclerViewApks'"), R.id.recyclerViewApks, "field 'recyclerViewApks'", RecyclerView.class);
    target.recyclerViewOther = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewOther, "field 'recyclerViewOther'"), R.id.recyclerViewOther, "field 'recyclerViewOther'", RecyclerView.class);
    // Only the check box views are bound here, and no listener is attached to them. Any reaction
    // to checking them has to be wired by the activity.
    target.checkBoxAllVideos = Utils.castView(Utils.findRequiredView(source, R.id.checkBoxAllVideos, "field 'checkBoxAllVideos'"), R.id.checkBoxAllVideos, "field 'checkBoxAllVideos'", CheckBox.class);
    target.checkBoxAllAudios = Utils.castView(Utils.findRequiredView(source, R.id.checkBoxAllAudios, "field 'checkBoxAllAudios'"), R.id.checkBoxAllAudios, "field 'checkBoxAllAudios'", CheckBox.class);
    target.checkBoxAllImages = Utils.castView(Utils.findRequiredView(source, R.id.checkBoxAllImages, "field 'checkBoxAllImages'"), R.id.checkBoxAllImages, "field 'checkBoxAllImages'", CheckBox.class);
    target.checkBoxAllApks = Utils.castView(Utils.findRequiredView(source, R.id.checkBoxAllApks, "field 'checkBoxAllApks'"), R.id.checkBoxAllApks, "field 'checkBoxAllApks'", CheckBox.class);
    target.checkBoxAllOther = Utils.castView(Utils.findRequiredView(source, R.id.checkBoxAllOther, "field 'checkBoxAllOther'"), R.id.checkBoxAllOther, "field 'checkBoxAllOther'", CheckBox.class);
    // The local view is reused for each clickable view. Only the view* field copies let unbind()
    // reach them afterwards.
    view = Utils.findRequiredView(source, R.id.buttonDelete, "field 'buttonDelete' and method 'onDeleteClick'");
    target.buttonDelete = Utils.castView(view, R.id.buttonDelete, "field 'buttonDelete'", FancyButton.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDeleteClick();
      }
    });
    // Bound as a generic ViewGroup, so only ViewGroup methods are available on the field without a
    // further cast.
    target.incNative = Utils.castView(Utils.findRequiredView(source, R.id.incNative, "field 'incNative'"), R.id.incNative, "field 'incNative'", ViewGroup.class);
    // This id has no field on the activity, so the view is kept only in viewVideoUpDown for later
    // listener removal. The same holds for the other four up/down views below.
    view = Utils.findRequiredView(source, R.id.imageViewVideoUpDown, "method 'onVideoUpDownClick'");
    viewVideoUpDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Unlike the two button handlers, the up/down handlers receive the clicked view. The
        // activity can read it, for example to change that image.
        target.onVideoUpDownClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewAudioUpDown, "method 'onAudioUpDownClick'");
    viewAudioUpDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAudioUpDownClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewImageUpDown, "method 'onImageUpDownClick'");
    viewImageUpDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImageUpDownClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewApkUpDown, "method 'onApkUpDownClick'");
    viewApkUpDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onApkUpDownClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewOtherUpDown, "method 'onOtherUpDownClick'");
    viewOtherUpDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOtherUpDownClick(clickedView);
      }
    });
  }

  /**
   * Undoes the constructor in three steps: it clears the target reference, nulls the activity
   * fields, and detaches and drops the clickable views. It then calls the base unbind last.
   */
  @Override
  public void unbind() {
    LargeFilesActivity target = this.target;
    // A second unbind() reaches this line with target already null and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeated call still reports
    // the bindings as cleared.
    this.target = null;

    // Nulling these fields drops the activity's hold on the views. After unbind() any activity
    // code that reads one of them gets null.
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

    // Listeners are removed explicitly because each one captured the activity directly, and
    // nulling this.target alone would leave them able to call handlers on it.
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

    // The base unbind runs after this subclass has finished clearing its own fields and listeners.
    super.unbind();
  }
}
