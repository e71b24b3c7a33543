// Stand-in for media3's ParserException factory under the name AdEventHandler's copied manifest parser uses: makes media3's own malformed-manifest error.
package parsing;

import androidx.media3.common.ParserException;

public final class ParseException {
    private ParseException() {
    }

    public static ParserException createMalformed(String message, Throwable cause) {
        return ParserException.createForMalformedManifest(message, cause);
    }
}
