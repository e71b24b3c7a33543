// Stand-in for Firebase's components Lazy (a Firebase/media3 internal copied into MemberMultiplexer's merged cases; not served or no public API): made once, on first get().
package runtime;

import java.util.function.Supplier;

public final class ExecutorHolder {
    private final Supplier<Object> supplier;
    private Object value;

    public ExecutorHolder(Supplier<Object> supplier) {
        this.supplier = supplier;
    }

    public synchronized Object get() {
        if (value == null) {
            value = supplier.get();
        }
        return value;
    }
}
