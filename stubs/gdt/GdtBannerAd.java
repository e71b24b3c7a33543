// Stand-in for the GroMore GDT adapter's banner ad (SDK not served): the banner view, its loader and
// whether the loader has had its answer.
package gdt;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.banner2.UnifiedBannerView;

public class GdtBannerAd extends MediationBaseAdBridge {
    public boolean callbackHandled;
    public UnifiedBannerView bannerView;
    public Loader loader = new Loader();

    public void setCpmLevel(String level) {
        setLevelTag(level);
    }

    public static class Loader {
        public AdLoader adLoader = new AdLoader();
    }

    public static class AdLoader {
        public boolean isClientBidding() {
            return false;
        }

        public boolean isMultiBidding() {
            return false;
        }

        public void notifyAdSuccess(Object ad, Object mediationAd) {
        }

        public void notifyAdFailed(int code, String message) {
        }
    }
}
