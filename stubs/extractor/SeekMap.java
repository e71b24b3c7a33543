// Stand-in for media3's extractor SeekMap (a library internal that app/audio/DispatchTask's library cases use; no public API).
package extractor;

public interface SeekMap {
    long getDurationUs();

    boolean isSeekable();
}
