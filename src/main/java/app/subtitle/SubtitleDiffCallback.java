/*
 * Compares list rows for DiffUtil in one of two ways fixed by mode: 0 for SubtitleItem rows and
 * any other value for DetectedFace rows.
 */
package app.subtitle;

import app.rallelor.DetectedFace;

import kotlin.jvm.internal.Intrinsics;

public final class SubtitleDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    public final int mode;

    public SubtitleDiffCallback(int i) {
        this.mode = i;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return ((SubtitleItem) obj).equals((SubtitleItem) obj2);
            default:
                return ((DetectedFace) obj).equals((DetectedFace) obj2);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Rows count as the same item when their time strings match, so two lines starting
                // in the same second are matched to each other.
                return Intrinsics.areEqual(((SubtitleItem) obj).time, ((SubtitleItem) obj2).time);
            default:
                DetectedFace detectedFace = (DetectedFace) obj;
                DetectedFace detectedFace2 = (DetectedFace) obj2;
                return detectedFace.id == detectedFace2.id;
        }
    }
}
