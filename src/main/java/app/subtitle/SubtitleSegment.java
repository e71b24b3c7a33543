/*
 * Immutable value holding a subtitle cue's start time, end time and text, with equality, hashing
 * and a readable string over all three fields.
 */
package app.subtitle;

import kotlin.jvm.internal.Intrinsics;

public final class SubtitleSegment {
    public final long startTime;
    public final long endTime;
    public final String text;

    public SubtitleSegment(long startTime, long endTime, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.startTime = startTime;
        this.endTime = endTime;
        this.text = text;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubtitleSegment)) {
            return false;
        }
        SubtitleSegment subtitleSegment = (SubtitleSegment) obj;
        return this.startTime == subtitleSegment.startTime && this.endTime == subtitleSegment.endTime && Intrinsics.areEqual(this.text, subtitleSegment.text);
    }

    public final int hashCode() {
        // Uses the 31-multiplier pattern over startTime, endTime, then text: startTime 1 and
        // endTime 2 give (1 × 31 + 2) × 31 = 1023 before the text hash is added.
        return this.text.hashCode() + ((Long.hashCode(this.endTime) + (Long.hashCode(this.startTime) * 31)) * 31);
    }

    public final String toString() {
        return new StringBuilder("SubtitleSegment(startTime=").append(this.startTime).append(", endTime=").append(this.endTime).append(", text=").append(this.text).append(")").toString();
    }
}
