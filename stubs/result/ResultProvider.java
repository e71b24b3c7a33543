// Stand-in for a result-code provider of MemberMultiplexer's merged cases (a Firebase/media3 internal copied into MemberMultiplexer's merged cases; not served or no public API).
package result;

public interface ResultProvider {
    Object getResultCode(RequestInfo requestInfo);
}
