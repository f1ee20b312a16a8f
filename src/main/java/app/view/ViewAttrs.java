/*
 * Holds one shared constant int array, attrs, of thirteen fixed values.
 */
package app.view;

public final class ViewAttrs {
    public static final int[] attrs = new int[]{16843071, 16843072, 2130968700, 2130968701, 2130968702, 2130968704, 2130968705,
            2130968706, 2130968811, 2130968812, 2130968814, 2130968815, 2130968817};
}
