// Stand-in for PictureSelector's display helper state (status bar height, app context): the members app.media.MediaHelper uses.
package display;

import android.content.Context;

public final class DisplayUtil {
    public static float statusBarHeight;
    public static Context appContext;

    private DisplayUtil() {
    }

    public static Object fromInt(int value) {
        return Integer.valueOf(value);
    }
}
