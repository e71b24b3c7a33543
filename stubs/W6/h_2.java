// Stand-in for the GroMore GDT adapter internals (SDK not served), copied into AdCallbackAdapter: a mediation native ad's click and show notices.
package W6;

public class h_2 {
    public void notifyOnClickAd() {
    }

    public void notifyOnShowAd() {
    }
}
