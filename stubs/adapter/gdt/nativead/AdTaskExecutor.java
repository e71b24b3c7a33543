// Stand-in for the GroMore GDT adapter's SDK-call executor (not served here) as adapter.gdt.nativead.GdtNativeExpressAd uses it.
package adapter.gdt.nativead;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class AdTaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private AdTaskExecutor() {
    }

    public static void post(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return EXECUTOR.submit(task);
    }
}
