/*
 * Click listener whose kind picks what the handler's target image view shows: kind 0 clears it to
 * a transparent drawable, kind 1 and every other kind set one of two drawable resources.
 * WallpaperDetailsActivity attaches three of them to its background options.
 */
package com.torroro.rag.view.material;

import app.view.callback.ScreenActionHandler;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class WallpaperClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Shared by the three listeners one activity creates, so the last click decides the image.
     */
    public final ScreenActionHandler binding;

    public WallpaperClickListener(ScreenActionHandler binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int DEFAULT_FLAG = WallpaperDetailsActivity.DEFAULT_FLAG;
                ((AppCompatImageView) binding.target).setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                break;

            case 1:
                int flag = WallpaperDetailsActivity.DEFAULT_FLAG;
                ((AppCompatImageView) binding.target).setImageResource(2131231484);
                break;
            default:
                int index = WallpaperDetailsActivity.DEFAULT_FLAG;
                ((AppCompatImageView) binding.target).setImageResource(2131231488);
                break;
        }
    }
}
