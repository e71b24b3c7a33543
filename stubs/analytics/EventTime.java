// Stand-in for media3's AnalyticsListener.EventTime (a library internal that app/audio/DispatchTask's library cases use; no public API).
package analytics;

public class EventTime {
}
