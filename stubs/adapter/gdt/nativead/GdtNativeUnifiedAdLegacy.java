// Stand-in for the GroMore GDT adapter (SDK not served), as copied into library.version.MultiCallback: an older native ad's click and show notices.
package adapter.gdt.nativead;

public class GdtNativeUnifiedAdLegacy {
    public void notifyOnClickAd() {
    }

    public void notifyOnShowAd() {
    }
}
