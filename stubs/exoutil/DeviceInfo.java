// Stand-in for media3's Util.SDK_INT as CallbackRouter's copied audio attributes case reads it.
package exoutil;

import android.os.Build;

public final class DeviceInfo {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}
