// Stand-in for media3's Util as CallbackRouter's copied codec adapter factory calls it; hands on to the real Util.
package mediautil;

import androidx.media3.common.util.Util;

public final class MediaUtil {
    private MediaUtil() {
    }

    public static String getTrackTypeString(int trackType) {
        return Util.getTrackTypeString(trackType);
    }
}
