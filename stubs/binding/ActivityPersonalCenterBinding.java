// Stand-in for Firebase's ComponentContainer (a Firebase/media3 internal copied into MemberMultiplexer's merged cases; not served or no public API).
package binding;

public interface ActivityPersonalCenterBinding {
}
