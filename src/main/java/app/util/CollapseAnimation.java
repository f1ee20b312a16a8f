/*
 * An Animation that shrinks a view's layout height from a start height the caller supplies down to
 * zero, then hides the view on the last frame; it changes bounds and requests a layout on each
 * frame.
 */
package app.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CollapseAnimation extends Animation {

  public final View view;

  public final int startHeight;

  public CollapseAnimation(View view, int startHeight) {

    this.view = view;
    this.startHeight = startHeight;
  }

  @Override
  public void applyTransformation(float interpolatedTime, Transformation t) {

    if(interpolatedTime == 1) {
      view.setVisibility(View.GONE);

    } else {
      view.getLayoutParams().height = startHeight - (int)(startHeight * interpolatedTime);
      view.requestLayout();
    }
  }

  @Override
  public boolean willChangeBounds() {
    return true;
  }
}
