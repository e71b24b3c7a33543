// Stand-in for media3's TrackOutput as handed out by app.media.MediaHelper's extractor output: the members app.media.MediaHelper uses.
package output;

public interface DialogDismissListener {
}
