// Stand-in for media3 HLS's HlsSampleStreamWrapper (HLS not served): only what
// AdEventHandler.finishLoading/onSettingsChanged use.
package period;

import source.LoadTarget;
import source.TrackSetArray;

public class StreamWrapper implements LoadTarget {
    public TrackSetArray trackGroups = TrackSetArray.EMPTY;

    public void ensurePrepared() {
    }
}
