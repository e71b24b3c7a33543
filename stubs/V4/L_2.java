// Stand-in for media3's ParsingLoadable as copied into AdCallbackAdapter.
package V4;

import android.net.Uri;

public class L_2 implements F_2 {
    public static class Source {
        public Uri c;
    }

    public long a;
    public int c;
    public final Source d = new Source();
    public Object f;
}
