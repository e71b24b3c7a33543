// Stand-in for the GroMore mediation manager of a rewarded ad
// (com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager, not served).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationRewardManager {
    private boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
