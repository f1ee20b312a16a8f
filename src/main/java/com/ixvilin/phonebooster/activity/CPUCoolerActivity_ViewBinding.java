/*
 * Connects CPUCoolerActivity's annotated fields to the views under source and sends cool-down
 * button clicks to onCoolDownClick. The constructor looks up each field by id and casts it to its
 * declared type. unbind reverses this by clearing every field and detaching the click listener.
 */
package com.ixvilin.phonebooster.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvilin.phonebooster.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

public class CPUCoolerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind sets this to null, and a null here marks the bindings as already released.
   */
  public CPUCoolerActivity target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  public View viewButtonCoolDown;

  public CPUCoolerActivity_ViewBinding(final CPUCoolerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, naming the field, when the id is missing, and castView throws when
    // the view has another type, so a layout mismatch shows up at bind time.
    target.textViewCoolerTitle = Utils.castView(Utils.findRequiredView(source, R.id.textViewCoolerTitle, "field 'textViewCoolerTitle'"), R.id.textViewCoolerTitle, "field 'textViewCoolerTitle'", TextView.class);
    target.textViewTemperature = Utils.castView(Utils.findRequiredView(source, R.id.textViewTemperature, "field 'textViewTemperature'"), R.id.textViewTemperature, "field 'textViewTemperature'", TextView.class);
    target.imageViewScanning = Utils.castView(Utils.findRequiredView(source, R.id.imageViewScanning, "field 'imageViewScanning'"), R.id.imageViewScanning, "field 'imageViewScanning'", ImageView.class);
    target.linearLayoutCPUScanning = Utils.castView(Utils.findRequiredView(source, R.id.linearLayoutCPUScanning, "field 'linearLayoutCPUScanning'"), R.id.linearLayoutCPUScanning, "field 'linearLayoutCPUScanning'", LinearLayout.class);
    target.imageViewCPU = Utils.castView(Utils.findRequiredView(source, R.id.imageViewCPU, "field 'imageViewCPU'"), R.id.imageViewCPU, "field 'imageViewCPU'", ImageView.class);
    target.textViewCoolDownBarSubTitle = Utils.castView(Utils.findRequiredView(source, R.id.textViewCoolDownBarSubTitle, "field 'textViewCoolDownBarSubTitle'"), R.id.textViewCoolDownBarSubTitle, "field 'textViewCoolDownBarSubTitle'", TextView.class);
    target.textViewTemperatureStatus = Utils.castView(Utils.findRequiredView(source, R.id.textViewTemperatureStatus, "field 'textViewTemperatureStatus'"), R.id.textViewTemperatureStatus, "field 'textViewTemperatureStatus'", TextView.class);
    target.recyclerViewAppList = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewAppList, "field 'recyclerViewAppList'"), R.id.recyclerViewAppList, "field 'recyclerViewAppList'", RecyclerView.class);
    // The button is looked up once to serve both the field and the click method, which is why its
    // description names both.
    view = Utils.findRequiredView(source, R.id.buttonCoolDown, "field 'buttonCoolDown' and method 'onCoolDownClick'");
    target.buttonCoolDown = Utils.castView(view, R.id.buttonCoolDown, "field 'buttonCoolDown'", FancyButton.class);
    viewButtonCoolDown = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so a double
    // tap does not start the cool-down twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCoolDownClick();
      }
    });
    target.imageViewCooler = Utils.castView(Utils.findRequiredView(source, R.id.imageViewCooler, "field 'imageViewCooler'"), R.id.imageViewCooler, "field 'imageViewCooler'", ImageView.class);
    target.constraintLayoutCPU = Utils.castView(Utils.findRequiredView(source, R.id.constraintLayoutCPU, "field 'constraintLayoutCPU'"), R.id.constraintLayoutCPU, "field 'constraintLayoutCPU'", ConstraintLayout.class);
    target.layoutBanner = Utils.castView(Utils.findRequiredView(source, R.id.layoutBanner, "field 'layoutBanner'"), R.id.layoutBanner, "field 'layoutBanner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CPUCoolerActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCoolerTitle = null;
    target.textViewTemperature = null;
    target.imageViewScanning = null;
    target.linearLayoutCPUScanning = null;
    target.imageViewCPU = null;
    target.textViewCoolDownBarSubTitle = null;
    target.textViewTemperatureStatus = null;
    target.recyclerViewAppList = null;
    target.buttonCoolDown = null;
    target.imageViewCooler = null;
    target.constraintLayoutCPU = null;
    target.layoutBanner = null;

    // Detaching the listener stops the button from calling back into the released activity.
    viewButtonCoolDown.setOnClickListener(null);
    viewButtonCoolDown = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
