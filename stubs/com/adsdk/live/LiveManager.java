// Stand-in for the CSJ SDK's live-plugin manager as CommonUtils.initAdSdk calls it: keeps the init extras.
package com.adsdk.live;

import java.util.Map;

public final class LiveManager {
    private static final LiveManager INSTANCE = new LiveManager();
    private Map<String, ?> liveInitExtra;

    private LiveManager() {
    }

    public static LiveManager instance() {
        return INSTANCE;
    }

    public void setLiveInitExtra(Map<String, ?> extra) {
        liveInitExtra = extra;
    }
}
