// Stand-in for a request MemberMultiplexer answers (a Firebase/media3 internal copied into MemberMultiplexer's merged cases; not served or no public API).
package result;

public class RequestInfo {
}
