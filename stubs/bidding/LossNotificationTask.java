// Stand-in for the GroMore GDT adapter's deferred bidding-loss notice (not served here) as adapter.gdt.nativead.GdtNativeExpressAd uses it.
package bidding;

import adapter.gdt.nativead.GdtNativeExpressAd;

public final class LossNotificationTask implements Runnable {
    public final int lossCode;
    public final int kind;
    public final Object owner;

    public LossNotificationTask(int lossCode, int kind, Object owner) {
        this.lossCode = lossCode;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Kind 3: an express ad's view.
        if (kind == 3) {
            GdtNativeExpressAd ad = (GdtNativeExpressAd) owner;
            if (ad.expressAd != null) {
                ad.expressAd.sendLossNotification(0, lossCode, null);
            }
        }
    }
}
