// Stand-in for the Crisp chat SDK (im.crisp:crisp-sdk, not served): configuration, the user's nickname and
// the SDK's logging, with the members the app calls.
package im.crisp.client.external;

import android.content.Context;
import android.util.Log;

public final class Crisp {
    private static Context context;
    private static String websiteId;
    private static String userNickname;
    private static Logger.Level logLevel = Logger.Level.WARN;

    private Crisp() {
    }

    /**
     * Only stores both values, whereas Crisp's configure also sets up its SDK.
     */
    public static void configure(Context applicationContext, String website) {
        context = applicationContext.getApplicationContext();
        websiteId = website;
    }

    public static void setUserNickname(String nickname) {
        userNickname = nickname;
    }

    public static String getUserNickname() {
        return userNickname;
    }

    public static Context getContext() {
        return context;
    }

    public static Logger.Level getLogLevel() {
        return logLevel;
    }

    public static void log(Logger.Level level, String tag, String message) {
        if (level.ordinal() >= logLevel.ordinal()) {
            Log.println(level.priority, tag, message);
        }
    }

    public static void logError(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }
}
