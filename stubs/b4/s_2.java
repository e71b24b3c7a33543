// Stand-in for media3's TrackOutput as copied into AdCallbackAdapter.
package b4;

public interface s_2 {
}
