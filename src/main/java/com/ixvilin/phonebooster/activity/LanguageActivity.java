/*
 * Shows the language screen: after base setup it inflates the language layout and sets the toolbar
 * title.
 */
package com.ixvilin.phonebooster.activity;

import android.os.Bundle;

import com.ixvilin.phonebooster.R;

public class LanguageActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_language);
        setToolbarTitle(getString(R.string.language));
    }
}
