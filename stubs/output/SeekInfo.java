// Stand-in for a media3 seek-info type seen by app.media.MediaHelper: the members app.media.MediaHelper uses.
package output;

public class SeekInfo {
}
