// Stand-in for media3 RTSP internals (package-private in androidx.media3.exoplayer.rtsp), copied into app.ads.adapter.AdCallbackAdapter: an RTSP playback exception.
package F4;

public class v_2 extends B4.c_2 {
    public v_2(String message, Throwable cause) {
        super(message, cause);
    }
}
