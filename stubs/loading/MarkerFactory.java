// Stand-in for a library marker factory merged into app.media.MediaHelper: the members app.media.MediaHelper uses.
package loading;

public interface MarkerFactory {
    Marker createMarker(int count);
}
