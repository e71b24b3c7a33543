// Stand-in for datatransport's SchedulerConfig.Flag: the members app.media.MediaHelper uses.
package scheduling;

public enum Flag {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
