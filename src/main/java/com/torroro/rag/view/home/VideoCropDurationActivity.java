package com.torroro.rag.view.home;

import app.tools.CropDurationHolder;
import app.tools.ExportActionConsumer;
import app.tools.MultiActionConsumer;
import app.tools.TrimRangeSlideListener;

import playback.metrics.ChangePasswordBinding;

import app.logging.Logger2;

import G8.e_2;
import G8.k_2;

import V3.V_2;
import V3.u0_2;
import V3.x_2;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.rag.model.bean.BeanEventClip;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.slider.RangeSlider;
import com.jakewharton.rxbinding4.view.RxView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import D3.a_2;

/**
 * Plays the first picked video and shows its formatted length.
 */
public class VideoCropDurationActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    public ChangePasswordBinding binding;
    public x_2 player;
    public ArrayList mediaList;
    public long trimStart;
    public long trimEnd;
    public long duration;
    public u0_2 sliderListener;

    @k_2(threadMode = ThreadMode.MAIN, sticky = true)
    public void BeanEventClip(BeanEventClip event) {
        // Raw list; items are cast to LocalMedia, and an empty list throws
        // IndexOutOfBoundsException. Needs binding, which onCreate sets.
        mediaList = event.getResult();
        duration = ((LocalMedia) mediaList.get(DEFAULT_INDEX)).getDuration();
        ((AppCompatTextView) binding.primaryView).setText(Logger2.formatDuration((int) duration));
        player = new V3.m_2(((ConstraintLayout) binding.root).getContext()).a();
        ((StyledPlayerView) binding.frame).setPlayer(player);
        player.A(V_2.a(((LocalMedia) mediaList.get(DEFAULT_INDEX)).getPath()));
        player.c0(DEFAULT_INDEX);
        player.W();
        player.u();
        e_2.b().k(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131623979, null, false);
        // 依次查找必需的子视图，缺失时抛出异常
        int missingId = 2131428969;
        AppCompatButton button = (AppCompatButton) a_2.q(2131428969, view);
        if (button != null) {
            missingId = 2131428970;
            StyledPlayerView playerView = (StyledPlayerView) a_2.q(2131428970, view);
            if (playerView != null) {
                missingId = 2131428971;
                RangeSlider slider = (RangeSlider) a_2.q(2131428971, view);
                if (slider != null) {
                    missingId = 2131428972;
                    AppCompatTextView durationView = (AppCompatTextView) a_2.q(2131428972, view);
                    if (durationView != null) {
                        missingId = 2131428973;
                        AppCompatTextView infoView = (AppCompatTextView) a_2.q(2131428973, view);
                        if (infoView != null) {
                            missingId = 2131428974;
                            if (a_2.q(2131428974, view) != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                // This binding class is shared with PictureDoodleActivity; here
                                // frame is the player view, selector the slider and primaryView
                                // the duration text.
                                binding = new ChangePasswordBinding(root, button, playerView, slider, durationView,
                                        infoView);
                                setContentView(root);
                                ((RangeSlider) binding.selector)
                                        .n.add(new CropDurationHolder(this));
                                ((RangeSlider) binding.selector)
                                        .m.add(new TrimRangeSlideListener(this));
                                // Only the first tap per 1000 ms passes. ExportActionConsumer gets
                                // index 0 here; the size and mirror screens pass 1 and 2.
                                RxView.clicks((AppCompatButton) binding.button)
                                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                        .subscribe(new ExportActionConsumer(this, 0)).isDisposed();
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        e_2.b().j(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        e_2.b().m(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // player stays null until the first clip event, so these lifecycle calls do nothing before
        // then.
        Optional.ofNullable(player).ifPresent(new MultiActionConsumer(0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        Optional.ofNullable(player).ifPresent(new MultiActionConsumer(1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onPause, onResume and onDestroy pass 0, 1 and 2 to MultiActionConsumer; the other video
        // screens use the same mapping.
        Optional.ofNullable(player).ifPresent(new MultiActionConsumer(2));
    }

}
