// Stand-in for media3 RTSP internals (package-private in androidx.media3.exoplayer.rtsp), copied into app.ads.adapter.AdCallbackAdapter: a task posted by the RTSP media period.
package F4;

public class p_2 implements Runnable {
    public p_2(t_2 period, int kind) {
    }

    @Override
    public void run() {
    }
}
