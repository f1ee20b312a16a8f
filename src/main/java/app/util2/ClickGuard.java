package app.util2;

public class ClickGuard {

    public static long lastClickTime = 0;

    // True for a click less than 500 ms after the last accepted one.
    public static boolean isRapidClick() {
        boolean result = false;
        final long currentClickTime = System.currentTimeMillis();
        final long elapsedTime = currentClickTime - lastClickTime;
        // A rejected click leaves lastClickTime unchanged. Zero or negative elapsed time, such as
        // after the clock moves back, counts as accepted.
        if(0 < elapsedTime && elapsedTime < 500) {
            result = true;
        } else {
            lastClickTime = currentClickTime;
        }
        return result;
    }
}
