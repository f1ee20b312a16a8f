/*
 * Shows the software-management screen by setting its layout and toolbar title through
 * BaseActivity helpers, with no other logic.
 */
package com.ixvilin.phonebooster.activity;

import android.os.Bundle;

import com.ixvilin.phonebooster.R;

/**
 * Manage Software Activity
 */
public class ManageSoftwareActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView(R.layout.activity_manage_sofware);

        setToolbarTitle(getString(R.string.manage_software));
    }

}
