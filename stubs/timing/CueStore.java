// Stand-in for media3's CuesResolver (package-private in androidx.media3.exoplayer.text), copied into AdEventHandler kind 14.
package timing;

import collect.ImmutableSeq;
import cue.TimedCue;

public interface CueStore {
    boolean addCuePoint(TimedCue cues, long currentPositionUs);

    ImmutableSeq getSampleAt(long timeUs);

    long getNextSyncTimeUs(long timeUs);

    long getSyncTimeAtOrBefore(long timeUs);

    void discardBefore(long timeUs);

    void clear();
}
