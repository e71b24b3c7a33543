/*
 * Acts as the SDK-ready callback, the load listener and the interaction listener of one rewarded
 * video. onInitialized requests the ad, onRewardVideoAdLoad stores it on the activity,
 * onRewardVideoCached shows it, and onRewardArrived reports the outcome in a dialog.
 */
package runnables;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.torroro.rag.view.main.MainActivity;

import adsetup.AdInitCallback;
import app.logging.Logger2;

/**
 * Kind 25: once the ad SDK is ready, loads the rewarded video for MainActivity (kept in adHolder, released in
 * onDestroy) and shows it.
 */
public final class IndexedCallback implements AdInitCallback, TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {
    public final Object target;
    public final int kind;

    public IndexedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onInitialized() {
        MainActivity activity = (MainActivity) target;
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_CSJ_REWARD_CODE_ID").build();
        // The listener is this object, so load results come back to onError, onRewardVideoAdLoad
        // and onRewardVideoCached.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        // A failed load is only logged; nothing retries or tells the user.
        Logger2.log("reward load fail, code: " + code + ", msg: " + message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        ((MainActivity) target).adHolder = ad;
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        MainActivity activity = (MainActivity) target;
        // The ad may finish caching after the user has left the screen, so it is not shown on a
        // finishing or destroyed activity.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The listener is registered before showing, so show, close, completion and reward events
        // reach this object.
        ad.setRewardAdInteractionListener(this);
        ad.showRewardVideoAd(activity);
    }

    @Override
    public void onAdShow() {
        Logger2.log("reward show");
    }

    @Override
    public void onAdClose() {
        Logger2.log("reward close");
    }

    @Override
    public void onVideoComplete() {
        Logger2.log("reward video complete");
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        Logger2.log("reward arrived: " + isRewardValid);
        // The reward result dialog (texts as in com.lorradex.reward.RewardEventHandler).
        MainActivity activity = (MainActivity) target;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Holds the SDK's error code and message from extraInfo; it is used only when the reward
        // is not valid.
        String detail = " errorCode:" + extraInfo.getInt("reward_extra_key_error_code") + "\n msg\uff1a"
                + extraInfo.getString("reward_extra_key_error_msg");
        // The title and message follow isRewardValid. The button has no listener, so it only
        // dismisses the dialog.
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle(isRewardValid ? "\u5956\u52b1\u5df2\u53d1\u653e" : "\u5956\u52b1\u53d1\u653e\u5931\u8d25")
                .setMessage(isRewardValid ? "\u83b7\u53d6\u5956\u52b1\u6210\u529f\uff0c\u8bf7\u524d\u5f80 \u6211\u7684 \u9875\u9762\u67e5\u770b"
                        : "\u9519\u8bef\u4fe1\u606f\uff1a" + detail)
                .setPositiveButton("\u786e\u5b9a", null)
                .show();
    }
}
