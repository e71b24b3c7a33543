/*
 * Runnable for GdtNativeUnifiedAdLegacy's async actions; kinds map as in NativeAdActionTask, with
 * one difference: destroy (kind 2) also clears the owner's event listener.
 */
package adapter.gdt.nativead;

public final class UnifiedAdActionTask implements Runnable {
    public final int kind;
    public final GdtNativeUnifiedAdLegacy owner;

    public UnifiedAdActionTask(GdtNativeUnifiedAdLegacy owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (owner.unifiedAd != null) {
                    owner.unifiedAd.resume();
                }
                return;
            case 1:
                if (owner.unifiedAd != null) {
                    owner.unifiedAd.pauseVideo();
                }
                return;
            case 2:
                if (owner.unifiedAd != null) {
                    owner.unifiedAd.destroy();
                }

                // The listener is cleared after destroy, even when there was no ad to destroy.
                if (owner.eventListener != null) {
                    owner.eventListener = null;
                }
                return;
            case 3:
                if (owner.unifiedAd != null) {
                    owner.unifiedAd.pauseAppDownload();
                }
                return;
            case 4:
                if (owner.unifiedAd != null) {
                    owner.unifiedAd.resumeAppDownload();
                }
                return;
            case 5:
                // Kind 5 sends the win notice with the cpm truncated to int.
                owner.unifiedAd.sendWinNotification((int) owner.getCpm());
                return;
            default:
                if (owner.unifiedAd != null) {
                    owner.unifiedAd.negativeFeedback();
                }
        }

    }
}
