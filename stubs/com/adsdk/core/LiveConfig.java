// Stand-in for the CSJ SDK's live-plugin switch as CommonUtils.initAdSdk reads it: no live plugin is served.
package com.adsdk.core;

public final class LiveConfig {
    private LiveConfig() {
    }

    public static boolean isDisabled() {
        return true;
    }
}
