package app.util2;

import android.content.Context;
import android.content.res.Resources;

import com.ixvilin.phonebooster.R;

/**
 * A class for formatting byte counts to a display string with a unit.
 **/
public class SizeFormatter {

    /**
     * Utility class for holding the {@link String} representation of a
     * formatted size. It consists of two Strings <code>number</code> and
     * <code>unit</code> which can be used independently.
     */
    public static class FormattedSize {

        /** The size number as string. */
        public final String number;

        /**
         * A string representation of the size unit, for instance
         * {@code MB}.
         */
        public final String unit;

        /** The displayed size rounded back to bytes; 0 unless flag 2 is set. */
        public final long roundedBytes;

        public FormattedSize(String number, String unit, long bytes) {
            this.number = number;
            this.unit = unit;
            this.roundedBytes = bytes;
        }
    }

    /**
     * Scales the size by 1000 (1024 when flag 8 is set) through at most maxPrecision units.
     * Flag 1 shows fewer decimals, flag 2 computes the displayed size rounded back to bytes.
     */
    public static FormattedSize formatSize(Resources res, long originalSize,
                                           int flags,
                                           int maxPrecision) {
        final int base = (flags & 8) != 0 ? 1024 : 1000;

        int unitValueId = R.string.gmclibs_byteShort;
        // Scaling works on the magnitude. The sign is put back only for the displayed number.
        float result = originalSize < 0 ? -originalSize : originalSize;
        long divider = 1;


        // Each step moves up one unit only while the value exceeds 900 and maxPrecision allows it.
        // For example, 950 bytes at base 1000 becomes 0.95 KB.
        if (result > 900 && maxPrecision >= 2) {
            unitValueId = R.string.gmclibs_kilobyteShort;
            divider = base;
            result = result / base;
        }
        if (result > 900 && maxPrecision >= 3) {
            unitValueId = R.string.gmclibs_megabyteShort;
            divider *= base;
            result = result / base;
        }
        if (result > 900 && maxPrecision >= 4) {
            unitValueId = R.string.gmclibs_gigabyteShort;
            divider *= base;
            result = result / base;
        }
        if (result > 900 && maxPrecision >= 5) {
            unitValueId = R.string.gmclibs_terabyteShort;
            divider *= base;
            result = result / base;
        }
        if (result > 900 && maxPrecision >= 6) {
            unitValueId = R.string.gmclibs_petabyteShort;
            divider *= base;
            result = result / base;
        }
        String numberString;
        String pattern;
        int multiplier;

        // Plain bytes never show decimals. Values below 1 always get two decimals, e.g. 0.95.
        if (divider == 1 || result >= 100) {
            pattern = "%.0f";
            multiplier = 1;
        } else if (result < 1) {
            pattern = "%.2f";
            multiplier = 100;
        } else if (result < 10) {
            if ((flags & 1) != 0) {
                pattern = "%.1f";
                multiplier = 10;
            } else {
                pattern = "%.2f";
                multiplier = 100;
            }
        } else {
            if ((flags & 1) != 0) {
                pattern = "%.0f";
                multiplier = 1;
            } else {
                pattern = "%.2f";
                multiplier = 100;
            }
        }
        // String.format uses the default locale, so the decimal separator may be a comma.
        numberString = String.format(pattern, (originalSize < 0 ? -result : result));


        // Flag 2 turns the shown value back into bytes. For 1.5 MB: round(1.5 * 100) * 1,000,000 /
        // 100 = 1,500,000. Without flag 2 this is 0.
        long roundedBytes =
          (flags & 2) == 0
          ? 0
          : (Math.round((originalSize < 0 ? -result : result) * multiplier) * divider) /
             multiplier;
        String unit = res.getString(unitValueId);
        return new FormattedSize(numberString, unit, roundedBytes);
    }

    /**
     * Formats a content size to be in the form of bytes, kilobytes, megabytes, etc
     *
     * @param context    the context used for resources
     * @param sizeBytes size value to be formatted, in bytes
     * @return formatted string with the number of bytes, kilobytes, megabytes, etc
     */
    public static String formatSizeText(Context context, long sizeBytes) {
        // A null context yields an empty string.
        if (null == context) {
            return "";
        }
        // Flags 4: base 1000, two decimals below 100.
        FormattedSize formattedSize =
          formatSize(context.getResources(), sizeBytes, 4,
                     6);
        // maxPrecision 6 allows units up to petabytes.
        return context.getString(R.string.gmclibs_fileSizeSuffix, formattedSize.number,
                                 formattedSize.unit);
    }
}
