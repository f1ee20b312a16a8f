/*
 * Shows the more-apps screen by setting its layout and toolbar title through BaseActivity helpers;
 * it does nothing else.
 */
package com.ixvilin.phonebooster.activity;

import android.os.Bundle;

import com.ixvilin.phonebooster.R;

/**
 * More Apps Activity
 */
public class MoreAppsActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView(R.layout.activity_more_apps);

        setToolbarTitle(getString(R.string.more_apps));
    }

}
