/*
 * Keeps the transition choice with the Intent. startActivityWithTransition stores one of the ANIM_
 * constants in the ANIM_TYPE extra and plays the entering animation. applyIntentTransition later
 * reads that extra in the started activity and plays the mirrored one.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvilin.phonebooster.R;

// Starts activities and applies their transition animations.
public class ActivityNavigator {

    public static final String ANIM_TYPE = "ANIM_TYPE";

    public static final int ANIM_NONE = 0;
    public static final int ANIM_SLIDE = 1;   // slide the activities from left/right side of the window
    public static final int ANIM_FADE = 2;    // Fade the activities

    public static void applyIntentTransition(AppCompatActivity activity) {
        Intent intent = activity.getIntent();
        // A missing extra reads as ANIM_NONE, so an activity started without this class plays the
        // system default.
        int animation = intent.getIntExtra(ANIM_TYPE, ANIM_NONE);

        if(ANIM_SLIDE == animation) {
            // Slides in from the left and out to the right, the reverse of the direction used when
            // starting, so the pair undoes the opening slide.
            activity.overridePendingTransition(R.anim.gmclibs_slide_in_from_left, R.anim.gmclibs_slide_out_to_right);
        } else if(ANIM_FADE == animation) {
            activity.overridePendingTransition(R.anim.gmclibs_fade_in, R.anim.gmclibs_fade_out);
        }
    }

    public static void openStoreListing(final Context context) {
        context.startActivity(
          new Intent(Intent.ACTION_VIEW,
                     Uri.parse(new StringBuilder()
                                 .append("market://details?id=")
                                 .append(context.getPackageName()).toString()))
        );
    }

    public static void startActivityWithTransition(AppCompatActivity activity,
                                                   Class classToStart,
                                                   int animationType,
                                                   boolean clearActivityStack) {
        final Intent intent = new Intent(activity, classToStart);
        intent.putExtra(ANIM_TYPE, animationType);

        if(clearActivityStack) {
            // CLEAR_TASK only takes effect together with NEW_TASK; the started activity becomes
            // the root of a fresh task and the earlier activities are finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        activity.startActivity(intent);

        // overridePendingTransition must follow startActivity to affect that transition, so this
        // step stays after the start; unknown types leave the default animation.
        if(ANIM_SLIDE ==  animationType) {
            activity.overridePendingTransition(R.anim.gmclibs_slide_in_from_right, R.anim.gmclibs_slide_out_to_left);
        } else if(ANIM_FADE ==  animationType) {
            activity.overridePendingTransition(R.anim.gmclibs_fade_in, R.anim.gmclibs_fade_out);
        }
    }
}
