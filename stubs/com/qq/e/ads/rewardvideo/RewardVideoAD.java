// Stand-in for the GDT ad SDK's rewarded video ad (SDK not served): its bidding price and price level.
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }
}
