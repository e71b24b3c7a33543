package app.config;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's settings that the start fills in (name, versions, brand) and the backend's switches and features.
 */
public final class AppConfig {
    /** The app's name (string 0x7f15002a), set by MyApplication. */
    public static String appName = "";
    /** versionName of the package, set by MyApplication. */
    public static String versionName = "";
    /** versionCode of the package as text, set by MyApplication. */
    public static String versionCode = "";
    /** The device brand, sent in the Brand header and in link analysis. */
    public static String brand = Build.BRAND;
    /** True while relaunchLogin opens the login screen, so a burst of 4000 answers opens it once. */
    public static volatile boolean relaunchingLogin;
    /** The backend's app-control switches (name to open), stored by WelcomeActivity. */
    public static final Map<String, Boolean> switches = new HashMap<>();
    /** Features the app init turns on or off ("RSA": the request encryption). */
    public static final Map<String, Boolean> features = new HashMap<>();

    private AppConfig() {
    }
}
