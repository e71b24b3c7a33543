// Stand-in for datatransport-runtime's Logging (not served): tagged debug/error lines.
package o6;

import android.util.Log;

public final class b_2 {
    private b_2() {
    }

    public static void s(String tag, String format, Object arg) {
        Log.d("TRuntime." + tag, String.format(format, arg));
    }

    public static void v(String tag, String message, Throwable e) {
        Log.e("TRuntime." + tag, message, e);
    }
}
