/*
 * Runnable for GdtNativeUnifiedAd's async path: kind selects one SDK call on the owner's current
 * unifiedAd, read when the task runs rather than when it is made.
 */
package adapter.gdt.nativead;

public final class NativeAdActionTask implements Runnable {
    public final int kind;
    public final GdtNativeUnifiedAd owner;

    public NativeAdActionTask(GdtNativeUnifiedAd owner, int kind) {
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
            // Any kind other than 0 to 5, including the 6 used for code 8159, lands here.
            default:
                if (owner.unifiedAd != null) {
                    owner.unifiedAd.negativeFeedback();
                }
        }
    }
}
