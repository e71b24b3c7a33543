// Stand-in for Firebase's DelegatingScheduledFuture.Completer (a library internal that app/audio/DispatchTask's library cases use; no public API).
package work;

public class FutureCompleter {
    public Object future;
    public Exception failure;

    public void fail(Exception e) {
        failure = e;
    }
}
