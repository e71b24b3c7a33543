// Stand-in for ExoPlayer 2's SntpClient private state (its lock, whether the time is known, the offset) as
// CallbackRouter's copied DASH timing case reads it.
package timesync;

public final class NetworkTime {
    public static final Object LOCK = new Object();
    public static boolean initialized;
    public static long elapsedRealtimeOffsetMs;

    private NetworkTime() {
    }
}
