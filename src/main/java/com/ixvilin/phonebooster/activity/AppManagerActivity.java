/*
 * Shows the app manager tabs only once both storage and usage-access permissions are held. Until
 * then layoutGrant is visible, and its button tells how many of the two are missing. onGrantClick
 * handles usage access first through a bottom-sheet guide. Only after that is granted does it
 * request storage at runtime with code 101. setupPager is reached from onCreate, onResume or the
 * permission result. A non-null pagerAdapter marks that the pager is built.
 */
package com.ixvilin.phonebooster.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvilin.phonebooster.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import mehdi.sakout.fancybuttons.FancyButton;

import app.adapters.AppManagerPagerAdapter;

import app.util.UiUtils;

import app.util2.DeviceInfo;

import app.listeners.BottomSheetDismissListener;

import app.listeners.UsageGuideNextClickListener;

public class AppManagerActivity extends BaseActivity {

    public static final int DEFAULT_TAB = 0;
    public AppManagerPagerAdapter pagerAdapter;

    @BindView(R.id.tabs)
    public TabLayout tabs;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.layoutGrant)
    public ConstraintLayout layoutGrant;
    @BindView(R.id.btnGrant)
    public FancyButton btnGrant;
    @BindView(R.id.layoutBanner)
    public LinearLayout layoutBanner;

    @OnClick(R.id.btnGrant)
    public void onGrantClick() {
        // Usage access is not a runtime permission, so a guide sheet is shown. Its next button is
        // handled by UsageGuideNextClickListener.
        if (!DeviceInfo.hasUsageStatsPermission(this)) {
            BottomSheetDialog dialog = UiUtils.showBottomSheet(this, R.layout.popup_guide_bottom);
            TextView textViewGuideMsg = dialog.findViewById(R.id.textViewGuideMsg);
            // findViewById on the dialog returns null if the layout lacks the id, so each view is
            // checked before use.
            if (textViewGuideMsg != null) {
                textViewGuideMsg.setText(R.string.msg_guide_usage_data_access);
            }
            ImageView imageViewGuideClose = dialog.findViewById(R.id.imageViewGuideClose);
            if (imageViewGuideClose != null) {
                imageViewGuideClose.setOnClickListener(new BottomSheetDismissListener(dialog, 0));
            }
            FancyButton buttonNext = dialog.findViewById(R.id.buttonNext);
            if (buttonNext != null) {
                buttonNext.setOnClickListener(new UsageGuideNextClickListener(this, dialog));
            }
        } else {
            if (!DeviceInfo.hasStoragePermissions(this)) {
                // The result comes back to onRequestPermissionsResult with this same code, 101.
                DeviceInfo.requestStoragePermission(this, 101);
            }
        }
    }

    public final void setupPager() {
        // Creates a new adapter on each call, replacing the one held before.
        pagerAdapter = new AppManagerPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(viewPager);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_app_manager);
        setToolbarTitle(getString(R.string.app_manager));

        // The banner loads whether or not the permissions are granted.
        loadBanner(layoutBanner);
        if (DeviceInfo.hasStoragePermissions(this) && DeviceInfo.hasUsageStatsPermission(this)) {
            layoutGrant.setVisibility(View.GONE);
            setupPager();
        } else {
            layoutGrant.setVisibility(View.VISIBLE);
            int count = 0;
            if (!DeviceInfo.hasStoragePermissions(this)) count++;
            if (!DeviceInfo.hasUsageStatsPermission(this)) count++;
            // The count is 1 or 2 here. With both missing, the button reads "(2 permission)".
            btnGrant.setText(UiUtils.formatHtml(getString(R.string.grant) + " (%d permission)", count));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the usage access settings with both permissions: the pager replaces layoutGrant.
        if (pagerAdapter == null && DeviceInfo.hasStoragePermissions(this) && DeviceInfo.hasUsageStatsPermission(this)) {
            // Runs at most once per activity instance, because setupPager sets pagerAdapter.
            layoutGrant.setVisibility(View.GONE);
            setupPager();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults can be empty when the request is interrupted. Only the first result and
        // request code 101 are acted on.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (requestCode) {
                    case 101:
                        layoutGrant.setVisibility(View.GONE);
                        setupPager();
                        break;
                }
            }
        }
    }
}
