/*
 * Full-screen popup that covers an activity with a loading message. The context must be an
 * Activity, because the constructor casts it. show anchors the popup to that activity's decor
 * view, and dismiss does nothing once the activity is destroyed.
 */
package com.torroro.rag.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.rag.R;
import com.torroro.rag.databinding.DialogWaitingBinding;

/*
 * PopupWindow式样的Loading效果
 * */
public final class LoadingPopupWindow extends PopupWindow {
    public final Activity activity;
    public View decorView;

    public final DialogWaitingBinding binding;

    public LoadingPopupWindow(final Context context) {
        super(context);
        this.activity = (Activity) context;
        binding = DialogWaitingBinding.inflate(LayoutInflater.from(context), null);

        this.setContentView(binding.rootLayout);
        // -1 is MATCH_PARENT for both width and height, so the popup fills the window. Clipping is
        // turned off so it is not confined to the screen bounds.
        this.setWidth(-1);
        this.setHeight(-1);
        // The popup is touchable but not focusable. It absorbs touches on what lies under it,
        // while key events still go to the activity.
        this.setTouchable(true);
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(null);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
    }

    public void show() {
        if (this.decorView == null) {
            // The decor view is looked up once and reused on later calls to show.
            this.decorView = this.activity.getWindow().getDecorView();
        }
        var binding = this.binding;
        binding.contentLayout.setBackgroundColor(-1728053248);
        // show resets the background and message on every call, which replaces any text set
        // earlier through setMessage.
        binding.messageText.setText(R.string.global_load);
        this.showAtLocation(this.decorView, Gravity.NO_GRAVITY, 0, 0);
        binding.loadingLayout.setAlpha(0.65F);
    }

    public void setMessage(final String msg) {
        binding.messageText.setText(msg);
    }

    @Override
    public final void dismiss() {
        if (!this.activity.isDestroyed()) {
            super.dismiss();
        }
    }
}
