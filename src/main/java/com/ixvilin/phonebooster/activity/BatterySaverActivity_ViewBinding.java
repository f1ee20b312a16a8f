/*
 * Binds the battery saver screen's views to the activity's fields, wires the save-more-battery
 * button to its click method, and clears all of it again on unbind. The constructor first lets the
 * base binding do its own work. It then looks up each required view by id in source and casts it
 * to the field's type, so a missing or mistyped view fails at bind time with a message naming the
 * field. The button view is kept in a field of this binding so unbind can remove its click
 * listener. A binding can be unbound once; a second call throws.
 */
package com.ixvilin.phonebooster.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvilin.phonebooster.R;
import com.skyfishjy.library.RippleBackground;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.itangqi.waveloadingview.WaveLoadingView;

import mehdi.sakout.fancybuttons.FancyButton;

public class BatterySaverActivity_ViewBinding extends BaseActivity_ViewBinding {
   /**
    * The activity whose fields this binding fills; unbind sets it to null, and that null is what
    * marks the binding as cleared.
    */
   public BatterySaverActivity target;
   /**
    * Holds the raw button view apart from the activity's field, so unbind can still reach it to
    * detach the click listener after that field is nulled.
    */
   public View buttonSaveMoreBatteryView;

   /**
    * Each lookup goes through findRequiredView, which throws rather than returning null, so every
    * bound field is non-null once this constructor returns.
    */
   public BatterySaverActivity_ViewBinding(final BatterySaverActivity target, View source) {
      super(target, source);
      this.target = target;
      target.waveLoadingView = Utils.castView(Utils.findRequiredView(source, R.id.waveLoadingView, "field 'waveLoadingView'"), R.id.waveLoadingView, "field 'waveLoadingView'", WaveLoadingView.class);
      target.textViewChargingType = Utils.castView(Utils.findRequiredView(source, R.id.textViewChargingType, "field 'textViewChargingType'"), R.id.textViewChargingType, "field 'textViewChargingType'", TextView.class);
      target.textViewBatteryHealthStatus = Utils.castView(Utils.findRequiredView(source, R.id.textViewBatteryHealthStatus, "field 'textViewBatteryHealthStatus'"), R.id.textViewBatteryHealthStatus, "field 'textViewBatteryHealthStatus'", TextView.class);
      target.recyclerViewAppList = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewAppList, "field 'recyclerViewAppList'"), R.id.recyclerViewAppList, "field 'recyclerViewAppList'", RecyclerView.class);
      // One lookup serves both the field and the click method, so the description names both and
      // an error message points at either use.
      View view = Utils.findRequiredView(source, R.id.buttonSaveMoreBattery, "field 'buttonSaveMoreBattery' and method 'onSaveMoreBatteryClick'");
      target.buttonSaveMoreBattery = Utils.castView(view, R.id.buttonSaveMoreBattery, "field 'buttonSaveMoreBattery'", FancyButton.class);
      this.buttonSaveMoreBatteryView = view;
      // Butter Knife's debouncing listener drops rapid repeat clicks, so a quick double tap does
      // not start the save action twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onSaveMoreBatteryClick();
         }
      });
      target.textViewMsgCanBeHibernated = Utils.castView(Utils.findRequiredView(source, R.id.textViewMsgCanBeHibernated, "field 'textViewMsgCanBeHibernated'"), R.id.textViewMsgCanBeHibernated, "field 'textViewMsgCanBeHibernated'", TextView.class);
      target.linearLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.linearLayoutLoading, "field 'linearLayoutLoading'"), R.id.linearLayoutLoading, "field 'linearLayoutLoading'", LinearLayout.class);
      target.constraintLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.constraintLayoutLoading, "field 'constraintLayoutLoading'"), R.id.constraintLayoutLoading, "field 'constraintLayoutLoading'", ConstraintLayout.class);
      target.rippleBackground = Utils.castView(Utils.findRequiredView(source, R.id.rippleBackground, "field 'rippleBackground'"), R.id.rippleBackground, "field 'rippleBackground'", RippleBackground.class);
      target.imageViewRadar = Utils.castView(Utils.findRequiredView(source, R.id.imageViewRadar, "field 'imageViewRadar'"), R.id.imageViewRadar, "field 'imageViewRadar'", ImageView.class);
      target.textViewAppNameLoading = Utils.castView(Utils.findRequiredView(source, R.id.textViewAppNameLoading, "field 'textViewAppNameLoading'"), R.id.textViewAppNameLoading, "field 'textViewAppNameLoading'", TextView.class);
      target.layoutBanner = Utils.castView(Utils.findRequiredView(source, R.id.layoutBanner, "field 'layoutBanner'"), R.id.layoutBanner, "field 'layoutBanner'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      // Copied to a local before the null check so the fields can still be cleared after
      // this.target is set to null.
      BatterySaverActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling target first makes any later unbind call hit the exception above instead of
         // clearing the fields twice.
         this.target = null;
         target.waveLoadingView = null;
         target.textViewChargingType = null;
         target.textViewBatteryHealthStatus = null;
         target.recyclerViewAppList = null;
         target.buttonSaveMoreBattery = null;
         target.textViewMsgCanBeHibernated = null;
         target.linearLayoutLoading = null;
         target.constraintLayoutLoading = null;
         target.rippleBackground = null;
         target.imageViewRadar = null;
         target.textViewAppNameLoading = null;
         target.layoutBanner = null;
         // Removing the listener drops the reference the anonymous listener holds to the activity,
         // so the view no longer keeps it reachable.
         this.buttonSaveMoreBatteryView.setOnClickListener(null);
         this.buttonSaveMoreBatteryView = null;
         // The base class is unbound last, after this class has cleared the fields it added.
         super.unbind();
      }
   }
}
