// Stand-in for datatransport's SchedulerConfig: the members app.media.MediaHelper uses.
package scheduling;

import clock.TimeSource;

import java.util.Map;

public final class SchedulerConfig {
    public final TimeSource clock;
    public final Map values;

    public SchedulerConfig(TimeSource clock, Map values) {
        this.clock = clock;
        this.values = values;
    }
}
