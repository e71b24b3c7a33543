/*
 * Holds one display row, a time string and its text, with value equality over both fields so
 * DiffUtil can tell whether a row's contents changed.
 */
package app.subtitle;


import kotlin.jvm.internal.Intrinsics;

public final class SubtitleItem {
    /**
     * Used by SubtitleDiffCallback as the row's identity.
     */
    public final String time;
    public final String text;

    public SubtitleItem(String str, String str2) {
        this.time = str;
        this.text = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubtitleItem)) {
            return false;
        }
        SubtitleItem subtitleItem = (SubtitleItem) obj;
        return Intrinsics.areEqual(this.time, subtitleItem.time) && Intrinsics.areEqual(this.text, subtitleItem.text);
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null here, unlike in equals, which accepts nulls through
        // Intrinsics.areEqual.
        return this.text.hashCode() + (this.time.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SubtitleItem(time=");
        sb.append(this.time);
        sb.append(", text=");
        return sb.append(this.text).append(")").toString();
    }
}
