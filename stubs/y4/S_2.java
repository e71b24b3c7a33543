// Stand-in for media3's SampleQueue.UpstreamFormatChangedListener as copied into AdCallbackAdapter.
package y4;

public interface S_2 {
    void d();
}
