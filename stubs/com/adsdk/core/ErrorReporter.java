// Stand-in for the ad SDK's internal error reporter (the SDK is not served): logs the throwable.
package com.adsdk.core;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        android.util.Log.w("AdSdk", "error", throwable);
    }
}
