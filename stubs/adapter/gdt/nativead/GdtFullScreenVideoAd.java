// Stand-in for the GroMore GDT adapter's full-screen video ad (SDK not served): its GDT ad, loader and listeners.
package adapter.gdt.nativead;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.listeners.ADRewardListener;

import gdt.GdtAdLoader;

public class GdtFullScreenVideoAd extends MediationBaseAdBridge {
    public UnifiedInterstitialAD ad;
    public GdtAdLoader loader = new GdtAdLoader();
    public UnifiedInterstitialMediaListener mediaListener;
    public ADRewardListener rewardListener;
    public int imageMode;

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }
}
