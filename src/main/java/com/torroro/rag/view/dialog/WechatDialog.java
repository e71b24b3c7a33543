/*
 * Shows a dialog with a contact number and a code image taken from the stored app-init data, plus
 * handlers for closing, tapping the text and tapping the image. onCreateView binds the views.
 * onViewCreated fills the text, starts an image load into WechatImageTarget, and wires the clicks.
 */
package com.torroro.rag.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.download.list.ClickDispatcher;
import app.media2.AppInitStore;
import com.torroro.rag.model.bean.HttpBeanAppInit;
import com.bumptech.glide.Glide;
import listeners.ItemClickListener;
import androidx.viewbinding.ViewBindings;
import com.torroro.rag.databinding.DialogWechatBinding;

public class WechatDialog extends BaseDialogFragment {
    public DialogWechatBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131624083, viewGroup, false);
        // i names the pending lookup, so the exception reports the first view that is missing.
        int i = 2131428800;
        ImageView closeImage = (ImageView) ViewBindings.findChildViewById(inflate, 2131428800);
        if (closeImage != null) {
            i = 2131428802;
            ImageView codeImage = (ImageView) ViewBindings.findChildViewById(inflate, 2131428802);
            if (codeImage != null) {
                i = 2131428803;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131428803);
                if (textView != null) {
                    FrameLayout frameLayout = (FrameLayout) inflate;
                    this.binding = new DialogWechatBinding(frameLayout, closeImage, codeImage, textView);
                    return inflate;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        String number;
        String image;
        super.onViewCreated(view, bundle);
        // If the init data or its contact block is missing, both number and image fall back to
        // empty strings instead of null.
        HttpBeanAppInit.Wechat wechat = AppInitStore.getAppInit() != null ? AppInitStore.getAppInit().getWechat() : null;
        if (wechat != null) {
            number = wechat.getNumber();
        } else {
            number = "";
        }
        if (wechat != null) {
            image = wechat.getImage();
        } else {
            image = "";
        }
        // The number is formatted into a string resource.
        this.binding.text.setText(getString(2132083490, new Object[]{number}));
        // Glide ties the load to this fragment's lifecycle; the target sets the drawable once the
        // image is ready.
        Glide.with(this).load(image).into(new WechatImageTarget(this));
        this.binding.closeImage.setOnClickListener(new ClickDispatcher(this, 19));
        // The text click gets the number itself with code 2, while the close image uses code 19.
        this.binding.text.setOnClickListener(new ItemClickListener(this, 2, number));
    }
}
