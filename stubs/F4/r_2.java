// Stand-in for media3 RTSP internals (package-private in androidx.media3.exoplayer.rtsp), copied into app.ads.adapter.AdCallbackAdapter: the RTSP loader wrapper.
package F4;

public class r_2 {
    public q a;
    public b4.s_2 c;
    public boolean d;

    public void a() {
    }
}
