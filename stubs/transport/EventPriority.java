// Stand-in for datatransport's Priority: the members app.media.MediaHelper uses.
package transport;

public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
