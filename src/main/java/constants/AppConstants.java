package constants;

/**
 * Start-up state shared by the app-control callback: the init flag, 0 until something sets it.
 */
public final class AppConstants {
    public static int initFlag;
    /** The start mode the app-control answer reads (ScreenActionHandler's default case); 0 until something sets it. */
    public static int mode;

    private AppConstants() {
    }
}
