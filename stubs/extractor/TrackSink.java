// Stand-in for media3's TrackOutput as seen by app.media.MediaHelper: the members app.media.MediaHelper uses.
package extractor;

public interface TrackSink {
}
