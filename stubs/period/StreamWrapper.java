// Stand-in for media3 HLS's HlsSampleStreamWrapper (HLS not served): only what
// AdEventHandler.finishLoading/onSettingsChanged use.
package period;

import androidx.media3.exoplayer.source.TrackGroupArray;
import source.LoadTarget;

public class StreamWrapper implements LoadTarget {
    public TrackGroupArray trackGroups = TrackGroupArray.EMPTY;

    public void ensurePrepared() {
    }
}
