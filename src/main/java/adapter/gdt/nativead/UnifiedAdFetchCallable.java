/*
 * Callable for GdtNativeUnifiedAdLegacy: kind 0 returns the request id, kind 1 the media view, and
 * any other kind returns 2 for a present, valid ad and 4 otherwise.
 */
package adapter.gdt.nativead;

import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

public final class UnifiedAdFetchCallable implements Callable {
    public final int kind;
    public final GdtNativeUnifiedAdLegacy owner;

    public UnifiedAdFetchCallable(GdtNativeUnifiedAdLegacy owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return owner.fetchRequestId();
            case 1:
                return owner.getMediaView();
            default:
                LADI adData = owner.unifiedAd;
                if (adData != null && adData.isValid()) {
                    return 2;
                }
                return 4;
        }
    }

}
