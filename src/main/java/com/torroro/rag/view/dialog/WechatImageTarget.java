/*
 * Receives the code image that Glide loads for WechatDialog, shows it, and makes the image
 * clickable when it is backed by a bitmap.
 */
package com.torroro.rag.view.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import listeners.ItemClickListener;

public final class WechatImageTarget extends CustomTarget {
    public final WechatDialog owner;

    public WechatImageTarget(WechatDialog wechatDialog) {
        this.owner = wechatDialog;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // Glide calls this when the request is cleared; swapping in the given drawable stops the
        // view from showing the freed image.
        this.owner.binding.codeImage.setImageDrawable(drawable);
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        Drawable drawable = (Drawable) obj;
        this.owner.binding.codeImage.setImageDrawable(drawable);
        // Only bitmap-backed drawables get a click handler, which is given the bitmap with code 3.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            this.owner.binding.codeImage.setOnClickListener(new ItemClickListener(this, 3, bitmap));
        }
    }
}
