// Stand-in for concurrent-futures' ResolvableFuture (not in the build), as ScreenActionHandler's copied setException uses it.
package pending;

public class PendingFuture {
    /** null until the future completes, then its value or a future.FailureValue. */
    public volatile Object value;
}
