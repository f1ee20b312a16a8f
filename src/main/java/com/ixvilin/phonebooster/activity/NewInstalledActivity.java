/*
 * Shows the label and icon of the installed package named by the PACKAGE_NAME intent extra. Any
 * failure during the lookup is caught and printed, leaving the layout's default name and icon in
 * place; for example, PackageManager throws NameNotFoundException for a package that is not
 * installed.
 */
package com.ixvilin.phonebooster.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvilin.phonebooster.R;

import app.util2.Logger;

public class NewInstalledActivity extends AppCompatActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_installed);

        Logger.logWithTag("NewInstalledActivity", "bindData");
        try {
            final String packageName = getIntent().getStringExtra("PACKAGE_NAME");

            final PackageManager packageManager = getPackageManager();
            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            ((TextView) findViewById(R.id.textViewAppName)).setText(packageManager.getApplicationLabel(applicationInfo));
            ((ImageView) findViewById(R.id.imageViewAppIcon))
                    .setImageDrawable(packageManager.getApplicationIcon(packageName));

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
