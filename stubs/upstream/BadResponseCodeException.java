// Stand-in for media3's HttpDataSource.InvalidResponseCodeException: the members app.media.MediaHelper uses.
package upstream;

import java.io.IOException;

public class BadResponseCodeException extends IOException {
    public final int responseCode;

    public BadResponseCodeException(int responseCode) {
        super("Response code: " + responseCode);
        this.responseCode = responseCode;
    }
}
