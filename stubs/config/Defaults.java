// Stand-in for exoplayer's C (a default constant) (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package config;

public class Defaults {
    public static final int value = 0;
    /** The default configuration MemberMultiplexer hands its data module. */
    public static final Object CONFIG = new Object();
}
