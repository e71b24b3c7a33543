// Stand-in for media3's TraceUtil and the SNTP offset holder merged into app.media.MediaHelper: the members app.media.MediaHelper uses.
package timing;

import android.os.Trace;

public final class TimingUtil {
    public static final Object loaderLock = new Object();
    public static final Object valueLock = new Object();
    public static boolean initialized;
    public static long offsetMs;

    private TimingUtil() {
    }

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }

    public static long loadOffsetMs() throws java.io.IOException {
        return 0L;
    }
}
