package app.util2;

import com.ixvilin.phonebooster.R;

/**
 * All callers share this one public array, so changing an entry affects every reader.
 */
public final class ThemeAttributes {
    // Attribute ids: press tint color, then disabled tint color.
    public static final int[] themeAttrIds = {
                                                 R.attr.gmclibs_pressTintColor,
                                                 R.attr.gmclibs_disabledTintColor
                                             };
}
