// Stand-in for the private media3 media source state (manifest loader and pending error) read by
// AdEventHandler.throwPendingError's default case.
package playback;

import androidx.media3.exoplayer.upstream.Loader;
import java.io.IOException;

public class LoadingTask {
    public Loader loader;
    public IOException pendingError;
}
