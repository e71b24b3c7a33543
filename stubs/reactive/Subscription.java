// Stand-in for a subscription type cast by MemberMultiplexer (a Firebase/media3 internal copied into MemberMultiplexer's merged cases; not served or no public API).
package reactive;

public class Subscription {
}
