// Stand-in for media3's ParserException as app.media.MediaHelper checks it: the members app.media.MediaHelper uses.
package parsing;

import java.io.IOException;

public class MalformedDataException extends IOException {
    public MalformedDataException(String message) {
        super(message);
    }
}
