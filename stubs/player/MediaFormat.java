// Stand-in for media3's Format (a library internal that app/audio/DispatchTask's library cases use; no public API).
package player;

public class MediaFormat {
}
