// Stand-in for media3's DataSourceException: the members app.media.MediaHelper uses.
package upstream;

import java.io.IOException;

public class DataSourceFailure extends IOException {
    public static int defaultReason = 2000;
    public final int reason;

    public DataSourceFailure(int reason) {
        this.reason = reason;
    }
}
