package app.context;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * The Application, kept for code that has no Context at hand.
 */
public final class AppContextHolder {
    /** Set first thing in MyApplication.onCreate. */
    public static Application application;
    /** The screen width in pixels, 0 until initScreenSize runs. */
    public static int screenWidth;
    /** The screen height in pixels, 0 until initScreenSize runs. */
    public static int screenHeight;

    private AppContextHolder() {
    }

    /** Reads the screen size from the application's display metrics. */
    public static void initScreenSize() {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
