// Stand-in for the empty value MemberMultiplexer hands out (a Firebase/media3 internal copied into MemberMultiplexer's merged cases; not served or no public API).
package executors;

public final class Empty {
    public static final Empty INSTANCE = new Empty();

    private Empty() {
    }
}
