/*
 * Handles window insets for a ViewPager so that every page, not just the pager, gets a chance to
 * use them. The pager's own default handling runs first. If anything is left, each child is
 * offered the same insets, and a single reused Rect tracks what remains on each side.
 */
package app.ui.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Applies the insets to the pager, dispatches them to each child and returns the insets
 * reduced to the smallest values left by the children.
 */
public class ViewPagerInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewPager viewPager;

    /**
     * Scratch rectangle reused on every inset pass to avoid allocating one each time.
     */
    public final Rect tempRect;

    public ViewPagerInsetsListener(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.tempRect = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat originalInsets) {
        final WindowInsetsCompat insets = ViewCompat.onApplyWindowInsets(v, originalInsets);
        // If the pager's default handling consumed the insets, the children are never dispatched.
        if (insets.isConsumed()) return insets;

        Rect res = tempRect;
        res.left = insets.getSystemWindowInsetLeft();
        res.top = insets.getSystemWindowInsetTop();
        res.right = insets.getSystemWindowInsetRight();
        res.bottom = insets.getSystemWindowInsetBottom();

        final int count = viewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            // Every child receives the same pre-child insets rather than what the previous child
            // left, so pages laid side by side all see the full values.
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i), insets);
            // Taking the minimum per side means, for a top inset of 24, one child returning 0 and
            // another 24 gives a reported top of 0.
            res.left = Math.min(childInsets.getSystemWindowInsetLeft(), res.left);
            res.top = Math.min(childInsets.getSystemWindowInsetTop(), res.top);
            res.right = Math.min(childInsets.getSystemWindowInsetRight(), res.right);
            res.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), res.bottom);
        }

        return insets.replaceSystemWindowInsets(res.left, res.top, res.right, res.bottom);
    }
}
