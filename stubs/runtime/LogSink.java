// Stand-in for a marker interface of MemberMultiplexer's merged cases (a Firebase/media3 internal copied into MemberMultiplexer's merged cases; not served or no public API).
package runtime;

public interface LogSink {
}
