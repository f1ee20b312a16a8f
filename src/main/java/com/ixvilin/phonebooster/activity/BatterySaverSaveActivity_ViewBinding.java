/*
 * Binds the battery saver saving screen's views to the activity's fields and clears them again on
 * unbind. The constructor runs the base binding first and then looks up nine views by id, casting
 * each to its field's type. A missing view or a view of the wrong type fails at bind time with a
 * message naming the field. No click listeners are attached, so unbind only nulls fields before
 * unbinding the base. A second unbind throws, since target is already null.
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

public class BatterySaverSaveActivity_ViewBinding extends BaseActivity_ViewBinding {
   /**
    * The activity being bound; null after unbind, which marks the binding as cleared.
    */
   public BatterySaverSaveActivity target;

   /**
    * Each field is filled from findRequiredView, which throws rather than returning null, so every
    * field is set once this returns.
    */
   public BatterySaverSaveActivity_ViewBinding(BatterySaverSaveActivity target, View source) {
      super(target, source);
      this.target = target;
      target.constraintLayoutSavingBattery = Utils.castView(Utils.findRequiredView(source, R.id.constraintLayoutSavingBattery, "field 'constraintLayoutSavingBattery'"), R.id.constraintLayoutSavingBattery, "field 'constraintLayoutSavingBattery'", ConstraintLayout.class);
      target.imageViewRefreshing = Utils.castView(Utils.findRequiredView(source, R.id.imageViewRefreshing, "field 'imageViewRefreshing'"), R.id.imageViewRefreshing, "field 'imageViewRefreshing'", ImageView.class);
      target.imageViewBattery = Utils.castView(Utils.findRequiredView(source, R.id.imageViewBattery, "field 'imageViewBattery'"), R.id.imageViewBattery, "field 'imageViewBattery'", ImageView.class);
      target.rippleBackground = Utils.castView(Utils.findRequiredView(source, R.id.rippleBackground, "field 'rippleBackground'"), R.id.rippleBackground, "field 'rippleBackground'", RippleBackground.class);
      target.textViewBatterySaverLine1 = Utils.castView(Utils.findRequiredView(source, R.id.textViewBatterySaverLine1, "field 'textViewBatterySaverLine1'"), R.id.textViewBatterySaverLine1, "field 'textViewBatterySaverLine1'", TextView.class);
      target.textViewBatterySaverLine2 = Utils.castView(Utils.findRequiredView(source, R.id.textViewBatterySaverLine2, "field 'textViewBatterySaverLine2'"), R.id.textViewBatterySaverLine2, "field 'textViewBatterySaverLine2'", TextView.class);
      target.textViewBatterySaverLine3 = Utils.castView(Utils.findRequiredView(source, R.id.textViewBatterySaverLine3, "field 'textViewBatterySaverLine3'"), R.id.textViewBatterySaverLine3, "field 'textViewBatterySaverLine3'", TextView.class);
      target.textViewBatterySaverLine4 = Utils.castView(Utils.findRequiredView(source, R.id.textViewBatterySaverLine4, "field 'textViewBatterySaverLine4'"), R.id.textViewBatterySaverLine4, "field 'textViewBatterySaverLine4'", TextView.class);
      // Cast only to ViewGroup, so any container type in the layout is accepted for the ad slot.
      target.incNative = Utils.castView(Utils.findRequiredView(source, R.id.incNative, "field 'incNative'"), R.id.incNative, "field 'incNative'", ViewGroup.class);
   }

   @Override
   public void unbind() {
      // Read into a local so the fields can be cleared after this.target is nulled.
      BatterySaverSaveActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing target before the fields makes a repeated unbind fail at the check above.
         this.target = null;
         target.constraintLayoutSavingBattery = null;
         target.imageViewRefreshing = null;
         target.imageViewBattery = null;
         target.rippleBackground = null;
         target.textViewBatterySaverLine1 = null;
         target.textViewBatterySaverLine2 = null;
         target.textViewBatterySaverLine3 = null;
         target.textViewBatterySaverLine4 = null;
         target.incNative = null;
         // The base binding is cleared after this class's own fields.
         super.unbind();
      }
   }
}
