// Stand-in for the GroMore GDT adapter internals (SDK not served), copied into AdCallbackAdapter: the GDT splash loader.
package W6;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.splash.SplashAD;

public class b0 extends MediationBaseAdBridge {
    /** The loader an adapter reports its result to. */
    public interface Loader {
        void notifyAdFailed(int code, String message);

        void notifyAdSuccess(Object ad, Object mediationAd);

        boolean isClientBidding();

        boolean isMultiBidding();
    }

    public SplashAD b;
    public Loader c;
}
