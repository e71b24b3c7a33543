// Stand-in for media3's IcyHeaders (a library internal that app/audio/DispatchTask's library cases use; no public API).
package metadata;

public class StreamHeaders {
}
