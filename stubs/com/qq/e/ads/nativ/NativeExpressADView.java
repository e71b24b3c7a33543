// Stand-in for the GDT ad SDK's express native ad view (SDK not served).
package com.qq.e.ads.nativ;

import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;

/**
 * Rendering only sets a flag and fires no render callback, unlike the GDT SDK's view.
 */
public class NativeExpressADView implements LADI {
    private final Map<String, Object> extraInfo = new HashMap<>();
    public int ecpm = -1;
    public int bidEcpm = -1;
    public boolean rendered;
    public boolean destroyed;
    public int winPrice = -1;
    public int lossReason = -1;

    public void render() {
        rendered = true;
    }

    public void destroy() {
        destroyed = true;
    }

    @Override
    public int getECPM() {
        return ecpm;
    }

    @Override
    public void setBidECPM(int price) {
        bidEcpm = price;
    }

    @Override
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerAdnId) {
        lossReason = reason;
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
