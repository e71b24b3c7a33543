// Stand-in for a media3 DefaultAnalyticsCollector event lambda (a library internal that app/audio/DispatchTask's library cases use; no public API).
package analytics;

public class AnalyticsEvent {
    public final int kind;

    public AnalyticsEvent(int kind) {
        this.kind = kind;
    }
}
