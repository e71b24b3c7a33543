// Stand-in for the GroMore GDT adapter's MediationBaseAdBridge (SDK not served): the mediation ad an
// adapter reports to (mGMAd: events as a SparseArray), its price and price level.
package com.bytedance.msdk.adapter.gdt.base.proto;

import android.util.SparseArray;

import java.util.function.Function;

public class MediationBaseAdBridge {
    public Function<SparseArray<Object>, Object> mGMAd;
    public double cpm;
    public String levelTag;
    // The reward a rewarded or full-screen video grants (CallbackRouter kind 19 reads it through the bridge).
    public int rewardAmount;
    public String rewardName;

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public double getCpm() {
        return cpm;
    }

    public void setLevelTag(String levelTag) {
        this.levelTag = levelTag;
    }
}
