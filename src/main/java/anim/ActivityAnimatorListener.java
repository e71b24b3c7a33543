package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.torroro.rag.view.mine.member.MemberActivity;
import com.torroro.rag.view.mine.member.VipDiscountsActivity;

/**
 * Hides the payment-success animation once it has played: kind 7 on the member centre, kind 8 on
 * the VIP discounts screen.
 */
public final class ActivityAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public ActivityAnimatorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 7:
                ((MemberActivity) target).binding.lottieView.setVisibility(View.GONE);
                return;
            default:
                ((VipDiscountsActivity) target).binding.successAnimation.setVisibility(View.GONE);
        }
    }
}
