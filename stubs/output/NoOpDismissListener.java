// Stand-in for media3's DiscardingTrackOutput: the members app.media.MediaHelper uses.
package output;

public class NoOpDismissListener implements DialogDismissListener {
}
