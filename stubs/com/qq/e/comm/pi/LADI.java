// Stand-in for the GDT ad SDK's LADI, an ad's price and extra info (not served here) as adapter.gdt.nativead.GdtNativeExpressAd uses it.
package com.qq.e.comm.pi;

import java.util.Map;

public interface LADI {
    int getECPM();

    void setBidECPM(int price);

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String winnerAdnId);

    Map<String, Object> getExtraInfo();
}
