// Stand-in for media3's LoadErrorHandlingPolicy.LoadErrorInfo: the members app.media.MediaHelper uses.
package loading;

public class LoadErrorInfo {
    public Object exception;
    public int errorCount;
}
