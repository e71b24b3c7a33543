// Stand-in for media3 RTSP internals (package-private in androidx.media3.exoplayer.rtsp), copied into app.ads.adapter.AdCallbackAdapter: an RTP load info.
package F4;

public class q {
    public f_2 b;
}
