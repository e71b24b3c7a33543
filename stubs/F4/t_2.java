// Stand-in for media3 RTSP internals (package-private in androidx.media3.exoplayer.rtsp), copied into app.ads.adapter.AdCallbackAdapter: the RTSP media period.
package F4;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class t_2 {
    public static class Client {
        public w_2 b;
    }

    public static class Listener {
        public int n;
    }

    /**
     * The handler runs on the main looper here, whereas media3's RTSP period creates its handler
     * on the looper of the constructing thread.
     */
    public final Handler b = new Handler(Looper.getMainLooper());
    public final Listener d = new Listener();
    public final List e = new ArrayList();
    public final List f = new ArrayList();
    public final Client g = new Client();
    public IOException k;
    public IOException l;
    public long m;
    public long n;
    public long o;
    public boolean q;
    public boolean s;
    public int u;
    public boolean v;

    public static void d(t_2 period) {
    }

    public boolean h() {
        return false;
    }

    public void f(long positionUs) {
    }

    public long n() {
        return 0L;
    }
}
