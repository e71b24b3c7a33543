// Stand-in for a session bundle type cast by MemberMultiplexer (a Firebase/media3 internal copied into MemberMultiplexer's merged cases; not served or no public API).
package session;

public class SessionInfoBundle {
}
