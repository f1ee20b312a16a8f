/*
 * Binds the junk-cleaning screen's views to JunkCleanActivity fields and clears them again. The
 * constructor binds the base class's views, then resolves the seven views this screen declares.
 * unbind drops the target, nulls each field, and finally clears the base bindings. A second unbind
 * fails rather than silently doing nothing.
 */
package com.ixvilin.phonebooster.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvilin.phonebooster.R;
import com.skyfishjy.library.RippleBackground;

import butterknife.internal.Utils;

public class JunkCleanActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null once unbind has run; that is how a repeated unbind is detected.
   */
  public JunkCleanActivity target;

  public JunkCleanActivity_ViewBinding(JunkCleanActivity target, View source) {
    // The base class binds first, so its shared views exist before the subclass fields are set.
    super(target, source);

    this.target = target;

    // Each lookup requires the id to be present and of the given class; a missing or mismatched
    // view throws during construction.
    target.imageViewRadar = Utils.castView(Utils.findRequiredView(source, R.id.imageViewRadar, "field 'imageViewRadar'"), R.id.imageViewRadar, "field 'imageViewRadar'", ImageView.class);
    target.imageViewRadarBg = Utils.castView(Utils.findRequiredView(source, R.id.imageViewRadarBg, "field 'imageViewRadarBg'"), R.id.imageViewRadarBg, "field 'imageViewRadarBg'", ImageView.class);
    // This field is bound from the id R.id.content rather than an id matching its name, so the
    // layout's content container must be a RippleBackground.
    target.rippleBackground = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'rippleBackground'"), R.id.content, "field 'rippleBackground'", RippleBackground.class);
    target.constraintLayoutAnimation = Utils.castView(Utils.findRequiredView(source, R.id.constraintLayoutAnimation, "field 'constraintLayoutAnimation'"), R.id.constraintLayoutAnimation, "field 'constraintLayoutAnimation'", ConstraintLayout.class);
    target.textViewDeviceIsClean = Utils.castView(Utils.findRequiredView(source, R.id.textViewDeviceIsClean, "field 'textViewDeviceIsClean'"), R.id.textViewDeviceIsClean, "field 'textViewDeviceIsClean'", TextView.class);
    target.textViewCleaningPackage = Utils.castView(Utils.findRequiredView(source, R.id.textViewCleaningPackage, "field 'textViewCleaningPackage'"), R.id.textViewCleaningPackage, "field 'textViewCleaningPackage'", TextView.class);
    target.incNative = Utils.castView(Utils.findRequiredView(source, R.id.incNative, "field 'incNative'"), R.id.incNative, "field 'incNative'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    JunkCleanActivity target = this.target;
    // Throws on a second call because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewRadar = null;
    target.imageViewRadarBg = null;
    target.rippleBackground = null;
    target.constraintLayoutAnimation = null;
    target.textViewDeviceIsClean = null;
    target.textViewCleaningPackage = null;
    target.incNative = null;

    // Clearing the base bindings comes after this class's fields, mirroring the constructor.
    super.unbind();
  }
}
