// Stand-in for media3's MimeTypes helpers as CallbackRouter's copied cases call them; hands on to the real MimeTypes.
package format;

import androidx.media3.common.MimeTypes;

public final class MimeTypeUtil {
    private MimeTypeUtil() {
    }

    public static String normalize(String mimeType) {
        return MimeTypes.normalizeMimeType(mimeType);
    }

    public static int getTrackType(String mimeType) {
        return MimeTypes.getTrackType(mimeType);
    }
}
