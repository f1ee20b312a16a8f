/*
 * Binds AboutActivity's views on top of the base bindings and undoes that in unbind. The
 * constructor finds each required view in source, casts it onto the activity's field, and wires
 * click listeners to the activity's click handlers. Views that carry listeners are also kept here,
 * so unbind can detach their listeners after the fields are cleared.
 */
package com.ixvilin.phonebooster.activity;

import android.view.View;
import android.widget.TextView;

import com.ixvilin.phonebooster.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
    public AboutActivity target;

    public View viewCheckUpdate;
    public View viewPrivacyPolicy;

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        // The base class binds its own views before this one's.
        super(target, source);

        this.target = target;

        View view;
        target.textViewAboutVersion = Utils.castView(Utils.findRequiredView(source, R.id.textViewAboutVersion, "field 'textViewAboutVersion'"), R.id.textViewAboutVersion, "field 'textViewAboutVersion'", TextView.class);
        // findRequiredView throws if the id is missing from source. The description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.buttonCheckUpdate, "field 'buttonCheckUpdate' and method 'onCheckUpdateClick'");
        target.buttonCheckUpdate = Utils.castView(view, R.id.buttonCheckUpdate, "field 'buttonCheckUpdate'", FancyButton.class);
        viewCheckUpdate = view;
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCheckUpdateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPrivacyPolicy, "method 'onPrivacyPolicyClick'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPrivacyPolicyClick();
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a second unbind call hits the exception above.
        this.target = null;

        target.textViewAboutVersion = null;
        target.buttonCheckUpdate = null;

        viewCheckUpdate.setOnClickListener(null);
        viewCheckUpdate = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;

        // The base class is unbound last, after this class's fields and listeners are cleared.
        super.unbind();
    }
}
