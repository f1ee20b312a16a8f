/*
 * Adds no behaviour to the compat image view; its only constructor is the two-argument one that
 * layout inflation calls.
 */
package com.ixvilin.phonebooster.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The round gauge dial of the home screen; it shows the drawable set in the layout.
 */
public class BeeCircleView extends AppCompatImageView {

    public BeeCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
