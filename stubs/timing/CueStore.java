// Stand-in for media3's CuesResolver (package-private in androidx.media3.exoplayer.text), copied into AdEventHandler kind 14.
package timing;

import androidx.media3.extractor.text.CuesWithTiming;

import com.google.common.collect.ImmutableList;

public interface CueStore {
    boolean addCuePoint(CuesWithTiming cues, long currentPositionUs);

    ImmutableList getSampleAt(long timeUs);

    long getNextSyncTimeUs(long timeUs);

    long getSyncTimeAtOrBefore(long timeUs);

    void discardBefore(long timeUs);

    void clear();
}
