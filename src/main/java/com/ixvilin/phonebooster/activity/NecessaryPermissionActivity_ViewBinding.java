/*
 * Connects NecessaryPermissionActivity to its inflated layout. The constructor finds each required
 * view by id, casts it to the field's type and stores it on the activity, and routes clicks on the
 * four enable buttons to the activity's handlers. unbind reverses this by clearing the activity's
 * fields and the button listeners, then lets the base binding clear its own. The constructor runs
 * once on a laid-out source view, and unbind may be called only once after it; a second call
 * throws.
 */
package com.ixvilin.phonebooster.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvilin.phonebooster.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

public class NecessaryPermissionActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity being bound. unbind nulls it, and that null is how a repeated unbind is
     * detected.
     */
    public NecessaryPermissionActivity target;
    /**
     * The four button views are kept here so unbind can still detach their click listeners after
     * the activity's fields have been nulled.
     */
    public View phoneStateButtonView;
    public View storageButtonView;
    public View usageDataButtonView;
    public View notificationButtonView;

    public NecessaryPermissionActivity_ViewBinding(final NecessaryPermissionActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView throws with the given description when the id is absent from the
        // source, and castView throws when the view is not an ImageView. A layout mismatch
        // therefore fails at bind time instead of leaving a null field for onResume to hit.
        target.imageViewCheckedPhoneState = Utils.castView(Utils.findRequiredView(source, R.id.imageViewCheckedPhoneState, "field 'imageViewCheckedPhoneState'"), R.id.imageViewCheckedPhoneState, "field 'imageViewCheckedPhoneState'", ImageView.class);
        target.imageViewCheckedStorage = Utils.castView(Utils.findRequiredView(source, R.id.imageViewCheckedStorage, "field 'imageViewCheckedStorage'"), R.id.imageViewCheckedStorage, "field 'imageViewCheckedStorage'", ImageView.class);
        target.imageViewCheckedUsageData = Utils.castView(Utils.findRequiredView(source, R.id.imageViewCheckedUsageData, "field 'imageViewCheckedUsageData'"), R.id.imageViewCheckedUsageData, "field 'imageViewCheckedUsageData'", ImageView.class);
        target.imageViewCheckedNotification = Utils.castView(Utils.findRequiredView(source, R.id.imageViewCheckedNotification, "field 'imageViewCheckedNotification'"), R.id.imageViewCheckedNotification, "field 'imageViewCheckedNotification'", ImageView.class);
        // The description names both the field and the handler, so a missing button is reported
        // together with the method that depends on it.
        View view = Utils.findRequiredView(source, R.id.buttonEnablePhoneState, "field 'buttonEnablePhoneState' and method 'onEnablePhoneStateClick'");
        target.buttonEnablePhoneState = Utils.castView(view, R.id.buttonEnablePhoneState, "field 'buttonEnablePhoneState'", FancyButton.class);
        this.phoneStateButtonView = view;
        // DebouncingOnClickListener suppresses clicks arriving in quick succession, so a rapid
        // double tap does not start two permission requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnablePhoneStateClick();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.buttonEnableStorage, "field 'buttonEnableStorage' and method 'onEnableStorageClick'");
        target.buttonEnableStorage = Utils.castView(view2, R.id.buttonEnableStorage, "field 'buttonEnableStorage'", FancyButton.class);
        this.storageButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnableStorageClick();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.buttonEnableUsageDataAccess, "field 'buttonEnableUsageDataAccess' and method 'onEnableUsageDataAccessClick'");
        target.buttonEnableUsageDataAccess = Utils.castView(view3, R.id.buttonEnableUsageDataAccess, "field 'buttonEnableUsageDataAccess'", FancyButton.class);
        this.usageDataButtonView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnableUsageDataAccessClick();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.buttonEnableNotificationAccess, "field 'buttonEnableNotificationAccess' and method 'onEnableNotificationClick'");
        target.buttonEnableNotificationAccess = Utils.castView(view4, R.id.buttonEnableNotificationAccess, "field 'buttonEnableNotificationAccess'", FancyButton.class);
        this.notificationButtonView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only the notification handler receives the clicked view, matching
                // onEnableNotificationClick(View); the other three handlers take no arguments.
                target.onEnableNotificationClick(v);
            }
        });
        // The ad slot is cast to plain ViewGroup, so any container type in the layout satisfies
        // it.
        target.incNative = Utils.castView(Utils.findRequiredView(source, R.id.incNative, "field 'incNative'"), R.id.incNative, "field 'incNative'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        NecessaryPermissionActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.imageViewCheckedPhoneState = null;
            target.imageViewCheckedStorage = null;
            target.imageViewCheckedUsageData = null;
            target.imageViewCheckedNotification = null;
            target.buttonEnablePhoneState = null;
            target.buttonEnableStorage = null;
            target.buttonEnableUsageDataAccess = null;
            target.buttonEnableNotificationAccess = null;
            target.incNative = null;
            // Each anonymous listener captures the activity, so removing it from the views stops
            // them from holding the activity after unbind.
            this.phoneStateButtonView.setOnClickListener(null);
            this.phoneStateButtonView = null;
            this.storageButtonView.setOnClickListener(null);
            this.storageButtonView = null;
            this.usageDataButtonView.setOnClickListener(null);
            this.usageDataButtonView = null;
            this.notificationButtonView.setOnClickListener(null);
            this.notificationButtonView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
