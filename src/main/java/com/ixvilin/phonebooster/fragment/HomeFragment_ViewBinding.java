/*
 * Connects a HomeFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, casts the ones the fragment keeps into its fields, and attaches a debounced
 * click listener that forwards to the matching handler on the fragment. Views that only carry a
 * click handler are held in this object's own fields, because the fragment has no reference to
 * them. unbind undoes all of this and must run once, after the constructor; a second call throws.
 */
package com.ixvilin.phonebooster.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixvilin.phonebooster.R;
import com.ixvilin.phonebooster.view.BeeCircleView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * source must be the root view that contains every listed id. findRequiredView throws if one
     * is missing and names the field or method from the description string, so a layout edit that
     * drops an id fails here at bind time instead of later as a null.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        // Kept so unbind can reach the fragment and can tell whether it has already run.
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnNecessaryPermission, "field 'btnNecessaryPermission' and method 'onNecessaryPermissionClick'");
        // castView throws if the view found under this id is not a LinearLayout.
        target.btnNecessaryPermission = Utils.castView(view, R.id.btnNecessaryPermission, "field 'btnNecessaryPermission'", LinearLayout.class);
        // The view is both a fragment field and a click target, so it is also saved here; unbind
        // needs it to remove the listener.
        this.necessaryPermissionButton = view;
        // DebouncingOnClickListener drops further clicks until the one being handled has been
        // processed, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the captured final parameter, so this still calls the fragment after
                // unbind nulls this.target; only removing the listener in unbind stops these
                // calls.
                target.onNecessaryPermissionClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.imageViewCircle, "field 'circle'");
        // The layout must hold a BeeCircleView or a subclass here, or castView throws.
        target.circle = Utils.castView(view, R.id.imageViewCircle, "field 'circle'", BeeCircleView.class);

        view = Utils.findRequiredView(source, R.id.imageKim, "field 'imageKim'");
        target.imageKim = Utils.castView(view, R.id.imageKim, "field 'imageKim'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.imageWarning, "field 'imageWarning'");
        target.imageWarning = Utils.castView(view, R.id.imageWarning, "field 'imageWarning'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.textViewRamPercent, "field 'textViewRamPercent'");
        target.textViewRamPercent = Utils.castView(view, R.id.textViewRamPercent, "field 'textViewRamPercent'", TextView.class);

        view = Utils.findRequiredView(source, R.id.textViewRamSummary, "field 'textViewRamSummary'");
        target.textViewRamSummary = Utils.castView(view, R.id.textViewRamSummary, "field 'textViewRamSummary'", TextView.class);

        view = Utils.findRequiredView(source, R.id.textViewStoragePercent, "field 'textViewStoragePercent'");
        target.textViewStoragePercent = Utils.castView(view, R.id.textViewStoragePercent, "field 'textViewStoragePercent'", TextView.class);

        view = Utils.findRequiredView(source, R.id.textViewStorageSummary, "field 'textViewStorageSummary'");
        target.textViewStorageSummary = Utils.castView(view, R.id.textViewStorageSummary, "field 'textViewStorageSummary'", TextView.class);

        view = Utils.findRequiredView(source, R.id.textViewManageSoftwareSubtitle, "field 'textViewManageSoftwareSubtitle'");
        target.textViewManageSoftwareSubtitle = Utils.castView(view, R.id.textViewManageSoftwareSubtitle, "field 'textViewManageSoftwareSubtitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.textViewLargeFilesSubtitle, "field 'textViewLargeFilesSubtitle'");
        target.textViewLargeFilesSubtitle = Utils.castView(view, R.id.textViewLargeFilesSubtitle, "field 'textViewLargeFilesSubtitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.layoutNativeAds, "field 'layoutNativeAds'");
        // Any ViewGroup is accepted for this slot, so the layout may use any container type.
        target.layoutNativeAds = Utils.castView(view, R.id.layoutNativeAds, "field 'layoutNativeAds'", ViewGroup.class);

        // From here on, each view only carries a click handler, so nothing is written into the
        // fragment; the view is saved in a field of this binding instead.
        view = Utils.findRequiredView(source, R.id.btnBoostNow, "method 'onBoostNowClick'");
        this.boostNowButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBoostNowClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnJunkFiles, "method 'onJunkFilesClick'");
        this.junkFilesButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onJunkFilesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBatterySaver, "method 'onBatterySaverClick'");
        this.batterySaverButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBatterySaverClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCpuCooler, "method 'onCpuCoolerClick'");
        this.cpuCoolerButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCpuCoolerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNotificationBlocker, "method 'onNotificationBlockerClick'");
        this.notificationBlockerButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNotificationBlockerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAppManager, "method 'onAppManagerClick'");
        this.appManagerButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAppManagerClick();
            }
        });
        // The large files and manage software rows are layouts, not buttons, but they are bound
        // the same way.
        view = Utils.findRequiredView(source, R.id.constraintLayoutLargeFiles, "method 'onConstraintLayoutLargeFilesClick'");
        this.largeFilesButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConstraintLayoutLargeFilesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.constraintLayoutManageSoftware, "method 'onConstraintLayoutManageSoftwareClick'");
        this.manageSoftwareButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConstraintLayoutManageSoftwareClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnBtnAppMusicPlayer, "method 'onAppMusicPlayerClick'");
        this.musicPlayerButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAppMusicPlayerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnBtnAppSudoku, "method 'onAppSudokuClick'");
        this.sudokuButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAppSudokuClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnBtnAppMoneyTracker, "method 'onAppMoneyTrackerClick'");
        this.moneyTrackerButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAppMoneyTrackerClick();
            }
        });
    }

    /**
     * Runs in the constructor's order: first the fragment's fields are nulled, then each listener
     * is detached and its saved view dropped. A second call finds target null and throws instead
     * of clearing twice.
     */
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulled before anything else is cleared, so the check above fails on any later call.
        this.target = null;
        target.btnNecessaryPermission = null;
        target.circle = null;
        target.imageKim = null;
        target.imageWarning = null;
        target.textViewRamPercent = null;
        target.textViewRamSummary = null;
        target.textViewStoragePercent = null;
        target.textViewStorageSummary = null;
        target.textViewManageSoftwareSubtitle = null;
        target.textViewLargeFilesSubtitle = null;
        target.layoutNativeAds = null;
        // Removing the listener cuts the view's reference to the fragment that the anonymous
        // listener holds.
        this.necessaryPermissionButton.setOnClickListener(null);
        this.necessaryPermissionButton = null;
        this.boostNowButton.setOnClickListener(null);
        this.boostNowButton = null;
        this.junkFilesButton.setOnClickListener(null);
        this.junkFilesButton = null;
        this.batterySaverButton.setOnClickListener(null);
        this.batterySaverButton = null;
        this.cpuCoolerButton.setOnClickListener(null);
        this.cpuCoolerButton = null;
        this.notificationBlockerButton.setOnClickListener(null);
        this.notificationBlockerButton = null;
        this.appManagerButton.setOnClickListener(null);
        this.appManagerButton = null;
        this.largeFilesButton.setOnClickListener(null);
        this.largeFilesButton = null;
        this.manageSoftwareButton.setOnClickListener(null);
        this.manageSoftwareButton = null;
        this.musicPlayerButton.setOnClickListener(null);
        this.musicPlayerButton = null;
        this.sudokuButton.setOnClickListener(null);
        this.sudokuButton = null;
        this.moneyTrackerButton.setOnClickListener(null);
        this.moneyTrackerButton = null;
    }

    /**
     * Null once unbind has run; unbind uses this as its already-cleared check.
     */
    public HomeFragment target;
    /**
     * The saved click views below are used only to detach their listeners in unbind.
     */
    public View necessaryPermissionButton;
    public View boostNowButton;
    public View junkFilesButton;
    public View batterySaverButton;
    public View cpuCoolerButton;
    public View notificationBlockerButton;
    public View appManagerButton;
    public View largeFilesButton;
    public View manageSoftwareButton;
    public View musicPlayerButton;
    public View sudokuButton;
    public View moneyTrackerButton;
}
