// Stand-in for the CSJ/GroMore (Pangle) ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk, not served):
// init and start succeed at once, with the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static boolean ready;
    private static final TTAdManager manager = new TTAdManager();

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return true;
    }

    /** Reports success on the main thread, as the SDK does once it is ready. */
    public static void start(Callback callback) {
        if (config == null) {
            throw new IllegalArgumentException("TTAdConfig is null, please exec TTAdSdk.init before TTAdSdk.start.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            callback.success();
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
