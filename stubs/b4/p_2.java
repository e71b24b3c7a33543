// Stand-in for media3's SeekMap as copied into AdCallbackAdapter.
package b4;

public interface p_2 {
}
