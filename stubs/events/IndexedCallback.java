// Stand-in for a media3 DefaultAnalyticsCollector event lambda (a library internal that app/audio/DispatchTask's library cases use; no public API).
package events;

public class IndexedCallback {
    public final Object first;
    public final Object second;
    public final int kind;

    public IndexedCallback(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
