// Stand-in for the media3 Util constant that AdEventHandler's copied RTSP header parsing reads (an inlined static read; the value is not used).
package util;

public final class Defaults {
    public static final int DEFAULT = 0;

    private Defaults() {
    }
}
