// Stand-in for media3's SeekMap.Unseekable (a library internal that app/audio/DispatchTask's library cases use; no public API).
package extractor;

public class UnseekableMap implements SeekMap {
    public final long durationUs;

    public UnseekableMap(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }
}
