// Stand-in for media3's CuesWithTiming as AdEventHandler's copied cue resolver (kind 14) reads it: cues with a start, duration and end time.
package cue;

import collect.ImmutableSeq;

public final class TimedCue {
    private static final long TIME_UNSET = -9223372036854775807L;

    public final ImmutableSeq cues;
    public final long startTimeUs;
    public final long durationUs;
    public final long endTimeUs;

    public TimedCue(ImmutableSeq cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.endTimeUs = startTimeUs == TIME_UNSET || durationUs == TIME_UNSET ? TIME_UNSET : startTimeUs + durationUs;
    }
}
