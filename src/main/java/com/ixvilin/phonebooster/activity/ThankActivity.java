/*
 * Thank-you screen that lays out its view and then hands itself to ActivityTask on a two-second
 * timer.
 */
package com.ixvilin.phonebooster.activity;

import android.os.Bundle;
import android.os.Handler;

import com.ixvilin.phonebooster.R;

import app.listeners.ActivityTask;

/**
 * Shown after the exit ad; it finishes itself after a short delay, leaving the task empty.
 */
public class ThankActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_thank);
        // Runs 2000 ms after creation on the main thread that made the Handler.
        new Handler().postDelayed(new ActivityTask(this), 2000);
    }
}
