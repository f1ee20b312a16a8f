/*
 * Binds AutoCleanupActivity's native-ad container, toggle, time text, note and set button on top
 * of the base bindings. The time text, toggle and set button each get a click listener that calls
 * the matching activity handler. The views carrying listeners are kept here so unbind can detach
 * them after clearing the activity's fields.
 */
package com.ixvilin.phonebooster.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixvilin.phonebooster.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

public class AutoCleanupActivity_ViewBinding extends BaseActivity_ViewBinding {
    public AutoCleanupActivity target;

    public View viewAutoCleanupStatus;
    public View viewAutoCleanupTime;
    public View viewSet;

    public AutoCleanupActivity_ViewBinding(final AutoCleanupActivity target, View source) {
        // The base class binds its own views before these.
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves both the field and its click handler. findRequiredView throws, naming
        // both, if the id is absent from source.
        view = Utils.findRequiredView(source, R.id.textViewAutoCleanupTime, "field 'textViewAutoCleanupTime' and method 'onAutoCleanupTimeClick'");
        target.textViewAutoCleanupTime = Utils.castView(view, R.id.textViewAutoCleanupTime, "field 'textViewAutoCleanupTime'", TextView.class);
        viewAutoCleanupTime = view;
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has been handled. The same holds for the toggle and set button below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAutoCleanupTimeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.toggleAutoCleanupStatus, "field 'toggleAutoCleanupStatus' and method 'onAutoCleanupStatusClick'");
        target.toggleAutoCleanupStatus = Utils.castView(view, R.id.toggleAutoCleanupStatus, "field 'toggleAutoCleanupStatus'", ToggleButton.class);
        viewAutoCleanupStatus = view;
        // ToggleButton flips its checked state as part of its click handling, so
        // onAutoCleanupStatusClick reads the new state.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAutoCleanupStatusClick();
            }
        });
        // incNative and textViewNote only get fields, no listeners, so no view is kept for them.
        target.incNative = Utils.castView(Utils.findRequiredView(source, R.id.incNative, "field 'incNative'"), R.id.incNative, "field 'incNative'", ViewGroup.class);
        target.textViewNote = Utils.castView(Utils.findRequiredView(source, R.id.textViewNote, "field 'textViewNote'"), R.id.textViewNote, "field 'textViewNote'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buttonSet, "field 'buttonSet' and method 'onButtonSetClick'");
        target.buttonSet = Utils.castView(view, R.id.buttonSet, "field 'buttonSet'", FancyButton.class);
        viewSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonSetClick();
            }
        });
    }

    @Override
    public void unbind() {
        AutoCleanupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before clearing, so a second unbind throws instead of detaching listeners twice.
        this.target = null;

        target.textViewAutoCleanupTime = null;
        target.toggleAutoCleanupStatus = null;
        target.incNative = null;
        target.textViewNote = null;
        target.buttonSet = null;

        // Listeners are removed through the saved views, because the target's fields were cleared
        // just above.
        viewAutoCleanupTime.setOnClickListener(null);
        viewAutoCleanupTime = null;
        viewAutoCleanupStatus.setOnClickListener(null);
        viewAutoCleanupStatus = null;
        viewSet.setOnClickListener(null);
        viewSet = null;

        // The base class is unbound last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
