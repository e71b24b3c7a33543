// Stand-in for media3's LoadErrorHandlingPolicy: the members app.media.MediaHelper uses.
package retry;

public interface RetryPolicy {
    int getMinRetryCount(int dataType);
}
