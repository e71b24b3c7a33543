/*
 * Shows one wallpaper full screen with background options. onCreate checks four required children,
 * wraps them in a ScreenActionHandler, then adds an image view behind them that Glide fills from
 * the wallpaperUrl extra. The three option views get WallpaperClickListener kinds 0 to 2, all
 * sharing that handler, and the action view gets an ActionClickListener carrying the same URL.
 */
package com.torroro.rag.view.material;

import app.view.callback.ActionClickListener;
import app.view.callback.ScreenActionHandler;


import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

/**
 * 素材瀑布流：壁纸详情
 */
public class WallpaperDetailsActivity extends AppCompatActivity {
    /**
     * Read by WallpaperClickListener on each click.
     */
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131623987, null, false);
        int missingId;
        // 逐个查找必需的子视图，缺失时跳出并抛出异常
        lookup:
        {
            missingId = 2131429036;
            AppCompatImageView backgroundView = (AppCompatImageView) ViewBindings.findChildViewById(view, missingId);
            if (backgroundView == null) {
                break lookup;
            }
            // The root must be a ConstraintLayout, since the new image view is added with
            // ConstraintLayout parameters.
            ConstraintLayout layout = (ConstraintLayout) view;
            missingId = 2131429038;
            AppCompatTextView firstBackgroundOption = (AppCompatTextView) ViewBindings.findChildViewById(view, missingId);
            if (firstBackgroundOption == null) {
                break lookup;
            }
            missingId = 2131429039;
            AppCompatTextView secondBackgroundOption = (AppCompatTextView) ViewBindings.findChildViewById(view, missingId);
            if (secondBackgroundOption == null) {
                break lookup;
            }
            missingId = 2131429040;
            AppCompatTextView wallpaperAction = (AppCompatTextView) ViewBindings.findChildViewById(view, missingId);
            if (wallpaperAction == null) {
                break lookup;
            }

            ScreenActionHandler handler = new ScreenActionHandler(layout, backgroundView, firstBackgroundOption,
                                                                  secondBackgroundOption, wallpaperAction);
            setContentView(layout);

            Intent intent = getIntent();
            // getStringExtra returns null when the extra is absent; that null is passed to Glide
            // and to the action listener as is.
            String wallpaperUrl = intent.getStringExtra("wallpaperUrl");

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.startToStart = 2131429037;
            layoutParams.topToTop = 2131429037;
            layoutParams.endToEnd = 2131429037;
            layoutParams.bottomToBottom = 2131429037;

            ImageView imageView = new AppCompatImageView(WallpaperDetailsActivity.this, null);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            // Index 0 makes it the first child, which is drawn first, so the option and action
            // views stay on top of the image.
            layout.addView(imageView, 0, layoutParams);
            // fitCenter scales the bitmap to fit within the view's bounds; the CENTER scale type
            // then places it in the middle without scaling it again.
            Glide.with(WallpaperDetailsActivity.this).load(wallpaperUrl).fitCenter().into(imageView);

            // 背景色-无
            backgroundView.setOnClickListener(new WallpaperClickListener(handler, 0));
            firstBackgroundOption.setOnClickListener(new WallpaperClickListener(handler, 1));
            secondBackgroundOption.setOnClickListener(new WallpaperClickListener(handler, 2));
            wallpaperAction.setOnClickListener(new ActionClickListener(WallpaperDetailsActivity.this, 4, wallpaperUrl));
            return;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
