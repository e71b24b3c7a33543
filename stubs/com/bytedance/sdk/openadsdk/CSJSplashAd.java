// Stand-in for the CSJ/GroMore ad SDK's splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd, not served): shown
// in the container, it reports its show and its close at once.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {
    /** onSplashAdClose's closeType when the ad's time ran out. */
    public static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;

    private final View splashView;
    private SplashAdListener listener;

    CSJSplashAd(Context context, AdSlot slot) {
        splashView = new View(context);
        splashView.setBackgroundColor(Color.DKGRAY);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener splashAdListener) {
        listener = splashAdListener;
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(splashView, new ViewGroup.LayoutParams(-1, -1));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
                listener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
            }
        });
    }
}
