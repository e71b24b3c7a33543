// Stand-in for media3 RTSP internals (package-private in androidx.media3.exoplayer.rtsp), copied into app.ads.adapter.AdCallbackAdapter: the RTSP client.
package F4;

public class w_2 {
    public boolean n;

    public void t() {
    }
}
