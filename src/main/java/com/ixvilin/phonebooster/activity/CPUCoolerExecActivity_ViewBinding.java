/*
 * Binds the views of the CPU cooling screen's layout to fields on CPUCoolerExecActivity and later
 * clears them. The constructor first lets BaseActivity_ViewBinding bind the shared views. It then
 * looks up each id in the source view and stores it on the target. unbind releases the target,
 * nulls every field it set, and hands off to the base class last. The constructor must therefore
 * run before unbind, and unbind can succeed only once.
 */
package com.ixvilin.phonebooster.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvilin.phonebooster.R;

import butterknife.internal.Utils;

public class CPUCoolerExecActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null here means the bindings were already released.
   */
  public CPUCoolerExecActivity target;

  public CPUCoolerExecActivity_ViewBinding(CPUCoolerExecActivity target, View source) {
    // Runs first so that the base class's views are bound before this subclass adds its own.
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredView throws if the id is absent, and castView throws if the view
    // has another type, so the layout must contain all ten views with these types.
    target.layoutCPUCooling = Utils.castView(Utils.findRequiredView(source, R.id.layoutCPUCooling, "field 'layoutCPUCooling'"), R.id.layoutCPUCooling, "field 'layoutCPUCooling'", ConstraintLayout.class);
    target.imageViewFan = Utils.castView(Utils.findRequiredView(source, R.id.imageViewFan, "field 'imageViewFan'"), R.id.imageViewFan, "field 'imageViewFan'", ImageView.class);
    target.imageViewSnow1 = Utils.castView(Utils.findRequiredView(source, R.id.imageViewSnow1, "field 'imageViewSnow1'"), R.id.imageViewSnow1, "field 'imageViewSnow1'", ImageView.class);
    target.imageViewSnow2 = Utils.castView(Utils.findRequiredView(source, R.id.imageViewSnow2, "field 'imageViewSnow2'"), R.id.imageViewSnow2, "field 'imageViewSnow2'", ImageView.class);
    target.imageViewSnow3 = Utils.castView(Utils.findRequiredView(source, R.id.imageViewSnow3, "field 'imageViewSnow3'"), R.id.imageViewSnow3, "field 'imageViewSnow3'", ImageView.class);
    target.imageViewSnow4 = Utils.castView(Utils.findRequiredView(source, R.id.imageViewSnow4, "field 'imageViewSnow4'"), R.id.imageViewSnow4, "field 'imageViewSnow4'", ImageView.class);
    target.imageViewSnow5 = Utils.castView(Utils.findRequiredView(source, R.id.imageViewSnow5, "field 'imageViewSnow5'"), R.id.imageViewSnow5, "field 'imageViewSnow5'", ImageView.class);
    target.textViewCoolingDown = Utils.castView(Utils.findRequiredView(source, R.id.textViewCoolingDown, "field 'textViewCoolingDown'"), R.id.textViewCoolingDown, "field 'textViewCoolingDown'", TextView.class);
    target.imageViewCoolingDown = Utils.castView(Utils.findRequiredView(source, R.id.imageViewCoolingDown, "field 'imageViewCoolingDown'"), R.id.imageViewCoolingDown, "field 'imageViewCoolingDown'", ImageView.class);
    // incNative is typed only as ViewGroup, so any container layout can fill that slot.
    target.incNative = Utils.castView(Utils.findRequiredView(source, R.id.incNative, "field 'incNative'"), R.id.incNative, "field 'incNative'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CPUCoolerExecActivity target = this.target;
    // Guards against a second unbind: the first call nulls target, so a repeat call throws instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCPUCooling = null;
    target.imageViewFan = null;
    target.imageViewSnow1 = null;
    target.imageViewSnow2 = null;
    target.imageViewSnow3 = null;
    target.imageViewSnow4 = null;
    target.imageViewSnow5 = null;
    target.textViewCoolingDown = null;
    target.imageViewCoolingDown = null;
    target.incNative = null;

    // The base bindings are cleared last, the reverse of the order the constructor set them.
    super.unbind();
  }
}
