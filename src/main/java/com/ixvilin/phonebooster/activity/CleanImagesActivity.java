/*
 * Shows the image-cleaning screen: after base setup it sets the layout and toolbar title, and adds
 * no logic of its own.
 */
package com.ixvilin.phonebooster.activity;

import android.os.Bundle;

import com.ixvilin.phonebooster.R;

public class CleanImagesActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_clean_images);
        setToolbarTitle(getString(R.string.clean_image));

    }

}
