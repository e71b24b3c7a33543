// Stand-in for a key/value pair MemberMultiplexer formats (a Firebase/media3 internal copied into MemberMultiplexer's merged cases; not served or no public API).
package data;

public class KeyValue {
    public Object key;
    public Object value;
}
