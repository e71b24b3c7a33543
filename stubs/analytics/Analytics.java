// Stand-in for media3's Assertions (R8-renamed) as MemberMultiplexer's copied Cue case uses it.
package analytics;

public final class Analytics {
    private Analytics() {
    }

    public static void record(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
