// Stand-in for the GroMore GDT adapter's ad loader (SDK not served): the loader an ad reports its load result to.
package gdt;

public class GdtAdLoader {
    public boolean isClientBidding() {
        return false;
    }

    public boolean isMultiBidding() {
        return false;
    }

    public boolean isServerBidding() {
        return false;
    }

    public void notifyAdSuccess(Object ad, Object mediationAd) {
    }

    public void notifyAdFailed(int code, String message) {
    }

    public void notifyAdCache(Object mediationAd, int code, String message) {
    }
}
