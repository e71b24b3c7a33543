// Stand-in for concurrent-futures' AbstractResolvableFuture.Failure (private): the exception a future failed with.
package future;

public final class FailureValue {
    public final Throwable exception;

    public FailureValue(Throwable exception) {
        this.exception = exception;
    }
}
