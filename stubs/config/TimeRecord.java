// Stand-in for a timed record MemberMultiplexer reads (a Firebase/media3 internal copied into MemberMultiplexer's merged cases; not served or no public API).
package config;

public class TimeRecord {
    public long time;
}
