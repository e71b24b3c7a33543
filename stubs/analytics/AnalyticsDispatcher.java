// Stand-in for media3's DefaultAnalyticsCollector (a library internal that app/audio/DispatchTask's library cases use; no public API).
package analytics;

import source.PeriodId;

public class AnalyticsDispatcher {
    public final PeriodQueue periodQueue = new PeriodQueue();

    public EventTime eventTimeFor(PeriodId periodId) {
        return new EventTime();
    }

    public void dispatch(EventTime eventTime, int eventFlag, Object event) {
    }
}
