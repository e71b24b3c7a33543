// Stand-in for the GDT ad SDK's splash ad (SDK not served): its bidding price and price level.
package com.qq.e.ads.splash;

public class SplashAD {
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }
}
