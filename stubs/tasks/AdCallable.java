// Stand-in for the GroMore GDT adapter's executor-side ad query (not served here) as adapter.gdt.nativead.GdtNativeExpressAd uses it.
package tasks;

import adapter.gdt.nativead.GdtNativeExpressAd;

import java.util.concurrent.Callable;

public final class AdCallable implements Callable<Object> {
    public final Object owner;
    public final int kind;

    public AdCallable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // Kind 1: an express ad's request id.
        if (kind == 1) {
            return ((GdtNativeExpressAd) owner).fetchRequestId();
        }
        return null;
    }
}
