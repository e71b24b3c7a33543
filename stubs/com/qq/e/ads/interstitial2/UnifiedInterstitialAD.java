// Stand-in for the GDT ad SDK's interstitial ad (SDK not served).
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public int getAdPatternType() {
        return 0;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
    }

    public void setRewardListener(com.qq.e.comm.listeners.ADRewardListener listener) {
    }
}
