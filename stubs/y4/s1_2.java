package y4;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Mobile Ads SDK's native ad image: its drawable in b.
 */
public class s1_2 {
    public Drawable b;
}
