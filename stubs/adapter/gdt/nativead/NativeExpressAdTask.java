// Stand-in for the GroMore GDT adapter's deferred express ad call (not served here) as adapter.gdt.nativead.GdtNativeExpressAd uses it.
package adapter.gdt.nativead;

/** Kind 0 renders, 1 destroys and 2 sends the win notice at the ad's price. */
public final class NativeExpressAdTask implements Runnable {
    public final GdtNativeExpressAd owner;
    public final int kind;

    public NativeExpressAdTask(GdtNativeExpressAd owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (owner.expressAd == null) {
            return;
        }
        switch (kind) {
            case 0:
                owner.expressAd.render();
                return;
            case 1:
                owner.expressAd.destroy();
                return;
            case 2:
                owner.expressAd.sendWinNotification((int) owner.getCpm());
                return;
            default:
        }
    }
}
