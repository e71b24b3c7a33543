// Stand-in for the GroMore GDT adapter's rewarded video ad (SDK not served): its GDT ad, loader, bridge and reward.
package adapter.gdt.nativead;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import gdt.GdtAdLoader;

import java.util.function.Function;

public class GdtRewardVideoAd extends MediationBaseAdBridge {
    public RewardVideoAD ad;
    public GdtAdLoader loader = new GdtAdLoader();
    public Function<SparseArray<Object>, Object> bridge;
    public RewardInfo rewardInfo;

    public static class RewardInfo {
        public int rewardAmount;
        public String rewardName;

        public int getRewardAmount() {
            return rewardAmount;
        }

        public String getRewardName() {
            return rewardName;
        }
    }
}
