/*
 * Receives Rx results for the member activity, with the type choosing the handling. Type 0
 * finishes the activity on any emitted Unit; every other type treats the value as a payment result
 * String and shows the outcome.
 */
package com.torroro.rag.view.mine.member;

import kotlin.Unit;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.rxjava3.functions.Consumer;

import app.logging.Logger2;

public final class PaymentResultConsumer implements Consumer {
    public final MemberActivity activity;
    public final int type;

    public PaymentResultConsumer(MemberActivity memberActivity, int i) {
        this.type = i;
        this.activity = memberActivity;
    }

    @Override
    public final void accept(Object obj) {
        MemberActivity memberActivity = this.activity;
        switch (this.type) {
            case 0:
                Unit clickEvent = (Unit) obj;
                int defaultTab = MemberActivity.DEFAULT_TAB;
                memberActivity.finish();
                break;
            default:
                String str = (String) obj;
                int tab = MemberActivity.DEFAULT_TAB;
                // Only the exact string "9000" takes the first branch, which shows a toast, makes
                // the Lottie view visible (0 is View.VISIBLE) and plays it. Any other string,
                // empty ones included, shows the other toast, and a null value throws
                // NullPointerException.
                if (str.equals("9000")) {
                    Logger2.showToast(((ConstraintLayout) memberActivity.binding.root).getContext(), "支付成功");
                    ((LottieAnimationView) memberActivity.binding.lottieView).setVisibility(0);
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) memberActivity.binding.lottieView;
                    lottieAnimationView.playAnimation();
                    break;
                } else {
                    Logger2.showToast(((ConstraintLayout) memberActivity.binding.root).getContext(), "支付失败");
                    break;
                }
        }
    }
}
