/*
 * Binds the junk-files screen's views into the fields of a JunkFilesActivity, sends two clicks to
 * it, and undoes all of this on unbind. The constructor first lets the base binding do its own
 * work. It then looks up each required view by id under the given root, casts it to the declared
 * widget type and stores it on the activity. The clean button and the collapse-cache image also
 * get debounced click listeners, and both views are kept in fields of this binding so unbind can
 * detach those listeners. The target field also marks whether a binding is live, so unbind works
 * once and throws on any later call.
 */
package com.ixvilin.phonebooster.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvilin.phonebooster.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Extends the base activity binding so the base views are bound before these and cleared after
 * them.
 */
public class JunkFilesActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound; set in the constructor and nulled in unbind, where a null value means
     * the bindings are already cleared.
     */
    public JunkFilesActivity target;

    /**
     * Kept only so unbind can remove the click listener from the collapse-cache image and drop the
     * reference.
     */
    public View collapseCacheView;
    /**
     * Kept only so unbind can remove the clean button's click listener and drop the reference.
     */
    public View buttonCleanJunkView;

   public JunkFilesActivity_ViewBinding(final JunkFilesActivity activity, View view) {
        // Runs first so the base class binds its own views before this class fills in the
        // junk-screen ones.
        super(activity, view);

        this.target = activity;

        // findRequiredView fails with the quoted description when the id is absent under view, and
        // castView fails when the view is not of the given class. Every binding below follows the
        // same pattern, so a layout missing any of these ids cannot be bound at all.
        activity.scrollViewData = Utils
                .castView( Utils.findRequiredView(view,R.id.scrollViewData, "field 'scrollViewData'"), R.id.scrollViewData, "field 'scrollViewData'", NestedScrollView.class);

        activity.recyclerViewJunkFiles = Utils.castView(
                Utils.findRequiredView(view, R.id.recyclerViewJunkFiles, "field 'recyclerViewJunkFiles'"), R.id.recyclerViewJunkFiles, "field 'recyclerViewJunkFiles'",
                RecyclerView.class);

        activity.recyclerViewAPK = Utils.castView(Utils.findRequiredView(view, R.id.recyclerViewAPK, "field 'recyclerViewAPK'"),
                R.id.recyclerViewAPK, "field 'recyclerViewAPK'",
                RecyclerView.class);

       activity.textViewJunkSizeValue = Utils.castView(
                Utils.findRequiredView(view,  R.id.textViewJunkSizeValue,"field 'textViewJunkSizeValue'"), R.id.textViewJunkSizeValue, "field 'textViewJunkSizeValue'",
                TextView.class);

       activity.textViewJunkSizeUnit = Utils.castView(
                Utils.findRequiredView(view, R.id.textViewJunkSizeUnit,"field 'textViewJunkSizeUnit'"), R.id.textViewJunkSizeUnit,"field 'textViewJunkSizeUnit'",
                TextView.class);

       activity.textViewTotalCacheSize = Utils.castView(
                Utils.findRequiredView(view, R.id.textViewTotalCacheSize,"field 'textViewTotalCacheSize'"),R.id.textViewTotalCacheSize,"field 'textViewTotalCacheSize'",
                TextView.class);

       activity.textViewTotalApkSize = Utils.castView(
                Utils.findRequiredView(view, R.id.textViewTotalApkSize,"field 'textViewTotalApkSize'"), R.id.textViewTotalApkSize,"field 'textViewTotalApkSize'",
                TextView.class);

       activity.textViewTotalAdSize = Utils.castView(
                Utils.findRequiredView(view, R.id.textViewTotalAdSize,"field 'textViewTotalAdSize'"), R.id.textViewTotalAdSize,"field 'textViewTotalAdSize'",
                TextView.class);

       activity.textViewTotalResidualSize = Utils.castView(
                Utils.findRequiredView(view, R.id.textViewTotalResidualSize, "field 'textViewTotalResidualSize'"), R.id.textViewTotalResidualSize, "field 'textViewTotalResidualSize'",
                TextView.class);

       activity.imageViewTotalCacheLoading = Utils.castView(
                Utils.findRequiredView(view, R.id.imageViewTotalCacheLoading, "field 'imageViewTotalCacheLoading'"), R.id.imageViewTotalCacheLoading, "field 'imageViewTotalCacheLoading'",
               ImageView.class);

       activity.imageViewTotalApkLoading = Utils.castView(
                Utils.findRequiredView(view, R.id.imageViewTotalApkLoading,"field 'imageViewTotalApkLoading'"), R.id.imageViewTotalApkLoading,"field 'imageViewTotalApkLoading'",
                ImageView.class);

       activity.imageViewTotalAdLoading = Utils.castView(
                Utils.findRequiredView(view, R.id.imageViewTotalAdLoading,"field 'imageViewTotalAdLoading'"), R.id.imageViewTotalAdLoading,"field 'imageViewTotalAdLoading'",
                ImageView.class);

       activity.imageViewTotalResidualLoading = Utils.castView(
                Utils.findRequiredView(view, R.id.imageViewTotalResidualLoading,"field 'imageViewTotalResidualLoading'"),R.id.imageViewTotalResidualLoading,"field 'imageViewTotalResidualLoading'",
                ImageView.class);

        // The clean button is looked up once and used twice, as the activity's FancyButton field
        // and as the click target, so its description names both the field and the method.
        View cleanJunkButton = Utils.findRequiredView(view, R.id.buttonCleanJunk,"field 'buttonCleanJunk' and method 'onCleanJunkClick'");
       activity.buttonCleanJunk = Utils.castView(
                cleanJunkButton, R.id.buttonCleanJunk,"field 'buttonCleanJunk'",
                FancyButton.class);
        this.buttonCleanJunkView = cleanJunkButton;
        // DebouncingOnClickListener holds back clicks that land right after one it has just
        // handled, so a double tap calls onCleanJunkClick once.
        cleanJunkButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onCleanJunkClick();
            }
        });

       activity.checkboxAllApk = Utils.castView(
                Utils.findRequiredView(view, R.id.checkboxAllApk, "field 'checkboxAllApk'"),R.id.checkboxAllApk,"field 'checkboxAllApk'",
                CheckBox.class);

       activity.layoutCleaned = Utils.castView(Utils.findRequiredView(view, R.id.layoutCleaned,"field 'layoutCleaned'"), R.id.layoutCleaned,"field 'layoutCleaned'",
               LinearLayout.class);

       activity.incNative = Utils.castView(Utils.findRequiredView(view, R.id.incNative, "field 'incNative'"), R.id.incNative,"field 'incNative'",
               ViewGroup.class);

       activity.lnAdCleaned = Utils.castView(Utils.findRequiredView(view, R.id.lnAdCleaned,"field 'lnAdCleaned'"),R.id.lnAdCleaned, "field 'lnAdCleaned'",
               ViewGroup.class);
        // The collapse image has no activity field and is looked up only to take a listener.
        // Unlike the clean button's handler, this one passes the tapped view on.
        this.collapseCacheView = Utils.findRequiredView(view, R.id.imageViewCollapseCache, "method 'onCollapseCacheClick'");
        this.collapseCacheView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onCollapseCacheClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared through it after this.target is nulled.
        JunkFilesActivity target = this.target;
        // A second unbind reaches this check and throws, so each binding must be unbound exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each view field stops the activity from holding the old view tree after unbind.
        target.scrollViewData = null;
        target.recyclerViewJunkFiles = null;
        target.recyclerViewAPK = null;
        target.textViewJunkSizeValue = null;
        target.textViewJunkSizeUnit = null;
        target.textViewTotalCacheSize = null;
        target.textViewTotalApkSize = null;
        target.textViewTotalAdSize = null;
        target.textViewTotalResidualSize = null;
        target.imageViewTotalCacheLoading = null;
        target.imageViewTotalApkLoading = null;
        target.imageViewTotalAdLoading = null;
        target.imageViewTotalResidualLoading = null;
        target.buttonCleanJunk = null;
        target.checkboxAllApk = null;
        target.layoutCleaned = null;
        target.incNative = null;
        target.lnAdCleaned = null;

        // Listeners are removed before the references are dropped, because the views may outlive
        // the binding and a leftover listener would still call into the activity.
        this.buttonCleanJunkView.setOnClickListener(null);
        this.buttonCleanJunkView = null;

        this.collapseCacheView.setOnClickListener(null);
        this.collapseCacheView = null;

        // The base class is cleared last, after this subclass has released its own views.
        super.unbind();
    }
}
