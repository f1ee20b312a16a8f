/*
 * Binds AppManagerActivity's tabs, pager, grant layout, grant button and banner layout on top of
 * the base bindings. Only the grant button gets a click listener, which calls onGrantClick. unbind
 * clears every field, detaches that listener and then unbinds the base class.
 */
package com.ixvilin.phonebooster.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.ixvilin.phonebooster.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

public class AppManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
    public AppManagerActivity target;

    public View viewGrant;

    public AppManagerActivity_ViewBinding(final AppManagerActivity target, View source) {
        // The base class binds its own views first.
        super(target, source);

        this.target = target;

        View view;
        target.tabs = Utils.castView(Utils.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.layoutGrant = Utils.castView(Utils.findRequiredView(source, R.id.layoutGrant, "field 'layoutGrant'"), R.id.layoutGrant, "field 'layoutGrant'", ConstraintLayout.class);
        // One lookup serves both the btnGrant field and the onGrantClick listener.
        view = Utils.findRequiredView(source, R.id.btnGrant, "field 'btnGrant' and method 'onGrantClick'");
        target.btnGrant = Utils.castView(view, R.id.btnGrant, "field 'btnGrant'", FancyButton.class);
        // Kept only so unbind can remove the listener after target.btnGrant is nulled.
        viewGrant = view;
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onGrantClick();
            }
        });
        target.layoutBanner = Utils.castView(Utils.findRequiredView(source, R.id.layoutBanner, "field 'layoutBanner'"), R.id.layoutBanner, "field 'layoutBanner'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AppManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so calling unbind twice throws instead of running
        // twice.
        this.target = null;

        target.tabs = null;
        target.viewPager = null;
        target.layoutGrant = null;
        target.btnGrant = null;
        target.layoutBanner = null;

        // The listener is detached through the saved view, because the target's field was already
        // cleared above.
        viewGrant.setOnClickListener(null);
        viewGrant = null;

        super.unbind();
    }
}
