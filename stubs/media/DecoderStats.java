// Stand-in for media3's DecoderCounters (a library internal that app/audio/DispatchTask's library cases use; no public API).
package media;

public class DecoderStats {
}
