/*
 * Callable for GdtNativeUnifiedAd's timed lookups: kind 0 returns the request id, and any other
 * kind returns 2 for a present, valid ad and 4 otherwise.
 */
package adapter.gdt.nativead;

import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

public final class UnifiedAdStatusCallable implements Callable {
    public final int kind;
    public final GdtNativeUnifiedAd owner;

    public UnifiedAdStatusCallable(GdtNativeUnifiedAd owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return owner.fetchRequestId();
            default:
                LADI adData = owner.unifiedAd;
                if (adData != null && adData.isValid()) {
                    return 2;
                }
                return 4;
        }
    }
}
