/*
 * Connects NotificationBlockerActivity to its layout. The constructor looks up ten views by id,
 * casts each to its field type and stores it on the activity. It also hooks the two toggle images
 * to onImgToggleForNotBlocked and onImgToggleForBlocked. onCreate uses these fields right after
 * initContentView, so the binding must exist by then. unbind undoes all of it in one pass and
 * throws if called a second time.
 */
package com.ixvilin.phonebooster.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentContainerView;

import com.ixvilin.phonebooster.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationBlockerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity. unbind nulls it, and a second unbind detects that null and throws.
   */
  public NotificationBlockerActivity target;

  /**
   * The toggle views are held separately so unbind can detach their click listeners after the
   * activity's fields are nulled.
   */
  public View notBlockedToggleView;

  public View blockedToggleView;

  public NotificationBlockerActivity_ViewBinding(final NotificationBlockerActivity target,
      View source) {
    super(target, source);
    this.target = target;
    // A missing id or a view of another type throws at bind time, naming the field, instead of
    // leaving a null for onCreate or onResume to dereference.
    target.switchCompatNotifyStatus = Utils.castView(
        Utils.findRequiredView(source, R.id.switchCompatNotifyStatus, "field 'switchCompatNotifyStatus'"), R.id.switchCompatNotifyStatus, "field 'switchCompatNotifyStatus'", SwitchCompat.class);
    target.fragmentContainerViewNotifyBlocked = Utils.castView(
        Utils.findRequiredView(source, R.id.fragmentContainerViewNotifyBlocked, "field 'fragmentContainerViewNotifyBlocked'"), R.id.fragmentContainerViewNotifyBlocked, "field 'fragmentContainerViewNotifyBlocked'", FragmentContainerView.class);
    target.fragmentContainerViewNotifyNotBlocked = Utils.castView(
        Utils.findRequiredView(source, R.id.fragmentContainerViewNotifyNotBlocked, "field 'fragmentContainerViewNotifyNotBlocked'"), R.id.fragmentContainerViewNotifyNotBlocked, "field 'fragmentContainerViewNotifyNotBlocked'", FragmentContainerView.class);
    target.imageViewBlockedLoading = Utils.castView(
        Utils.findRequiredView(source, R.id.imageViewBlockedLoading, "field 'imageViewBlockedLoading'"), R.id.imageViewBlockedLoading, "field 'imageViewBlockedLoading'", ImageView.class);
    target.imageViewNotBlockedLoading = Utils.castView(
        Utils.findRequiredView(source, R.id.imageViewNotBlockedLoading, "field 'imageViewNotBlockedLoading'"), R.id.imageViewNotBlockedLoading, "field 'imageViewNotBlockedLoading'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.imageViewToggleForNotBlocked, "field 'imageViewToggleForNotBlocked' and method 'onImgToggleForNotBlocked'");
    target.imageViewToggleForNotBlocked = Utils.castView(view, R.id.imageViewToggleForNotBlocked, "field 'imageViewToggleForNotBlocked'", ImageView.class);
    this.notBlockedToggleView = view;
    // The clicked view is passed on because the handler hands that same view to toggleRotation.
    // Debouncing keeps a burst of taps from flipping the section several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgToggleForNotBlocked(v);
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.imageViewToggleForBlocked, "field 'imageViewToggleForBlocked' and method 'onImgToggleForBlocked'");
    target.imageViewToggleForBlocked = Utils.castView(view2, R.id.imageViewToggleForBlocked, "field 'imageViewToggleForBlocked'", ImageView.class);
    this.blockedToggleView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgToggleForBlocked(v);
      }
    });
    target.textViewNotBlockedTitle = Utils.castView(
        Utils.findRequiredView(source, R.id.textViewNotBlockedTitle, "field 'textViewNotBlockedTitle'"), R.id.textViewNotBlockedTitle, "field 'textViewNotBlockedTitle'", TextView.class);
    target.textViewBlockedTitle = Utils.castView(
        Utils.findRequiredView(source, R.id.textViewBlockedTitle, "field 'textViewBlockedTitle'"), R.id.textViewBlockedTitle, "field 'textViewBlockedTitle'", TextView.class);
    // The banner container is what onCreate passes to loadBanner.
    target.layoutBanner = Utils.castView(
        Utils.findRequiredView(source, R.id.layoutBanner, "field 'layoutBanner'"), R.id.layoutBanner, "field 'layoutBanner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationBlockerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.switchCompatNotifyStatus = null;
    target.fragmentContainerViewNotifyBlocked = null;
    target.fragmentContainerViewNotifyNotBlocked = null;
    target.imageViewBlockedLoading = null;
    target.imageViewNotBlockedLoading = null;
    target.imageViewToggleForNotBlocked = null;
    target.imageViewToggleForBlocked = null;
    target.textViewNotBlockedTitle = null;
    target.textViewBlockedTitle = null;
    target.layoutBanner = null;
    // The anonymous listeners capture the activity, so detaching them stops views that outlive the
    // binding from keeping the activity reachable.
    this.notBlockedToggleView.setOnClickListener(null);
    this.notBlockedToggleView = null;
    this.blockedToggleView.setOnClickListener(null);
    this.blockedToggleView = null;
    super.unbind();
  }
}
