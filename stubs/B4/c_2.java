// Stand-in for media3's RtspPlaybackException (package-private), copied into AdCallbackAdapter.
package B4;

import java.io.IOException;

public class c_2 extends IOException {
    public c_2(String message, Throwable cause) {
        super(message, cause);
    }
}
