// Stand-in for media3's track-output factory merged into app.media.MediaHelper: the members app.media.MediaHelper uses.
package extractor;

public interface TrackSinkFactory {
    TrackSink createTransform(int id, int kind);
}
