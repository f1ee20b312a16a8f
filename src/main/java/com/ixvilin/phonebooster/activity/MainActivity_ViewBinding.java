/*
 * Binds MainActivity's four views by id and routes clicks on the update and remove-ad buttons to
 * onUpdateClick and onRemoveAdClick. The constructor fills the target's fields after the base
 * binding has run, and unbind clears them and may be called only once.
 */
package com.ixvilin.phonebooster.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ixvilin.phonebooster.R;
import com.google.android.material.navigation.NavigationView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MainActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's field is cleared.
   */
  public View viewButtonUpdate;

  public View viewRemoveAd;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so the layout must contain every bound view.
    target.drawer = Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawer'"), R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.castView(Utils.findRequiredView(source, R.id.nav_view, "field 'navigationView'"), R.id.nav_view, "field 'navigationView'", NavigationView.class);
    view = Utils.findRequiredView(source, R.id.buttonUpdate, "field 'buttonUpdate' and method 'onUpdateClick'");
    target.buttonUpdate = Utils.castView(view, R.id.buttonUpdate, "field 'buttonUpdate'", ImageView.class);
    viewButtonUpdate = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewRemoveAd, "field 'imageViewRemoveAd' and method 'onRemoveAdClick'");
    target.imageViewRemoveAd = Utils.castView(view, R.id.imageViewRemoveAd, "field 'imageViewRemoveAd'", ImageView.class);
    viewRemoveAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveAdClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.navigationView = null;
    target.buttonUpdate = null;
    target.imageViewRemoveAd = null;

    // Listeners are removed through the stored views because the target's fields are already null.
    viewButtonUpdate.setOnClickListener(null);
    viewButtonUpdate = null;
    viewRemoveAd.setOnClickListener(null);
    viewRemoveAd = null;

    super.unbind();
  }
}
