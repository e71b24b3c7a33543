// Stand-in for a library marker type merged into app.media.MediaHelper: the members app.media.MediaHelper uses.
package loading;

public interface Marker {
}
