// Stand-in for media3 HLS's HlsMediaPeriod (HLS not served): the fields and callback that
// AdEventHandler.finishLoading/onSettingsChanged use.
package period;

import source.TrackSetArray;

public class CompositePeriod {
    public int pendingCount;
    public StreamWrapper[] wrappers = new StreamWrapper[0];
    public TrackSetArray trackGroups;
    public Callback callback;

    public interface Callback {
        void onPrepared(CompositePeriod period);

        void onSettingsChanged(CompositePeriod period);
    }
}
