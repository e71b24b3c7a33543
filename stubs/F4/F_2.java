// Stand-in for media3 RTSP internals (package-private in androidx.media3.exoplayer.rtsp), copied into app.ads.adapter.AdCallbackAdapter: an RTSP track timing.
package F4;

import android.net.Uri;

public class F_2 {
    public long a;
    public int b;
    public Uri c;
}
