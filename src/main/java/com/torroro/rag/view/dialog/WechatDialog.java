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
import views.ViewBindings;

public class WechatDialog extends BaseDialogFragment {
    public com.google.firebase.messaging.s_2 binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131624083, viewGroup, false);
        int i = 2131428800;
        ImageView closeImage = (ImageView) ViewBindings.findChildView(2131428800, inflate);
        if (closeImage != null) {
            i = 2131428802;
            ImageView codeImage = (ImageView) ViewBindings.findChildView(2131428802, inflate);
            if (codeImage != null) {
                i = 2131428803;
                TextView textView = (TextView) ViewBindings.findChildView(2131428803, inflate);
                if (textView != null) {
                    FrameLayout frameLayout = (FrameLayout) inflate;
                    this.binding = new com.google.firebase.messaging.s_2(frameLayout, closeImage, codeImage, textView, 22);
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
        ((TextView) this.binding.e).setText(getString(2132083490, new Object[]{number}));
        Glide.with(this).load(image).into(new WechatImageTarget(this));
        ((ImageView) this.binding.c).setOnClickListener(new ClickDispatcher(this, 19));
        ((TextView) this.binding.e).setOnClickListener(new ItemClickListener(this, 2, number));
    }
}
