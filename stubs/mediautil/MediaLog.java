// Stand-in for media3's Log wrapper as CallbackRouter's copied codec adapter factory calls it.
package mediautil;

import android.util.Log;

public final class MediaLog {
    private MediaLog() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
