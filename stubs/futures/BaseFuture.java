// Stand-in for androidx.concurrent's AbstractResolvableFuture (a library internal that app/audio/DispatchTask's library cases use; no public API).
package futures;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class BaseFuture {
    public static final Object NULL_VALUE = new Object();
    public static final AtomicHelper atomicHelper = new AtomicHelper();
    public volatile Object value;

    /**
     * Does nothing here; the library's complete wakes waiters and runs the future's listeners.
     */
    public static void complete(BaseFuture future) {
    }

    public static final class AtomicHelper {
        private static final AtomicReferenceFieldUpdater<BaseFuture, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, Object.class, "value");

        public boolean compareAndSetValue(BaseFuture future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }
}
