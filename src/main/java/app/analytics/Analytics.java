package app.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.logging.Logger2;

/**
 * The app's usage events (a screen opened, an export done): logged and kept for this run.
 */
public final class Analytics {
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private Analytics() {
    }

    /** Records one event by name. */
    public static void logEvent(String name) {
        events.add(name);
        Logger2.log("event: " + name);
    }

    /** The events recorded in this run, oldest first. */
    public static List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
