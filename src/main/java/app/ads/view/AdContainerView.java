/*
 * Hosts one child view and centers it inside the container. onMeasure sizes the container to the
 * first child when that child exists and is not GONE. Otherwise it uses the ad size's pixel
 * dimensions. In both cases the size is raised to the suggested minimums and resolved against the
 * parent's measure specs. onLayout then places that same first child in the middle of the measured
 * area.
 */
package app.ads.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import app.log.AdLog;

public final class AdContainerView extends ViewGroup {
    public final AdListener getAdListener() {
        throw null;
    }

    public final AdSize getAdSize() {
        throw null;
    }

    public final String getAdUnitId() {
        throw null;
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        // Only the first child is positioned, and a missing or GONE child leaves nothing to lay
        // out.
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            return;
        }
        int measuredWidth = childAt.getMeasuredWidth();
        int measuredHeight = childAt.getMeasuredHeight();
        // With a 320-wide container and a 300-wide child, childLeft is (320 - 300) / 2 = 10.
        // Integer division drops an odd leftover pixel, and a child wider than the container gets
        // a negative offset.
        int childLeft = ((right - left) - measuredWidth) / 2;
        int childTop = ((bottom - top) - measuredHeight) / 2;
        childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int resultHeight;
        int width;
        int height;
        int measuredWidth;
        int resultWidth = 0;
        View childAt = getChildAt(0);
        // With no visible child, the slot still reserves the ad size in pixels. A
        // NullPointerException from getAdSize is logged, and the size falls back to 0 by 0.
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            AdSize adSize = null;
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                AdLog.error("Unable to retrieve ad size.", e);
            }
            if (adSize != null) {
                Context context = getContext();
                int adWidth = adSize.getWidthInPixels(context);
                width = adWidth;
                height = adSize.getHeightInPixels(context);
            } else {
                height = 0;
                width = 0;
            }
            resultHeight = height;
            resultWidth = width;
        } else {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            measuredWidth = childAt.getMeasuredWidth();
            resultHeight = childAt.getMeasuredHeight();
            resultWidth = measuredWidth;
        }
        int maxWidth = Math.max(resultWidth, getSuggestedMinimumWidth());
        int maxHeight = Math.max(resultHeight, getSuggestedMinimumHeight());
        // resolveSize caps the wanted size under an AT_MOST spec and takes the spec's size under
        // EXACTLY, so wanting 300 under AT_MOST 250 gives 250.
        setMeasuredDimension(View.resolveSize(maxWidth, widthMeasureSpec), View.resolveSize(maxHeight, heightMeasureSpec));
    }

    public final void setAdListener(AdListener adListener) {
        throw null;
    }

    public final void setAdSize(AdSize adSize) {
        throw null;
    }

    public final void setAdUnitId(String adUnitId) {
        throw null;
    }

    protected AdContainerView() {
        super(null);
    }
}
