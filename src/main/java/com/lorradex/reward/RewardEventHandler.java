/*
 * Handles reward-ad callbacks delivered as a SparseArray. apply wraps the array in a ValueSet and
 * reads an event code from it; for known codes it logs the event, clears the view model's
 * adLoading flag, or shows a result dialog. The listener from the constructor is reached through
 * casts to z_2, its b, a ForgotPasswordBinding and a MainViewModel. apply always returns null.
 */
package com.lorradex.reward;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.core.view.z_2;

import ads.RewardAdListener;

import auth.ForgotPasswordBinding;

import com.lorradex.bridge.ValueSetBuilder;
import com.lorradex.meta.ClassInfo;
import com.bykv.vk.openvk.api.proto.ValueSet;

import com.torroro.rag.viewmodel.MainViewModel;

import java.util.function.Function;

import listener.DialogButtonListener;

import app.logging.Logger2;

import widget.TipDialogBuilder;

@ClassInfo(codes = {0, 1, 87, 20})
public class RewardEventHandler implements Function<SparseArray<Object>, Object> {

    // Kept for the handler's lifetime; every branch that touches the UI reaches the binding
    // through it.
    public final RewardAdListener context;

    public RewardEventHandler(RewardAdListener context) {
        this.context = context;
    }

    @Override
    public Object apply(SparseArray<Object> sparseArray) {
        // A null listener skips even the ValueSet conversion, so no event is logged.
        if (context == null) return null;
        ValueSet valueSet = ValueSetBuilder.from(sparseArray).build();

        // callback event id
        switch (valueSet.intValue(-99999987)) {
            // The show and video-error branches set adLoading to FALSE; click, close, completion
            // and skip only log.
            case 121101:
                ((MainViewModel) ((ForgotPasswordBinding) ((z_2) context).b).viewModel).adLoading.update(Boolean.FALSE);
                Logger2.log("reward show");
                break;
            case 121102:
                Logger2.log("reward click");
                break;
            case 121103:
                Logger2.log("reward close");
                break;
            case 121104:
                Logger2.log("reward onVideoComplete");
                break;
            case 121105:
                ((MainViewModel) ((ForgotPasswordBinding) ((z_2) context).b).viewModel).adLoading.update(Boolean.FALSE);
                Logger2.log("reward onVideoError");
                break;
            case 121106:
                valueSet.booleanValue(0);
                valueSet.intValue(1);
                valueSet.stringValue(2);
                valueSet.intValue(3);
                valueSet.stringValue(4);
                Logger2.log("reward onRewardVerify");
                break;
            case 121107: {
                // Keys 0, 1 and 2 hold the verify flag, the reward type and an extras Bundle.
                // Missing Bundle entries come back as 0, 0.0 or null, following Bundle's defaults.
                boolean rewardVerify = valueSet.booleanValue(0);
                int rewardType = valueSet.intValue(1);
                Bundle rewardBundle = valueSet.objectValue(2, Bundle.class);
                // The listener must be a z_2 whose b is a ForgotPasswordBinding with a
                // MainViewModel, or these casts throw.
                ForgotPasswordBinding binding = (ForgotPasswordBinding) ((z_2) context).b;
                ((MainViewModel) binding.viewModel).adLoading.update(Boolean.FALSE);
                int errorCode = rewardBundle.getInt("reward_extra_key_error_code");
                String errorMsg = rewardBundle.getString("reward_extra_key_error_msg");
                String rewardName = rewardBundle.getString("reward_extra_key_reward_name");
                int rewardAmount = rewardBundle.getInt("reward_extra_key_reward_amount");
                float rewardPropose = rewardBundle.getFloat("reward_extra_key_reward_propose");
                // The binding's host is cast to Activity because the dialog builder is constructed
                // from it.
                Activity activity = (Activity) binding.host;
                // A verified reward shows the success dialog with DialogButtonListener(0).
                // Otherwise the dialog is built from detail, which joins errorCode and errorMsg,
                // and uses DialogButtonListener(1).
                if (rewardVerify) {
                    TipDialogBuilder builder = new TipDialogBuilder(activity).setTitle("\u5956\u52b1\u5df2\u53d1\u653e");
                    builder.setMessage("\u83b7\u53d6\u5956\u52b1\u6210\u529f\uff0c\u8bf7\u524d\u5f80 \u6211\u7684 \u9875\u9762\u67e5\u770b");
                    builder.setConfirmListener(new DialogButtonListener(0));
                    builder.create().show();
                } else {
                    String detail = " errorCode:" + errorCode + "\n msg\uff1a" + errorMsg;
                    TipDialogBuilder builder = new TipDialogBuilder(activity).setTitle("\u5956\u52b1\u53d1\u653e\u5931\u8d25");
                    builder.setMessage("\u9519\u8bef\u4fe1\u606f\uff1a" + detail);
                    builder.setConfirmListener(new DialogButtonListener(1));
                    builder.create().show();
                }
                // The log gathers every field read above, including rewardPropose, which is used
                // nowhere else.
                Logger2.log("reward onRewardArrived\n\u5956\u52b1\u662f\u5426\u6709\u6548\uff1a" + rewardVerify
                        + "\n\u5956\u52b1\u7c7b\u578b\uff1a" + rewardType + "\n\u5956\u52b1\u540d\u79f0\uff1a"
                        + rewardName + "\n\u5956\u52b1\u6570\u91cf\uff1a" + rewardAmount + "\nerrorCode\uff1a" + errorCode
                        + "\nmsg\uff1a" + errorMsg + "\n\u5efa\u8bae\u5956\u52b1\u767e\u5206\u6bd4\uff1a" + rewardPropose);
                break;
            }
            case 121108:
                Logger2.log("reward onSkippedVideo");
                break;
            // Unknown codes fall through to return null with no side effect.
            default:
                break;
        }

        return null;
    }
}
