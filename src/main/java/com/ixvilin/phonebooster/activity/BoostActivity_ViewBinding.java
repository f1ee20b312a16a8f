/*
 * Binds the boost screen's eleven views (seven rain images, the rocket, the completed layout, the
 * boosting text and the ad container) to the activity's fields, and clears them on unbind. The
 * constructor runs the base binding first, then looks up each view by id and casts it to its
 * field's type. A missing or mistyped view fails at bind time with a message naming the field. No
 * listeners are attached, so unbind only nulls fields before the base is unbound, and a second
 * unbind throws.
 */
package com.ixvilin.phonebooster.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.phonebooster.R;

import butterknife.internal.Utils;

public class BoostActivity_ViewBinding extends BaseActivity_ViewBinding {
   /**
    * The activity being bound; set to null by unbind, which marks the binding as cleared.
    */
   public BoostActivity target;

   /**
    * findRequiredView throws instead of returning null, so every field is non-null once the
    * constructor finishes.
    */
   public BoostActivity_ViewBinding(BoostActivity target, View source) {
      super(target, source);
      this.target = target;
      target.imageViewRain1 = Utils.castView(Utils.findRequiredView(source, R.id.imageViewRain1, "field 'imageViewRain1'"), R.id.imageViewRain1, "field 'imageViewRain1'", ImageView.class);
      target.imageViewRain2 = Utils.castView(Utils.findRequiredView(source, R.id.imageViewRain2, "field 'imageViewRain2'"), R.id.imageViewRain2, "field 'imageViewRain2'", ImageView.class);
      target.imageViewRain3 = Utils.castView(Utils.findRequiredView(source, R.id.imageViewRain3, "field 'imageViewRain3'"), R.id.imageViewRain3, "field 'imageViewRain3'", ImageView.class);
      target.imageViewRain4 = Utils.castView(Utils.findRequiredView(source, R.id.imageViewRain4, "field 'imageViewRain4'"), R.id.imageViewRain4, "field 'imageViewRain4'", ImageView.class);
      target.imageViewRain5 = Utils.castView(Utils.findRequiredView(source, R.id.imageViewRain5, "field 'imageViewRain5'"), R.id.imageViewRain5, "field 'imageViewRain5'", ImageView.class);
      target.imageViewRain6 = Utils.castView(Utils.findRequiredView(source, R.id.imageViewRain6, "field 'imageViewRain6'"), R.id.imageViewRain6, "field 'imageViewRain6'", ImageView.class);
      target.imageViewRain7 = Utils.castView(Utils.findRequiredView(source, R.id.imageViewRain7, "field 'imageViewRain7'"), R.id.imageViewRain7, "field 'imageViewRain7'", ImageView.class);
      target.imageViewRocket = Utils.castView(Utils.findRequiredView(source, R.id.imageViewRocket, "field 'imageViewRocket'"), R.id.imageViewRocket, "field 'imageViewRocket'", ImageView.class);
      target.layoutBoostCompleted = Utils.castView(Utils.findRequiredView(source, R.id.layoutBoostCompleted, "field 'layoutBoostCompleted'"), R.id.layoutBoostCompleted, "field 'layoutBoostCompleted'", LinearLayout.class);
      target.textViewBoosting = Utils.castView(Utils.findRequiredView(source, R.id.textViewBoosting, "field 'textViewBoosting'"), R.id.textViewBoosting, "field 'textViewBoosting'", TextView.class);
      // Cast only to ViewGroup, so any container type in the layout is accepted for the ad slot.
      target.incNative = Utils.castView(Utils.findRequiredView(source, R.id.incNative, "field 'incNative'"), R.id.incNative, "field 'incNative'", ViewGroup.class);
   }

   @Override
   public void unbind() {
      // Kept in a local because this.target is cleared before the fields are.
      BoostActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling target first turns any second unbind into the exception above.
         this.target = null;
         target.imageViewRain1 = null;
         target.imageViewRain2 = null;
         target.imageViewRain3 = null;
         target.imageViewRain4 = null;
         target.imageViewRain5 = null;
         target.imageViewRain6 = null;
         target.imageViewRain7 = null;
         target.imageViewRocket = null;
         target.layoutBoostCompleted = null;
         target.textViewBoosting = null;
         target.incNative = null;
         // The base binding is unbound last, after this class's own fields are cleared.
         super.unbind();
      }
   }
}
