/*
 * Shows the first picked image fitted into the free screen area beneath a transparent doodle
 * surface, with a color picker and a throttled save tap. onCreate binds the views by hand. onStart
 * registers with EventBus, which at once delivers any sticky BeanEventClip to the handler, and
 * onStop unregisters. The handler needs the binding, and the lifecycle order of onCreate before
 * onStart guarantees it exists. The handler removes the sticky event so that a later onStart does
 * not lay out and load the picture again.
 */
package com.torroro.rag.view.home;

import app.tools.DoodleActionConsumer;
import app.tools.DoodleColorListener;

import com.torroro.rag.databinding.ActivityPictureDoodleBinding;

import androidx.viewbinding.ViewBindings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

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

public class PictureDoodleActivity extends AppCompatActivity {

    public ActivityPictureDoodleBinding binding;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void BeanEventClip(BeanEventClip event) {
        ArrayList<LocalMedia> result = event.getResult();
        // 175 dp of the app screen height is kept for the other controls; the width is the full
        // app width.
        int screenHeight = ScreenUtils.getAppScreenHeight() - SizeUtils.dp2px(175);
        int screenWidth = ScreenUtils.getAppScreenWidth();

        // 按比例缩放图片，使其在可用区域内完整显示
        int picWidth = result.get(0).getWidth();
        int picHeight = result.get(0).getHeight();
        // Height the picture would have at full screen width. Example: a 1920x1080 picture on a
        // 1080-pixel-wide screen gives 607.5, which Math.rint makes 608, so the frame is 1080x608.
        double scaleHeight = ((double) screenWidth / picWidth) * picHeight;
        ConstraintLayout.LayoutParams lp;
        if (scaleHeight <= screenHeight) {
            int width = screenWidth;
            int height = (int) Math.rint(scaleHeight);
            lp = new ConstraintLayout.LayoutParams(width, height);
        } else {
            // The picture is too tall at full width, so it is fitted to the height instead.
            // Example: 1000x2000 with width 1080 and usable height 1675 first gives 2160, then
            // 837.5, rounded to 838, for a 838x1675 frame.
            double scaleWidth = ((double) screenHeight / picHeight) * picWidth;
            if (scaleWidth <= (double) screenWidth) {
                int width = (int) Math.rint(scaleWidth);
                int height = screenHeight;
                lp = new ConstraintLayout.LayoutParams(width, height);
            } else {
                int width = screenWidth;
                int height = screenHeight;
                lp = new ConstraintLayout.LayoutParams(width, height);
            }
        }
        // New LayoutParams drop the layout's own constraints, so they are set again here. The
        // frame goes below one view and above the view bound as the color picker in onCreate, and
        // is centred horizontally on a third ID.
        lp.topMargin = SizeUtils.dp2px(10);
        lp.bottomMargin = SizeUtils.dp2px(10);
        lp.bottomToTop = 2131428568;
        lp.topToBottom = 2131428572;
        lp.startToStart = 2131428571;
        lp.endToEnd = 2131428571;

        binding.frame.setLayoutParams(lp);
        Glide.with(this).load(result.get(0).getPath())
                .into(binding.pictureView);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131623974, null, false);
        // 依次查找必需的子视图，缺失时抛出异常
        int missingId = 2131428566;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428566);
        if (button != null) {
            missingId = 2131428567;
            ConstraintLayout frame = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131428567);
            if (frame != null) {
                missingId = 2131428568;
                ColorPickerView colorPicker = (ColorPickerView) ViewBindings.findChildViewById(view, 2131428568);
                if (colorPicker != null) {
                    missingId = 2131428569;
                    DoodleView doodleView = (DoodleView) ViewBindings.findChildViewById(view, 2131428569);
                    if (doodleView != null) {
                        missingId = 2131428570;
                        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131428570);
                        if (imageView != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            missingId = 2131428572;
                            if (ViewBindings.findChildViewById(view, 2131428572) != null) {
                                binding = new ActivityPictureDoodleBinding(root, button, frame, colorPicker, doodleView,
                                        imageView);
                                setContentView(root);
                                // DoodleView draws on a surface. Placing that surface on top with
                                // a transparent format lets the picture show through wherever
                                // nothing has been drawn.
                                binding.doodleView.setZOrderOnTop(true);
                                binding.doodleView.getHolder().setFormat(PixelFormat.TRANSPARENT);
                                binding.colorPicker.setColorListener(new DoodleColorListener(this));
                                // Only the first save tap in each 1000 ms window reaches the
                                // consumer, which is built with this activity and index 0.
                                RxView.clicks(binding.saveButton)
                                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                        .subscribe(new DoodleActionConsumer(this, 0)).isDisposed();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // that ID.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
