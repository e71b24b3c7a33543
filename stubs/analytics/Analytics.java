// Stand-in for media3's Assertions (R8-renamed) as MemberMultiplexer's copied Cue case and AdEventHandler's cue resolver use it.
package analytics;

public final class Analytics {
    private Analytics() {
    }

    public static void record(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** checkArgument, as AdEventHandler's copied cue resolver (kind 14) calls it. */
    public static void check(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
