// Stand-in for media3's DefaultAnalyticsCollector.MediaPeriodQueueTracker (a library internal that app/audio/DispatchTask's library cases use; no public API).
package analytics;

public class PeriodQueue {
    public Object currentPeriodId;
}
