// Stand-in for a DASH media source's clock state (the DASH module is not in the build): the offset to the
// server clock and the manifest step that uses it.
package dash;

public class DashSource {
    public long elapsedRealtimeOffsetMs;

    public void processManifest(boolean scheduleRefresh) {
    }
}
