// Stand-in for media3 RTSP internals (package-private in androidx.media3.exoplayer.rtsp), copied into app.ads.adapter.AdCallbackAdapter: the RTP extractor's timing.
package F4;

public class g_2 {
    public boolean h;
    public long i_2;
    public int j;
}
