// Stand-in for media3's Util (a = SDK_INT) as AdCallbackAdapter's copied track-name labels read it.
package W4;

import android.os.Build;

public final class E_2 {
    public static final int a = Build.VERSION.SDK_INT;

    private E_2() {
    }
}
