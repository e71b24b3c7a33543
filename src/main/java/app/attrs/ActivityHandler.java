package app.attrs;

import android.app.Activity;

import com.torroro.rag.view.dialog.LoadingPopupWindow;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer of an activity's member, chosen by kind: kind 1 makes the activity's loading popup.
 */
public final class ActivityHandler implements Function0 {
    public final Object target;
    public final int kind;

    public ActivityHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1:
                return new LoadingPopupWindow((Activity) target);
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
