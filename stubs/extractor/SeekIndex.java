// Stand-in for media3's SeekMap as seen by app.media.MediaHelper's extractor output: the members app.media.MediaHelper uses.
package extractor;

public interface SeekIndex {
}
