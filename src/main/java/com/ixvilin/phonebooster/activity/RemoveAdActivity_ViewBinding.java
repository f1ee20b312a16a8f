/*
 * Wires RemoveAdActivity's views for ButterKnife: the constructor fills the price and description
 * fields and routes Buy taps to onBuyClick. unbind undoes exactly that before the base binding
 * clears its own part, which is why the activity and the button are kept in fields.
 */
package com.ixvilin.phonebooster.activity;

import android.view.View;
import android.widget.TextView;

import com.ixvilin.phonebooster.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RemoveAdActivity_ViewBinding extends BaseActivity_ViewBinding {
    public RemoveAdActivity target;

    public View viewBuy;

    public RemoveAdActivity_ViewBinding(final RemoveAdActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks the id, and castView throws when the view
        // is not a TextView; the quoted names only word those errors.
        target.textViewPrice = Utils.castView(Utils.findRequiredView(source, R.id.textViewPrice, "field 'textViewPrice'"), R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
        target.textViewDescription = Utils.castView(Utils.findRequiredView(source, R.id.textViewDescription, "field 'textViewDescription'"), R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buttonBuy, "method 'onBuyClick'");
        viewBuy = view;
        // The debouncing listener ignores taps that arrive in quick succession, so a double tap
        // calls onBuyClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBuyClick();
            }
        });
    }

    @Override
    public void unbind() {
        RemoveAdActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewPrice = null;
        target.textViewDescription = null;

        viewBuy.setOnClickListener(null);
        viewBuy = null;

        super.unbind();
    }
}
