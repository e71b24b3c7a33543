// Stand-in for media3 RTSP internals (package-private in androidx.media3.exoplayer.rtsp), copied into app.ads.adapter.AdCallbackAdapter: the RTP data loadable.
package F4;

import android.net.Uri;

public class f_2 implements V4.F_2 {
    public static class Track {
        public Uri b;
    }

    public Track b;
    public g_2 h;
    public long k;
    public long l;
}
