package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Replacement for the FancyButton widget (mehdi.sakout.fancybuttons), which no registry serves here:
 * a plain button showing its text label, with the members the app calls.
 */
public class FancyButton extends AppCompatButton {

    /**
     * The library's FancyButton extends LinearLayout, not Button.
     */
    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
