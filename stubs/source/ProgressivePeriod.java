// Stand-in for media3's ProgressiveMediaPeriod (a library internal that app/audio/DispatchTask's library cases use; no public API).
package source;

import extractor.SeekMap;
import metadata.StreamHeaders;

public class ProgressivePeriod {
    public StreamHeaders icyHeaders;
    public SeekMap seekMap;
    public long durationUs;
    public boolean lengthKnown;
    public boolean live;
    public int dataType;
    public boolean prepared;
    public Listener listener;

    public void maybeFinishPrepare() {
        prepared = true;
    }

    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }
}
