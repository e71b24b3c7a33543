// Stand-in for concurrent-futures' AbstractResolvableFuture internals (private): its atomic helper and complete().
package future;

import pending.PendingFuture;

public final class ResolvableValue {
    public static final AtomicHelper HELPER = new AtomicHelper();

    private ResolvableValue() {
    }

    /** Wakes whoever waits on the future. */
    public static void complete(PendingFuture future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    public static final class AtomicHelper {
        /** Sets the future's value to update if it is still expect. */
        public boolean casValue(PendingFuture future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }
}
