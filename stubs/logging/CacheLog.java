// Stand-in for Lottie's Logger as AdEventHandler.loadComposition calls it: trace is a debug line whose text was dropped, warn goes to Lottie's logger.
package logging;

import com.airbnb.lottie.utils.Logger;

public final class CacheLog {
    private CacheLog() {
    }

    public static void trace() {
    }

    public static void warn(String message) {
        Logger.warning(message);
    }
}
