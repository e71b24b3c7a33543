// Stand-in for a one-argument function of MemberMultiplexer's merged cases (a Firebase/media3 internal copied into MemberMultiplexer's merged cases; not served or no public API).
package matching;

public interface ViewMatcher {
    Object apply(Object value);
}
