// Stand-in for datatransport's Clock (merged into app.media.MediaHelper's scheduler config): the members app.media.MediaHelper uses.
package clock;

public class TimeSource {
    public final int kind;

    public TimeSource(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return System.currentTimeMillis();
    }
}
