/*
 * Animates views open and shut by changing their layout height on every frame, and builds or flips
 * rotations. Collapsing shrinks the view from its current measured height to zero and then hides
 * it. Expanding measures the height to reach, starts the view visible at zero and grows it back to
 * wrap-content. Both height animations report that they change bounds and call requestLayout on
 * each frame, because they edit layout params rather than applying a drawing transform.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

public class AnimationUtils2 {

  public static void collapseView(final View view) {

    // Read once before the animation starts, so the view must already have been measured; an
    // unmeasured view gives zero and nothing visibly shrinks.
    final int startHeight = view.getMeasuredHeight();
    Animation anim = new Animation() {

      @Override
      public void applyTransformation(float interpolatedTime, Transformation t) {

        // On the last frame the view is hidden instead of being set to height 0, so its height
        // param keeps the last value set before that frame.
        if(interpolatedTime == 1) {
          view.setVisibility(View.GONE);

        } else {
          // Example: with startHeight 200 and interpolatedTime 0.25, the height becomes 200 - 50 =
          // 150.
          view.getLayoutParams().height = startHeight - (int)(startHeight * interpolatedTime);
          view.requestLayout();
        }
      }

      @Override
      public boolean willChangeBounds() {
        return true;
      }
    };

    anim.setDuration(300);
    view.startAnimation(anim);
  }

  /**
   * Builds one full turn about the view's own centre (half its width and height); the linear
   * interpolator keeps the speed constant across repeats.
   */
  public static RotateAnimation createRotateAnimation(long durationMillis, int repeatCount) {

    RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);

    rotateAnimation.setDuration(durationMillis);
    rotateAnimation.setRepeatCount(repeatCount);
    rotateAnimation.setInterpolator(new LinearInterpolator());

    return rotateAnimation;
  }

  public static void expandView(final View view) {

    view.measure(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    // This is the height the view grows to, taken from the measure call just above.
    final int targetHeight = view.getMeasuredHeight();

    // Height is set to zero before the view becomes visible, so it does not flash at full size
    // before the first frame.
    view.getLayoutParams().height = 0;
    view.setVisibility(View.VISIBLE);

    Animation anim = new Animation() {

      @Override
      public void applyTransformation(float interpolatedTime, Transformation t) {

        // The last frame hands the height back to WRAP_CONTENT so later content changes still
        // resize the view; earlier frames scale it, e.g. targetHeight 300 at 0.5 gives 150.
        view.getLayoutParams().height = interpolatedTime == 1 ?
                ViewGroup.LayoutParams.WRAP_CONTENT :
                (int)(targetHeight * interpolatedTime);

        view.requestLayout();
      }

      @Override
      public boolean willChangeBounds() {
        return true;
      }
    };

    // The duration is the height in dp used as milliseconds: 300 px at density 2 gives 150 ms.
    anim.setDuration((int)(targetHeight / view.getContext().getResources()
            .getDisplayMetrics().density));
    view.startAnimation(anim);
  }

  /**
   * Turns to 180 degrees and returns true only when the current rotation is exactly 0; any other
   * angle animates back to 0 and returns false.
   */
  public static boolean toggleRotation(View view) {

    boolean rotated = false;
    if(view.getRotation() == 0) {
      view.animate().setDuration(150).rotation(180);
      rotated = true;
    } else {
      view.animate().setDuration(150).rotation(0);
    }

    return rotated;
  }
}
