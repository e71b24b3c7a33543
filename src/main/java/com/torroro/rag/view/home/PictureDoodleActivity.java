package com.torroro.rag.view.home;

import app.tools.DoodleActionConsumer;
import app.tools.DoodleColorListener;

import playback.metrics.ChangePasswordBinding;

import D.e_2;

import D3.a_2;

import G8.k_2;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.rag.model.bean.BeanEventClip;
import com.torroro.rag.model.util.doodle.DoodleView;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;
import com.luck.picture.lib.entity.LocalMedia;
import com.skydoves.colorpickerview.ColorPickerView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import images.GlideRequestBuilder;

/**
 * Fits the first picked picture into a frame and lays a transparent doodle surface over it.
 */
public class PictureDoodleActivity extends AppCompatActivity {

    public ChangePasswordBinding binding;

    /**
     * Needs binding, which onCreate sets. Uses only the first result item; an empty list throws
     * IndexOutOfBoundsException.
     */
    @k_2(threadMode = ThreadMode.MAIN, sticky = true)
    public void BeanEventClip(BeanEventClip event) {
        ArrayList<LocalMedia> result = event.getResult();
        int screenHeight = ScreenUtils.getAppScreenHeight() - SizeUtils.dp2px(175);
        int screenWidth = ScreenUtils.getAppScreenWidth();

        // 按比例缩放图片，使其在可用区域内完整显示
        int picWidth = result.get(0).getWidth();
        int picHeight = result.get(0).getHeight();
        // Fit to width first: with 1080 wide and 1600 tall available, a 4000x3000 picture gives
        // 810, so the frame is 1080x810.
        double scaleHeight = ((double) screenWidth / picWidth) * picHeight;
        e_2 lp;
        if (scaleHeight <= screenHeight) {
            int width = screenWidth;
            int height = (int) Math.rint(scaleHeight);
            lp = new e_2(width, height);
        } else {
            // Too tall at full width, so fit to height: a 1000x3000 picture gives 1600/3000*1000 =
            // 533.3, rounded to 533x1600.
            double scaleWidth = ((double) screenHeight / picHeight) * picWidth;
            if (scaleWidth <= (double) screenWidth) {
                int width = (int) Math.rint(scaleWidth);
                int height = screenHeight;
                lp = new e_2(width, height);
            } else {
                // Only a 0x0 picture, whose ratios are both NaN, reaches this branch; the frame
                // then fills the whole area.
                int width = screenWidth;
                int height = screenHeight;
                lp = new e_2(width, height);
            }
        }
        lp.topMargin = SizeUtils.dp2px(10);
        lp.bottomMargin = SizeUtils.dp2px(10);
        // 2131428568 is the color picker's id and 2131428572 is the unnamed view required in
        // onCreate.
        lp.k = 2131428568;
        lp.j = 2131428572;
        lp.t = 2131428571;
        lp.v = 2131428571;

        ((ConstraintLayout) binding.frame).setLayoutParams(lp);
        ((GlideRequestBuilder) Glide.with(this)).load(result.get(0).getPath())
                .into((AppCompatImageView) binding.secondaryView);
        G8.e_2.b().k(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131623974, null, false);
        // 依次查找必需的子视图，缺失时抛出异常
        int missingId = 2131428566;
        AppCompatButton button = (AppCompatButton) a_2.q(2131428566, view);
        if (button != null) {
            missingId = 2131428567;
            ConstraintLayout frame = (ConstraintLayout) a_2.q(2131428567, view);
            if (frame != null) {
                missingId = 2131428568;
                ColorPickerView colorPicker = (ColorPickerView) a_2.q(2131428568, view);
                if (colorPicker != null) {
                    missingId = 2131428569;
                    DoodleView doodleView = (DoodleView) a_2.q(2131428569, view);
                    if (doodleView != null) {
                        missingId = 2131428570;
                        AppCompatImageView imageView = (AppCompatImageView) a_2.q(2131428570, view);
                        if (imageView != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            missingId = 2131428572;
                            if (a_2.q(2131428572, view) != null) {
                                // This binding class is shared with VideoCropDurationActivity; the
                                // casts below rely on argument order: frame, selector,
                                // primaryView, secondaryView.
                                binding = new ChangePasswordBinding(root, button, frame, colorPicker, doodleView,
                                        imageView);
                                // The doodle surface is drawn above the window with a transparent
                                // format so the picture below stays visible.
                                setContentView(root);
                                ((DoodleView) binding.primaryView).setZOrderOnTop(true);
                                ((DoodleView) binding.primaryView).getHolder().setFormat(PixelFormat.TRANSPARENT);
                                ((ColorPickerView) binding.selector).setColorListener(new DoodleColorListener(this));
                                // Only the first tap in each 1000 ms window passes.
                                RxView.clicks((AppCompatButton) binding.button)
                                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                        .subscribe(new DoodleActionConsumer(this, 0)).isDisposed();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // missingId always holds the id of the lookup that failed, so the message names the first
        // absent view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        G8.e_2.b().j(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        G8.e_2.b().m(this);
    }

}
