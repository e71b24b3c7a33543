// Stand-in for the GroMore GDT adapter's full-screen video ad (SDK not served): its reward (the bridge's rewardAmount and
// rewardName).
package gdt;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;

public class GdtFullVideoAd extends MediationBaseAdBridge {
}
