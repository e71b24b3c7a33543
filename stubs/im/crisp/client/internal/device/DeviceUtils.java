// Stand-in for the Crisp chat SDK's DeviceUtils (SDK not served): the user agent of its uploads.
package im.crisp.client.internal.device;

import android.os.Build;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getUserAgent() {
        return "Crisp-Android (" + Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE + ")";
    }
}
