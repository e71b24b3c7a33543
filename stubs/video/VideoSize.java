// Stand-in for media3's VideoSize (a library internal that app/audio/DispatchTask's library cases use; no public API).
package video;

public class VideoSize {
}
