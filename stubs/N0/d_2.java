// Stand-in for media3's VideoFrameReleaseHelper.DisplayHelper as copied into AdCallbackAdapter.
package N0;

public interface d_2 {
    void b(O0.d_2 listener);

    void unregister();
}
